package com.weltadex.android.data.microservice.model.live;

import java.util.List;

/**
 * Scoreboard of a live update: all periods, the sub-periods and the current one.
 */
public class LiveScoreboard {
    private final List<Period> all;
    private final List<Period> subPeriod;
    private final List<Period> current;

    public LiveScoreboard(List<Period> all, List<Period> subPeriod, List<Period> current) {
        this.all = all;
        this.subPeriod = subPeriod;
        this.current = current;
    }

    public List<Period> getAll() {
        return all;
    }

    public List<Period> getSubPeriod() {
        return subPeriod;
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
