/*
 * Groups the fixed value sets used to label analytics events: click actions, the feature a click
 * belongs to, app lifecycle state, and screens. The enums are nested in a plain holder class and
 * carry no fields or methods of their own.
 */
package com.weltadex.kibana.model;

public class KibanaEnumType {

    /**
     * Constant names keep their mixed casing. name() returns and valueOf accepts exactly these
     * spellings, so renaming a constant changes any text derived from it.
     */
    public enum ClickActionType {
        Like,
        DisLike,
        Cancel,
        Ok,
        FeedBackSubmitted,
        UpgradeOK,
        UpgradeCancel,
        Gotit,
        DontShow,
        RTACancel,
        RTAFeedBackCancel,
        InAppRatingShown,
        OutSideCancel,
        HandleCancel,
        BackButtonCancel,
        RTABottomSheetInAppRatingShown,
        Close,
        Gotosettings,
        Later,
        Allow,
        OSPrimers,
        Enabled,
        Disabled,
        Apply,
        Open,
        Balance,
        BetClear,
        NoThanks,
        Dismissed
    }

    public enum ClickActionFeatureType {
        newRTA,
        Upgrade,
        WinAlerts,
        MyStableAlerts,
        RaceAlerts,
        NativeBiometricPopup,
        BiometricLoginLoadingPopup
    }

    public enum AppStatus {
        Foreground,
        Background,
        terminated
    }

    /**
     * ordinal() follows declaration order, so add new screens at the end if any stored value
     * depends on it.
     */
    public enum ScreenViews {
        newRTAEntryScreen, newRTAFeedbackScreen, GeoRestriction, NoNetwork, MyStableAlerts, RaceAlerts, OSPrimers, SportBetBaseActivity, VirtualBetActivity, NativeBiometricPopup, BiometricLoginLoadingPopup;
    }

}
