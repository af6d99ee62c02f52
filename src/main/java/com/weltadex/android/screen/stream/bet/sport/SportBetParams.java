/*
 * Immutable holder for the per-screen id, user and listener that the factories read. It accepts
 * nulls, which are rejected only when a factory's get runs.
 */
package com.weltadex.android.screen.stream.bet.sport;

import com.weltadex.android.data.web.localStorage.model.User;

final class SportBetParams {

    private final Long id;

    private final User user;

    private final SportBetListener listener;

    SportBetParams(final Long id,
                   final User user,
                   final SportBetListener listener) {
        this.id = id;
        this.user = user;
        this.listener = listener;
    }

    Long getId() {
        return id;
    }

    User getUser() {
        return user;
    }

    SportBetListener getListener() {
        return listener;
    }
}
