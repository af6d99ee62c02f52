/*
 * Represents one market outcome as a live list row and applies live pushes to it. The constructor
 * wraps the outcome and syncs the suspended flag, which setSuspended copies into the outcome item,
 * while onLive filters pushes by type and id before handing them to dispatchLiveUpdate.
 */
package app.sport.market;

import app.R;
import app.live.markets.LiveMarketAdapter;

import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.live.LiveMarket;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;

public class LiveSportMarketItem extends SportBaseMarketItem implements LiveMarketAdapter.BetItemViewHolder.LiveBetItem {

	private final SportOutcomeItem outcomeItem;
	private final String title;
	String silkPath;

	public LiveSportMarketItem(Live.Event liveEvent, Market market, Outcome outcome, String title, String silkPath) {
		this.liveEvent = liveEvent;
		this.market = market;
		this.outcomeItem = createOutcomeItem(outcome);
		this.title = title;
		this.silkPath = silkPath;
		// Must run after outcomeItem is assigned, because setSuspended writes the flag through to
		// it.
		setSuspended(isMarketSuspended());
	}



	private boolean isDifferentMarket(LiveMarket liveMarket) {
		return !market.getId().equals(liveMarket.getId());
	}

	private boolean isOtherOutcome(LiveMarket.LiveOutcome liveOutcome) {
		// A missing live outcome counts as a different one, so a SELCN push without an outcome is
		// dropped.
		return liveOutcome == null || !liveOutcome.getId().equals(outcomeItem.getOutcome().getId());
	}

	@Override
	public void setSuspended(boolean suspended) {
		// An unchanged value returns early, so neither the outcome item nor property observers
		// hear about a repeat.
		if (this.suspended == suspended) {
			return;
		}

		this.suspended = suspended;
		outcomeItem.setMarketSuspended(isSuspended());
		notifyPropertyChanged(18);
	}

	public SportOutcomeItem getOutcomeItem() {
		return outcomeItem;
	}

	public String getSilkPath() {
		Outcome.RacingForm racingForm = outcomeItem.getOutcome().getRacingForm();
		// Joins base path and silk name with exactly one slash: "silks" or "silks/" with "a.png"
		// both give "silks/a.png"; no racing form or an empty base gives an empty string.
		if (racingForm == null || silkPath.isEmpty()) return "";
		return silkPath.endsWith("/")? silkPath + racingForm.getSilkName():
				silkPath + "/" + racingForm.getSilkName();
	}

	@Override
	public String getId() {
		return outcomeItem.getId();
	}


	@Override
	public String getName() {
		return market.isEachWayAvailable() ? "Win or E/W" : "To Win";
	}

	@Override
	public int getViewType() {
		return R.layout.item_market_horse_racing;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_market_horse_racing;
	}

	@Override
	public int hashCode() {
		int result = outcomeItem != null ? outcomeItem.hashCode() : 0;
		result = 31 * result + (market != null ? market.hashCode() : 0);
		return result;
	}

	@Override
	public boolean onLive(Live live) {
		// Every branch returns false; event pushes refresh the event, and market pushes are
		// filtered by type and id before dispatch.
		if (live.isEvent()) {
			updateLiveEvent(live.getEvent());
			return false;
		}

		LiveMarket liveMarket = live.getEvent().getMarket();

		if (liveMarket != null) {
			final String LIVE_EVENT_TYPE = live.getType();
			LiveMarket.LiveOutcome liveOutcome = liveMarket.getOutcome();
			if ((LIVE_EVENT_TYPE.equals("SELCN") && isOtherOutcome(liveOutcome))
					|| (LIVE_EVENT_TYPE.equals("EVMKT") && isDifferentMarket(liveMarket))) {
				return false;
			}

			dispatchLiveUpdate(LIVE_EVENT_TYPE, market, liveMarket, outcomeItem);
		}

		return false;
	}
}
