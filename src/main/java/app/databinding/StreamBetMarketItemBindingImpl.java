/*
 * Keeps a market row's two outcome buttons and its item view in step with a StreamBetItem and its
 * two outcome objects, and forwards button clicks to the presenter. Setters and observable
 * callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those flags, reads only the properties whose masks match, and pushes the values
 * through the static apply and set methods of the views. During that pass it re-registers
 * observers on whichever outcome objects the item currently holds, so a replaced outcome is picked
 * up.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;

import app.databinding.callback.ClickListenerImpl;
import streambet.StreamBetItem;
import streambet.StreamBetViewModel;
import app.presenter.BaseSportPresenter;

/**
 * Binds one StreamBetItem to two outcome buttons and the item view. There are three
 * observable slots: 0 the primary outcome, 1 the market item and 2 the secondary outcome. Changes
 * set bits in dirtyFlags, and w() reapplies only the views whose masks contain a set bit.
 */
public class StreamBetMarketItemBindingImpl extends StreamBetMarketItemBinding2 implements ClickListenerImpl.ClickHandler {

  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because all three views come straight from binding slots 0 to 2 and none is looked up
    // by id.
    sViewsWithIds = null;
  }

  // listeners
  private final View.OnClickListener primaryClickListener;
  private final View.OnClickListener secondaryClickListener;

  /**
   * Bit map: 0x1, 0x2 and 0x4 mark the primary outcome, the item and the secondary outcome as
   * wholly changed, and 0x8 marks the presenter. 0x10 to 0x80 mark single primary-outcome
   * properties, 0x100 and 0x200 mark item properties, 0x400 to 0x2000 mark secondary-outcome
   * properties, and 0x4000 asks for a full refresh.
   */
  private long dirtyFlags = -1L;

  public StreamBetMarketItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots, as the casts below show: 0 is the item view, 1 the secondary button and 2 the
    // primary button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private StreamBetMarketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 tells the base class to keep three observer slots, matching the cases in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (StreamBetButton) bindings[2]
        , (StreamBetButton) bindings[1]
        , (StreamBetMarketItemView) bindings[0]
        );
    // Clears the views' tags once they have been mapped.
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.marketItemView.setTag(null);
    setRootTag(root);
    // Source id 1 belongs to the secondary button, 2 to the primary button.
    secondaryClickListener = new ClickListenerImpl(this, 1);
    primaryClickListener = new ClickListenerImpl(this, 2);
    // Sets 0x4000, so the first pass binds every view and installs the click listeners.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs. 0x4000 alone is enough, because every view mask in
      // executeBindings includes it.
      dirtyFlags = 0x4000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set, including 0x8 for the presenter, even though that bit drives no
      // view.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true asks the framework to rebind; false means the change needs no view update.
    switch (localFieldId) {
      case 0 :
        return onChangePrimaryOutcome((SportBaseMarketItem.SportOutcomeItem) object, fieldId);
      case 1 :
        return onChangeMarketItem((StreamBetItem) object, fieldId);
      case 2 :
        return onChangeSecondaryOutcome((SportBaseMarketItem.SportOutcomeItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangePrimaryOutcome(SportBaseMarketItem.SportOutcomeItem PrimaryOutcome, int fieldId) {
    // fieldId 0 marks the whole outcome as changed and is covered by every primary-button mask.
    // Traced through the masks in executeBindings, each other accepted id leads to one
    // primary-button update: 1 to visibility, 13 to price text, 17 to applyState and 14 to
    // setButtonState.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 1) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 14) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    // Any other property id on the outcome is ignored, so that change does not reach the button.
    return false;
  }
  private boolean onChangeMarketItem(StreamBetItem MarketItem, int fieldId) {
    // Here id 18 leads only to setItemSuspended and id 2 only to setItemEnabled. Bit 0x2 redraws
    // the item view and both buttons, since both outcomes are read from the item.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 18) {
      synchronized (this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 2) {
      synchronized (this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Uses the same id-to-property scheme as the primary outcome, shifted to bits 0x4 and 0x400 to
   * 0x2000, and updates the secondary button.
   */
  private boolean onChangeSecondaryOutcome(SportBaseMarketItem.SportOutcomeItem SecondaryOutcome, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 1) {
      synchronized (this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized (this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized (this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 14) {
      synchronized (this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 4 and 8 are the ids this layout uses for presenter and marketItem. Any other id returns
    // false, so the caller can tell the variable was not taken.
    if (4 == variableId) {
      setPresenter((StreamBetViewModel) variable);
    } else if (8 == variableId) {
      setMarketItem((StreamBetItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(StreamBetViewModel Presenter) {
    this.presenter = Presenter;
      synchronized (this) {
        // Bit 0x8 lies outside the 0x7ff7 read mask and every view mask, so a new presenter
        // redraws nothing. onClick reads the field when a click arrives.
        dirtyFlags |= 0x8L;
      }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setMarketItem(StreamBetItem MarketItem) {
    // Registering before storing makes slot 1 observe the new item and drop the previous one;
    // passing null just stops observing.
    updateRegistration(1, MarketItem);
    this.marketItem = MarketItem;
    synchronized (this) {
      // 0x2 is part of every view mask, so a new item redraws the item view and both buttons.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means that changes arriving during the pass
    // set fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults apply when the item or an outcome is null: null text, 0 for the states and
    // false for the flags.
    java.lang.String marketItemPrimaryOutcomePriceString = null;
    java.lang.String marketItemPrimaryOutcomeName = null;
    java.lang.String marketItemName = null;
    boolean marketItemPrimaryOutcomeIsDisplayed = false;
    SportBaseMarketItem.SportOutcomeItem marketItemSecondaryOutcome = null;
    SportBaseMarketItem.SportOutcomeItem marketItemPrimaryOutcome = null;
    int marketItemSecondaryOutcomePriceState = 0;
    int marketItemPrimaryOutcomePriceState = 0;
    boolean marketItemSuspended = false;
    boolean marketItemEnabled = false;
    java.lang.String marketItemSecondaryOutcomePriceString = null;
    java.lang.String marketItemSecondaryOutcomeName = null;
    int marketItemSecondaryOutcomePriceChange = 0;
    int marketItemPrimaryOutcomePriceChange = 0;
    StreamBetItem marketItem = this.marketItem;
    boolean marketItemSecondaryOutcomeIsDisplayed = false;
    int marketItemSecondaryOutcomeBooleanIsDisplayedViewVISIBLEViewGONE = 0;
    int marketItemPrimaryOutcomeBooleanIsDisplayedViewVISIBLEViewGONE = 0;

    // 0x7ff7 covers every bit up to 0x4000 except the presenter bit, so a pass caused only by the
    // presenter skips all reads.
    if ((dirtyFlags & 0x7ff7L) != 0) {


      // 0x40f3 gathers the bits that need the primary outcome: the full refresh, the item, the
      // outcome itself and its four properties.
      if ((dirtyFlags & 0x40f3L) != 0) {

        if (marketItem != null) {
          // read marketItem.primaryOutcome
          marketItemPrimaryOutcome = marketItem.primaryOutcome;
        }
        // Re-registered on every pass that reaches this point. If the item now holds a different
        // outcome object, the old one stops being observed, and null clears slot 0.
        updateRegistration(0, marketItemPrimaryOutcome);


        // Example: the outcome reports id 13, which sets 0x20. 0x20 matches 0x7ff7, 0x40f3 and
        // 0x4023, but not 0x4043, 0x4003, 0x4083 or 0x4013. So only the price text is read, and
        // only applyPrice runs on the primary button.
        if ((dirtyFlags & 0x4023L) != 0) {

          if (marketItemPrimaryOutcome != null) {
            // read marketItem.primaryOutcome.getPriceString()
            marketItemPrimaryOutcomePriceString = marketItemPrimaryOutcome.getPriceString();
          }
        }
        if ((dirtyFlags & 0x4043L) != 0) {

          if (marketItemPrimaryOutcome != null) {
            // read marketItem.primaryOutcome.getPriceState()
            marketItemPrimaryOutcomePriceState = marketItemPrimaryOutcome.getPriceState();
          }
        }
        // The name has no property bit of its own. It is refreshed only on a full refresh, a new
        // item or a whole-outcome change.
        if ((dirtyFlags & 0x4003L) != 0) {

          if (marketItemPrimaryOutcome != null) {
            // read marketItem.primaryOutcome.getName()
            marketItemPrimaryOutcomeName = marketItemPrimaryOutcome.getName();
          }
        }
        // consumePriceChange is called only when one of these bits is set, so a pass for a
        // different property does not call it.
        if ((dirtyFlags & 0x4083L) != 0) {

          if (marketItemPrimaryOutcome != null) {
            // read marketItem.primaryOutcome.consumePriceChange()
            marketItemPrimaryOutcomePriceChange = marketItemPrimaryOutcome.consumePriceChange();
          }
        }
        // With a null item or outcome, isDisplayed stays false and the button is set to GONE.
        if ((dirtyFlags & 0x4013L) != 0) {

          if (marketItemPrimaryOutcome != null) {
            // read marketItem.primaryOutcome.isDisplayed()
            marketItemPrimaryOutcomeIsDisplayed = marketItemPrimaryOutcome.isDisplayed();
          }
            if((dirtyFlags & 0x4013L) != 0) {
                if(marketItemPrimaryOutcomeIsDisplayed) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


            // read marketItem.primaryOutcome.isDisplayed() ? View.VISIBLE : View.GONE
        marketItemPrimaryOutcomeBooleanIsDisplayedViewVISIBLEViewGONE = ((marketItemPrimaryOutcomeIsDisplayed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
      }
      // Bit 0x200 (item id 2) or 0x2 leads to isEnabled; further down, bit 0x100 (item id 18) or
      // 0x2 leads to isSuspended.
      if ((dirtyFlags & 0x4202L) != 0) {

        if (marketItem != null) {
          // read marketItem.isEnabled()
          marketItemEnabled = marketItem.isEnabled();
        }
      }
      if ((dirtyFlags & 0x4102L) != 0) {

        if (marketItem != null) {
          // read marketItem.isSuspended()
          marketItemSuspended = marketItem.isSuspended();
        }
      }
      // 0x7c06 is the secondary-outcome counterpart of 0x40f3. The item bit 0x2 is part of both
      // masks, so an item change re-reads and re-registers both outcomes.
      if ((dirtyFlags & 0x7c06L) != 0) {

        if (marketItem != null) {
          // read marketItem.secondaryOutcome
          marketItemSecondaryOutcome = marketItem.secondaryOutcome;
        }
        updateRegistration(2, marketItemSecondaryOutcome);


        if ((dirtyFlags & 0x4806L) != 0) {

          if (marketItemSecondaryOutcome != null) {
            // read marketItem.secondaryOutcome.getPriceString()
            marketItemSecondaryOutcomePriceString = marketItemSecondaryOutcome.getPriceString();
          }
        }
        if ((dirtyFlags & 0x5006L) != 0) {

          if (marketItemSecondaryOutcome != null) {
            // read marketItem.secondaryOutcome.getPriceState()
            marketItemSecondaryOutcomePriceState = marketItemSecondaryOutcome.getPriceState();
          }
        }
        if ((dirtyFlags & 0x4006L) != 0) {

          if (marketItemSecondaryOutcome != null) {
            // read marketItem.secondaryOutcome.getName()
            marketItemSecondaryOutcomeName = marketItemSecondaryOutcome.getName();
          }
        }
        if ((dirtyFlags & 0x6006L) != 0) {

          if (marketItemSecondaryOutcome != null) {
            // read marketItem.secondaryOutcome.consumePriceChange()
            marketItemSecondaryOutcomePriceChange = marketItemSecondaryOutcome.consumePriceChange();
          }
        }
        if ((dirtyFlags & 0x4406L) != 0) {

          if (marketItemSecondaryOutcome != null) {
            // read marketItem.secondaryOutcome.isDisplayed()
            marketItemSecondaryOutcomeIsDisplayed = marketItemSecondaryOutcome.isDisplayed();
          }
            if((dirtyFlags & 0x4406L) != 0) {
                if(marketItemSecondaryOutcomeIsDisplayed) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


            // read marketItem.secondaryOutcome.isDisplayed() ? View.VISIBLE : View.GONE
        marketItemSecondaryOutcomeBooleanIsDisplayedViewVISIBLEViewGONE = ((marketItemSecondaryOutcomeIsDisplayed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
      }
      // Like the outcome names, the item name refreshes only on a full refresh or an item change.
      if ((dirtyFlags & 0x4002L) != 0) {

        if (marketItem != null) {
          // read marketItem.getName()
          marketItemName = marketItem.getName();
        }
      }
    }
    // Only the full-refresh bit installs the listeners, so they are set after construction or
    // after an invalidateAll call.
    if ((dirtyFlags & 0x4000L) != 0) {

      this.primaryButton.setOnClickListener(primaryClickListener);
      this.secondaryButton.setOnClickListener(secondaryClickListener);
    }
    // Each write below uses the same mask as the read that produced its value, so a view is
    // touched only when its value was read in this pass.
    if ((dirtyFlags & 0x4013L) != 0) {

      this.primaryButton.setVisibility(marketItemPrimaryOutcomeBooleanIsDisplayedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x4003L) != 0) {

      StreamBetButton.applyName(this.primaryButton, marketItemPrimaryOutcomeName);
    }
    if ((dirtyFlags & 0x4023L) != 0) {

      StreamBetButton.applyPrice(this.primaryButton, marketItemPrimaryOutcomePriceString);
    }
    if ((dirtyFlags & 0x4043L) != 0) {

      StreamBetButton.applyState(this.primaryButton, marketItemPrimaryOutcomePriceState);
    }
    if ((dirtyFlags & 0x4083L) != 0) {

      // setButtonState receives the value that consumePriceChange returned, or 0 when there is no
      // primary outcome.
      SportBaseMarketItem.SportOutcomeItem.setButtonState(this.primaryButton, marketItemPrimaryOutcomePriceChange);
    }
    if ((dirtyFlags & 0x4406L) != 0) {

      this.secondaryButton.setVisibility(marketItemSecondaryOutcomeBooleanIsDisplayedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x4006L) != 0) {

      StreamBetButton.applyName(this.secondaryButton, marketItemSecondaryOutcomeName);
    }
    if ((dirtyFlags & 0x4806L) != 0) {

      StreamBetButton.applyPrice(this.secondaryButton, marketItemSecondaryOutcomePriceString);
    }
    if ((dirtyFlags & 0x5006L) != 0) {

      StreamBetButton.applyState(this.secondaryButton, marketItemSecondaryOutcomePriceState);
    }
    if ((dirtyFlags & 0x6006L) != 0) {

      SportBaseMarketItem.SportOutcomeItem.setButtonState(this.secondaryButton, marketItemSecondaryOutcomePriceChange);
    }
    if ((dirtyFlags & 0x4002L) != 0) {

      StreamBetMarketItemView.setItemName(this.marketItemView, marketItemName);
    }
    if ((dirtyFlags & 0x4102L) != 0) {

      StreamBetMarketItemView.setItemSuspended(this.marketItemView, marketItemSuspended);
    }
    if ((dirtyFlags & 0x4202L) != 0) {

      StreamBetMarketItemView.setItemEnabled(this.marketItemView, marketItemEnabled);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    switch(sourceId) {
      case 1: {
        // The fields are read at click time, so the latest presenter and item are used without
        // waiting for a rebind.
        StreamBetItem marketItem = this.marketItem;
        BaseSportPresenter presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;
        boolean marketItemJavaLangObjectNull = false;
        SportBaseMarketItem.SportOutcomeItem marketItemSecondaryOutcome = null;


        presenterJavaLangObjectNull = (presenter) != (null);
        marketItemJavaLangObjectNull = (marketItem) != (null);
        if (marketItemJavaLangObjectNull) {


                marketItemSecondaryOutcome = marketItem.secondaryOutcome;
        }
        // The presenter and the item must both be non-null. The outcome itself may still be null
        // and is passed on as it is.
        if ((presenterJavaLangObjectNull) && (marketItemJavaLangObjectNull)) {


          presenter.onOutcomeClick(marketItem, marketItemSecondaryOutcome);
        }
        break;
      }
      case 2: {
        boolean presenterJavaLangObjectNull = false;
        boolean marketItemJavaLangObjectNull = false;
        StreamBetItem marketItem = this.marketItem;
        SportBaseMarketItem.SportOutcomeItem marketItemPrimaryOutcome = null;
        BaseSportPresenter presenter = this.presenter;


        presenterJavaLangObjectNull = (presenter) != (null);
        marketItemJavaLangObjectNull = (marketItem) != (null);
        if (marketItemJavaLangObjectNull) {


                marketItemPrimaryOutcome = marketItem.primaryOutcome;
        }
        if ((presenterJavaLangObjectNull) && (marketItemJavaLangObjectNull)) {


          // Uses the same guard as the secondary case but passes the primary outcome.
          presenter.onOutcomeClick(marketItem, marketItemPrimaryOutcome);
        }
        break;
      }
    }
  }
}
