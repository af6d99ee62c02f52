/*
 * Pairs the home and away Team of an event. Each Team keeps its ids, score and current points, all
 * set once by its constructor.
 */
package com.weltadex.android.data.microservice.model.module;

/**
 * The two sides of an event with their scores.
 */
public class Teams {
    private final Team home;
    private final Team away;

    public Teams(Team home, Team away) {
        this.home = home;
        this.away = away;
    }

    public static class Team {
        /**
         * EMPTY has score -1 rather than 0, so its score differs from a zero score.
         */
        public static final Team EMPTY = new Team("", "", -1, 0);

        private final String id;
        private final String eventId;
        private final int score;
        private final int currentPoints;

        public Team(String id, String eventId, int score, int currentPoints) {
            this.id = id;
            this.eventId = eventId;
            this.score = score;
            this.currentPoints = currentPoints;
        }
    }
}
