/*
 * Resolves data-binding layouts: given a layout resource id and an inflated root view, it checks
 * the view's tag and builds the matching binding object, and it answers the reverse lookups the
 * data-binding runtime asks for. layoutIdToIndex turns each of 26 layout ids into a dense index
 * from 1 to 26 that a switch dispatches on. LayoutTagMap maps tag strings back to layout ids, and
 * BrIdMap maps binding property ids to names. Unknown ids and tags give null or 0 rather than an
 * error, while a known layout with a missing or wrong tag throws.
 */
package com.weltadex.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ItemMarketDropGroupBinding;
import databinding.ItemMarketGroupBinding;
import databinding.ItemMarketHorseRacingBinding;
import databinding.ItemMarketMatchResultBinding;
import databinding.ItemMarketMoreMarketsBinding;
import databinding.ItemMarketSingleDropSingleOddBinding;
import databinding.ItemMarketSpecialBinding;
import databinding.ItemMarketVirtualBoxingSingleOddDoubleDropBinding;
import app.databinding.ProgressFrameBinding;
import app.databinding.RacingBetItemBinding;
import app.databinding.RateUsDialogBindingImpl;
import app.databinding.ScorePickerMarketBindingImpl;
import app.databinding.StreamBetDropBinding2;
import app.databinding.StreamBetDropBindingImpl;
import app.databinding.StreamBetDropMarketBindingImpl;
import app.databinding.StreamBetMarketBinding;
import app.databinding.StreamBetMarketItemBindingImpl;
import app.databinding.StreamBetOutcomeBinding;
import app.databinding.StreamBetScorePickerBindingImpl;
import app.databinding.StreamBetTripleBinding;
import app.databinding.StreamBetVirtualMarketBinding;
import app.databinding.ToolbarItemBinding;
import app.databinding.ToolbarLayoutBinding;
import app.databinding.VirtualGroupMarketBindingImpl;
import app.databinding.VirtualMarketItemBindingImpl;
import app.databinding.VirtualSportItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Dense indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean only that a layout id is not in the table.
   */
  private static final int LAYOUT_DIALOGAUTOLOGIN = 1;

  private static final int LAYOUT_DIALOGAUTOLOGINCONFIRMED = 2;

  private static final int LAYOUT_FRAGBOTTOMSHEETRATETHEAPP = 3;

  private static final int LAYOUT_ITEMMARKETBOTHTEAMS = 4;

  private static final int LAYOUT_ITEMMARKETCORRECTSCORE = 5;

  private static final int LAYOUT_ITEMMARKETDOUBLEDROPSINGLEODD = 6;

  private static final int LAYOUT_ITEMMARKETDROPGROUP = 7;

  private static final int LAYOUT_ITEMMARKETGROUP = 8;

  private static final int LAYOUT_ITEMMARKETHORSERACING = 9;

  private static final int LAYOUT_ITEMMARKETMATCHRESULT = 10;

  private static final int LAYOUT_ITEMMARKETMOREMARKETS = 11;

  private static final int LAYOUT_ITEMMARKETOVERUNDER = 12;

  private static final int LAYOUT_ITEMMARKETSINGLEDROPDOUBLEODD = 13;

  private static final int LAYOUT_ITEMMARKETSINGLEDROPSINGLEODD = 14;

  private static final int LAYOUT_ITEMMARKETSPECIAL = 15;

  private static final int LAYOUT_ITEMMARKETVIRTUALBOXINGSINGLEODDDOUBLEDROP = 16;

  private static final int LAYOUT_ITEMMARKETVIRTUALCORRECTSCORE = 17;

  private static final int LAYOUT_ITEMMARKETVIRTUALFOOTBALLSINGLEODDDOUBLEDROP = 18;

  private static final int LAYOUT_ITEMMARKETVIRTUALGROUP = 19;

  private static final int LAYOUT_ITEMMARKETVIRTUALOVERUNDER = 20;

  private static final int LAYOUT_ITEMMARKETVIRTUALRACING = 21;

  private static final int LAYOUT_ITEMMARKETVIRTUALTHREEWAY = 22;

  private static final int LAYOUT_ITEMMARKETVIRTUALTOTALNUMBER = 23;

  private static final int LAYOUT_ITEMMARKETVIRTUALTWOWAY = 24;

  private static final int LAYOUT_ITEMVIRTUALSPORT = 25;

  private static final int LAYOUT_ITEMVIRTUALUPCOMING = 26;

  /**
   * Sized for its 26 entries; filled once in the static block below and only read afterwards.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(26);

  static {
    // Each layout resource id maps to its index constant; resource ids can be any int, which is
    // why they are translated to small indices before the switch.
    layoutIdToIndex.put(R.layout.dialog_auto_login, LAYOUT_DIALOGAUTOLOGIN);
    layoutIdToIndex.put(R.layout.dialog_auto_login_confirmed, LAYOUT_DIALOGAUTOLOGINCONFIRMED);
    layoutIdToIndex.put(R.layout.frag_bottomsheet_rate_the_app, LAYOUT_FRAGBOTTOMSHEETRATETHEAPP);
    layoutIdToIndex.put(R.layout.item_market_both_teams, LAYOUT_ITEMMARKETBOTHTEAMS);
    layoutIdToIndex.put(R.layout.item_market_correct_score, LAYOUT_ITEMMARKETCORRECTSCORE);
    layoutIdToIndex.put(R.layout.item_market_double_drop_single_odd, LAYOUT_ITEMMARKETDOUBLEDROPSINGLEODD);
    layoutIdToIndex.put(R.layout.item_market_drop_group, LAYOUT_ITEMMARKETDROPGROUP);
    layoutIdToIndex.put(R.layout.item_market_group, LAYOUT_ITEMMARKETGROUP);
    layoutIdToIndex.put(R.layout.item_market_horse_racing, LAYOUT_ITEMMARKETHORSERACING);
    layoutIdToIndex.put(R.layout.item_market_match_result, LAYOUT_ITEMMARKETMATCHRESULT);
    layoutIdToIndex.put(R.layout.item_market_more_markets, LAYOUT_ITEMMARKETMOREMARKETS);
    layoutIdToIndex.put(R.layout.item_market_over_under, LAYOUT_ITEMMARKETOVERUNDER);
    layoutIdToIndex.put(R.layout.item_market_single_drop_double_odd, LAYOUT_ITEMMARKETSINGLEDROPDOUBLEODD);
    layoutIdToIndex.put(R.layout.item_market_single_drop_single_odd, LAYOUT_ITEMMARKETSINGLEDROPSINGLEODD);
    layoutIdToIndex.put(R.layout.item_market_special, LAYOUT_ITEMMARKETSPECIAL);
    // Each index constant is the layout name upper-cased with its underscores removed, prefixed
    // with LAYOUT_, however long the name.
    layoutIdToIndex.put(R.layout.item_market_virtual_boxing_single_odd_double_drop, LAYOUT_ITEMMARKETVIRTUALBOXINGSINGLEODDDOUBLEDROP);
    layoutIdToIndex.put(R.layout.item_market_virtual_correct_score, LAYOUT_ITEMMARKETVIRTUALCORRECTSCORE);
    layoutIdToIndex.put(R.layout.item_market_virtual_football_single_odd_double_drop, LAYOUT_ITEMMARKETVIRTUALFOOTBALLSINGLEODDDOUBLEDROP);
    layoutIdToIndex.put(R.layout.item_market_virtual_group, LAYOUT_ITEMMARKETVIRTUALGROUP);
    layoutIdToIndex.put(R.layout.item_market_virtual_over_under, LAYOUT_ITEMMARKETVIRTUALOVERUNDER);
    layoutIdToIndex.put(R.layout.item_market_virtual_racing, LAYOUT_ITEMMARKETVIRTUALRACING);
    layoutIdToIndex.put(R.layout.item_market_virtual_three_way, LAYOUT_ITEMMARKETVIRTUALTHREEWAY);
    layoutIdToIndex.put(R.layout.item_market_virtual_total_number, LAYOUT_ITEMMARKETVIRTUALTOTALNUMBER);
    layoutIdToIndex.put(R.layout.item_market_virtual_two_way, LAYOUT_ITEMMARKETVIRTUALTWOWAY);
    layoutIdToIndex.put(R.layout.item_virtual_sport, LAYOUT_ITEMVIRTUALSPORT);
    // Last of the 26 entries; a layout added here also needs an index constant, a switch case and
    // a LayoutTagMap entry, or lookups in one direction will miss it.
    layoutIdToIndex.put(R.layout.item_virtual_upcoming, LAYOUT_ITEMVIRTUALUPCOMING);
  }

  /**
   * Builds the binding for a single root view. Returns null for a layout id not in the table,
   * throws RuntimeException if the view has no tag, and throws IllegalArgumentException if the tag
   * is not the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_market_group gives 8 and leads to the LAYOUT_ITEMMARKETGROUP case; an
    // id not put in the table gives 0.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known, so views of layouts outside the table are never
      // required to have one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 26 has a case, and every case either returns or throws, so the
      // switch never falls through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGAUTOLOGIN: {
          // Calling equals on the literal means a tag that is not a String simply fails the
          // comparison and reaches the throw rather than causing a ClassCastException.
          if ("layout/dialog_auto_login_0".equals(tag)) {
            return new ToolbarLayoutBinding(component, view);
          }
          // The received tag goes into the message, which shows what the view actually carried.
          throw new IllegalArgumentException("The tag for dialog_auto_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTOLOGINCONFIRMED: {
          if ("layout/dialog_auto_login_confirmed_0".equals(tag)) {
            return new ToolbarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auto_login_confirmed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGBOTTOMSHEETRATETHEAPP: {
          if ("layout/frag_bottomsheet_rate_the_app_0".equals(tag)) {
            return new RateUsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bottomsheet_rate_the_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETBOTHTEAMS: {
          if ("layout/item_market_both_teams_0".equals(tag)) {
            return new StreamBetMarketItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_both_teams is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETCORRECTSCORE: {
          if ("layout/item_market_correct_score_0".equals(tag)) {
            return new ScorePickerMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_correct_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETDOUBLEDROPSINGLEODD: {
          if ("layout/item_market_double_drop_single_odd_0".equals(tag)) {
            return new StreamBetDropMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_double_drop_single_odd is invalid. Received: " + tag);
        }
        // Only the _0 suffix is accepted here and in every other case, so each layout has exactly
        // one tag that passes.
        case  LAYOUT_ITEMMARKETDROPGROUP: {
          if ("layout/item_market_drop_group_0".equals(tag)) {
            return new ItemMarketDropGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_drop_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETGROUP: {
          if ("layout/item_market_group_0".equals(tag)) {
            return new ItemMarketGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETHORSERACING: {
          if ("layout/item_market_horse_racing_0".equals(tag)) {
            return new ItemMarketHorseRacingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_horse_racing is invalid. Received: " + tag);
        }
        // Worked case: an id of R.layout.item_market_match_result maps to 10, and a view tagged
        // layout/item_market_match_result_0 gets an ItemMarketMatchResultBinding.
        case  LAYOUT_ITEMMARKETMATCHRESULT: {
          if ("layout/item_market_match_result_0".equals(tag)) {
            return new ItemMarketMatchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_match_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETMOREMARKETS: {
          if ("layout/item_market_more_markets_0".equals(tag)) {
            return new ItemMarketMoreMarketsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_more_markets is invalid. Received: " + tag);
        }
        // Each binding is built from the shared component and the same view whose tag was just
        // checked.
        case  LAYOUT_ITEMMARKETOVERUNDER: {
          if ("layout/item_market_over_under_0".equals(tag)) {
            return new StreamBetOutcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_over_under is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETSINGLEDROPDOUBLEODD: {
          if ("layout/item_market_single_drop_double_odd_0".equals(tag)) {
            return new StreamBetMarketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_single_drop_double_odd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETSINGLEDROPSINGLEODD: {
          if ("layout/item_market_single_drop_single_odd_0".equals(tag)) {
            return new ItemMarketSingleDropSingleOddBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_single_drop_single_odd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETSPECIAL: {
          if ("layout/item_market_special_0".equals(tag)) {
            return new ItemMarketSpecialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_special is invalid. Received: " + tag);
        }
        // The boxing and football single-odd-double-drop layouts (indices 16 and 18) follow the
        // same check-then-construct step, each with its own tag and binding.
        case  LAYOUT_ITEMMARKETVIRTUALBOXINGSINGLEODDDOUBLEDROP: {
          if ("layout/item_market_virtual_boxing_single_odd_double_drop_0".equals(tag)) {
            return new ItemMarketVirtualBoxingSingleOddDoubleDropBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_virtual_boxing_single_odd_double_drop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETVIRTUALCORRECTSCORE: {
          if ("layout/item_market_virtual_correct_score_0".equals(tag)) {
            return new StreamBetScorePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_virtual_correct_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETVIRTUALFOOTBALLSINGLEODDDOUBLEDROP: {
          if ("layout/item_market_virtual_football_single_odd_double_drop_0".equals(tag)) {
            return new StreamBetDropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_virtual_football_single_odd_double_drop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETVIRTUALGROUP: {
          if ("layout/item_market_virtual_group_0".equals(tag)) {
            return new VirtualGroupMarketBindingImpl(component, view);
          }
          // Each message names its layout, which narrows a failure to one of the 26 cases.
          throw new IllegalArgumentException("The tag for item_market_virtual_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETVIRTUALOVERUNDER: {
          if ("layout/item_market_virtual_over_under_0".equals(tag)) {
            return new VirtualMarketItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_virtual_over_under is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETVIRTUALRACING: {
          if ("layout/item_market_virtual_racing_0".equals(tag)) {
            return new RacingBetItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_virtual_racing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETVIRTUALTHREEWAY: {
          if ("layout/item_market_virtual_three_way_0".equals(tag)) {
            return new StreamBetTripleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_virtual_three_way is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETVIRTUALTOTALNUMBER: {
          if ("layout/item_market_virtual_total_number_0".equals(tag)) {
            return new StreamBetDropBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_virtual_total_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETVIRTUALTWOWAY: {
          if ("layout/item_market_virtual_two_way_0".equals(tag)) {
            return new StreamBetVirtualMarketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_virtual_two_way is invalid. Received: " + tag);
        }
        // Index 25 is the first of the two item_virtual layouts, which sort after all item_market
        // ones.
        case  LAYOUT_ITEMVIRTUALSPORT: {
          if ("layout/item_virtual_sport_0".equals(tag)) {
            return new VirtualSportItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_sport is invalid. Received: " + tag);
        }
        // Index 26, the highest the table produces; there is no default case, and none is needed
        // while the indices stay 1 to 26.
        case  LAYOUT_ITEMVIRTUALUPCOMING: {
          if ("layout/item_virtual_upcoming_0".equals(tag)) {
            return new ProgressFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_upcoming is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdToIndex.
    return null;
  }

  /**
   * Variant for layouts with several root views. It returns null when the array is null or empty,
   * and otherwise also ends in null; the only other outcome is the RuntimeException when a known
   * layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is looked at; the other views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown before any return, so a missing tag is reported even though the method builds
        // nothing.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id, e.g. layout/item_virtual_sport_0 gives
   * R.layout.item_virtual_sport; a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTagToId.get(tag);
    // The null check comes before unboxing, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a one-element list holding the data-binding library's base adapters mapper, the only
   * other mapper this one names.
   */
  @Override
  public List collectDependencies() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding property id into its name; SparseArray.get returns null for an id without an
   * entry, e.g. 13 gives price and 20 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdMap.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: its map is filled on first use of BrIdMap, when the JVM initializes the class,
   * not when the outer class loads.
   */
  private static class BrIdMap {
    /**
     * Capacity 20 matches the ids 0 to 19 put below.
     */
    final static SparseArray<String> brIdToName = new SparseArray<String>(20);
    static {
      // Id 0 stands for all properties at once, named _all as in the library's BR class; ids 1 to
      // 19 follow in alphabetical order of name.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "displayed");
      brIdToName.put(2, "enabled");
      brIdToName.put(3, "firstDropName");
      brIdToName.put(4, "holder");
      brIdToName.put(5, "isEpcotEnabled");
      brIdToName.put(6, "item");
      brIdToName.put(7, "loading");
      brIdToName.put(8, "marketItem");
      brIdToName.put(9, "name");
      brIdToName.put(10, "outcomeItem");
      brIdToName.put(11, "overOutcomeItem");
      brIdToName.put(12, "pairName");
      brIdToName.put(13, "price");
      brIdToName.put(14, "priceState");
      brIdToName.put(15, "secondDropName");
      brIdToName.put(16, "secondDropVisibility");
      brIdToName.put(17, "state");
      brIdToName.put(18, "suspended");
      // Highest id; adding a property means a new id here and a larger capacity above.
      brIdToName.put(19, "underOutcomeItem");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: its keys are the same strings compared there, so a
   * tag changed in one place must change in the other.
   */
  private static class LayoutTagMap {
    /**
     * Same lazy holder pattern as BrIdMap; the 26 keys are all distinct, so no entry overwrites
     * another.
     */
    final static HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(26);
    static {
      // Key format is layout/, then the layout name, then _0; the value is that layout's resource
      // id.
      layoutTagToId.put("layout/dialog_auto_login_0", R.layout.dialog_auto_login);
      layoutTagToId.put("layout/dialog_auto_login_confirmed_0", R.layout.dialog_auto_login_confirmed);
      layoutTagToId.put("layout/frag_bottomsheet_rate_the_app_0", R.layout.frag_bottomsheet_rate_the_app);
      layoutTagToId.put("layout/item_market_both_teams_0", R.layout.item_market_both_teams);
      layoutTagToId.put("layout/item_market_correct_score_0", R.layout.item_market_correct_score);
      layoutTagToId.put("layout/item_market_double_drop_single_odd_0", R.layout.item_market_double_drop_single_odd);
      layoutTagToId.put("layout/item_market_drop_group_0", R.layout.item_market_drop_group);
      layoutTagToId.put("layout/item_market_group_0", R.layout.item_market_group);
      layoutTagToId.put("layout/item_market_horse_racing_0", R.layout.item_market_horse_racing);
      layoutTagToId.put("layout/item_market_match_result_0", R.layout.item_market_match_result);
      layoutTagToId.put("layout/item_market_more_markets_0", R.layout.item_market_more_markets);
      layoutTagToId.put("layout/item_market_over_under_0", R.layout.item_market_over_under);
      layoutTagToId.put("layout/item_market_single_drop_double_odd_0", R.layout.item_market_single_drop_double_odd);
      layoutTagToId.put("layout/item_market_single_drop_single_odd_0", R.layout.item_market_single_drop_single_odd);
      layoutTagToId.put("layout/item_market_special_0", R.layout.item_market_special);
      layoutTagToId.put("layout/item_market_virtual_boxing_single_odd_double_drop_0", R.layout.item_market_virtual_boxing_single_odd_double_drop);
      layoutTagToId.put("layout/item_market_virtual_correct_score_0", R.layout.item_market_virtual_correct_score);
      layoutTagToId.put("layout/item_market_virtual_football_single_odd_double_drop_0", R.layout.item_market_virtual_football_single_odd_double_drop);
      layoutTagToId.put("layout/item_market_virtual_group_0", R.layout.item_market_virtual_group);
      layoutTagToId.put("layout/item_market_virtual_over_under_0", R.layout.item_market_virtual_over_under);
      layoutTagToId.put("layout/item_market_virtual_racing_0", R.layout.item_market_virtual_racing);
      layoutTagToId.put("layout/item_market_virtual_three_way_0", R.layout.item_market_virtual_three_way);
      layoutTagToId.put("layout/item_market_virtual_total_number_0", R.layout.item_market_virtual_total_number);
      layoutTagToId.put("layout/item_market_virtual_two_way_0", R.layout.item_market_virtual_two_way);
      layoutTagToId.put("layout/item_virtual_sport_0", R.layout.item_virtual_sport);
      // The 26th entry, matching the last layoutIdToIndex entry, so the two tables cover the same
      // layouts.
      layoutTagToId.put("layout/item_virtual_upcoming_0", R.layout.item_virtual_upcoming);
    }
  }
}
