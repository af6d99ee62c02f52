package app.attrs;

import com.weltadex.android.R;

/**
 * Attribute sets that custom views read by index; each is an R.styleable array, its attrs sorted in
 * the order of the indexes the view reads.
 */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    public static final int[] attrSet71 = R.styleable.ImageToggleButton;
    public static final int[] vectorRatingBarAttrs = R.styleable.VectorRatingBar;
    public static final int[] draggableViewAttrs = R.styleable.DraggableView;
    public static final int[] attrSet57 = R.styleable.FavouriteIconView;
    public static final int[] STREAM_BET_LIST = R.styleable.StreamBetList;
    public static final int[] attrSet = R.styleable.BettingView;
    public static final int[] attrSet154 = R.styleable.StreamBetDropButton;
    public static final int[] attrSet155 = R.styleable.StreamBetIdView;
    public static final int[] STREAM_BET_QUICK_STAKE_VIEW = R.styleable.StreamBetQuickStakeView;
    public static final int[] toolbarViewAttrs = R.styleable.ToolbarView;
    public static final int[] scorePickerAttrs = R.styleable.StreamBetScorePickerView;
}
