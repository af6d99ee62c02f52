/*
 * Plain holder of three period lists, where each period is only a string value. The lists are
 * stored and returned as the same objects passed in, so a caller that changes one changes what
 * other readers of this scoreboard see.
 */
package com.weltadex.android.data.microservice.model.live;

import java.util.List;

/**
 * The scores a live update carries: all periods, the sub-periods and the current one.
 */
public class LiveScoreboard {
    private final List<Period> all;
    private final List<Period> subperiod;
    private final List<Period> current;

    public LiveScoreboard(List<Period> all, List<Period> subperiod, List<Period> current) {
        this.all = all;
        this.subperiod = subperiod;
        this.current = current;
    }

    public List<Period> getAll() {
        return all;
    }

    public List<Period> getSubperiod() {
        return subperiod;
    }

    public List<Period> getCurrent() {
        return current;
    }

    public static class Period {
        private final String value;

        public Period(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
