package app.betting.presenter;

import com.weltadex.android.data.evdenix.Freebet;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.source.betting.model.BetBir;
import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetResult;
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription;

import java.util.List;

/**
 * The bet screen as BetPresenter sees it: where session, result, error, BIR, event and free-bet
 * updates are shown.
 */
public interface LiveUpdateListener {

    void showBetBirInView(BetBir betBir);

    void showBetErrorInView(BetError error);

    void showBetResultInView(BetResult result);

    void showBetSubscriptionInView(BetSubscription subscription);

    void showDatumInView(Datum datum);

    void showEvdenixInView(List<Freebet> evdenix);
}
