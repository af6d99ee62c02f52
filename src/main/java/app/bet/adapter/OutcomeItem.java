package app.bet.adapter;

import com.weltadex.android.data.microservice.model.module.Outcome;

/**
 * An outcome shown in a bet list, as a click hands it on.
 */
public interface OutcomeItem {
    Outcome getOutcome();

    String getName();
}
