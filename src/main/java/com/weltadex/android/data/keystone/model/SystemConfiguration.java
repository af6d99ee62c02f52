/*
 * Holds a configuration payload that Gson maps from JSON. Each @SerializedName gives the JSON key,
 * and each nested static class mirrors one section. Sections whose key is absent stay null, so
 * several classes offer empty() factories as non-null defaults. RateUsDialogConfig keeps two
 * nested JSON documents as raw strings and parses them with a fresh Gson on every getter call.
 * Update is Parcelable, so its parcel write order and read order must stay the same.
 */
package com.weltadex.android.data.keystone.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SystemConfiguration {
    @Nullable
    @SerializedName("android_shortcuts")
    public Shortcuts shortcuts;
    /**
     * The JSON key here is android_force_update even though the class carries both soft-update and
     * force-update flags.
     */
    @Nullable
    @SerializedName("android_force_update")
    public Update update;
    /**
     * The JSON key is NewRelicNBLogsEnabled; the nested class reads only one boolean from that
     * object.
     */
    @Nullable
    @SerializedName("NewRelicNBLogsEnabled")
    public NativeBridgeLogs nativeBridgeLogs;
    @Nullable
    @SerializedName("OptInPushNotification")
    public Notifications notifications;
    @Nullable
    @SerializedName("android_splash_screen")
    public DynamicSplashScreen dynamicSplashScreen;
    @Nullable
    @SerializedName("android_rate_us_dialog")
    public RateUsDialogConfig rateUsDialogConfig;
    @Nullable
    @SerializedName("URLRedirect")
    public URLRedirect urlRedirect;
    @Nullable
    @SerializedName("nativeVideoPlayer")
    public NativeVideoPlayer nativeVideoPlayer;
    @Nullable
    @SerializedName("AppForeground")
    public AppForeground appForeground;

    @Nullable
    @SerializedName("StreamBet")
    public StreamBet streamBet;
    @Nullable
    @SerializedName("StreamAndBetTutorial")
    public StreamBetTutorial tutorial;
    @Nullable
    @SerializedName("GamingRedirect")
    public GamingRedirect gamingRedirect;
    @Nullable
    @SerializedName("NativeKibanaConfig")
    public NativeKibanaConfig kibnaConfig;

    @Nullable
    @SerializedName("NativeConfig")
    public NativeConfig nativeConfig;

    @Nullable
    @SerializedName("VirtualStreamURLs")
    public VirtualStreamURLs virtualStreamURLs;

    @Nullable
    @SerializedName("SSLErrorConfig")
    public SSLErrorConfig sslErrorConfig;
    /**
     * The top-level key depositPageURL maps to an object, and that object also has its own
     * depositPageURL string key inside it.
     */
    @Nullable
    @SerializedName("depositPageURL")
    public DepositPageRedirect depositPageRedirect;

    @Nullable
    @SerializedName("WebViewRefresh")
    public WebViewRefresh webViewRefresh;

    /**
     * String[] fields stay null when their keys are absent, and the boxed Long fields likewise
     * stay null, so callers must check before unboxing or iterating.
     */
    public static class WebViewRefresh {
        @SerializedName("enablePullToRefresh")
        public String[] enablePullToRefresh;
        @SerializedName("enableAutoRefresh")
        public String[] enableAutoRefresh;
        @SerializedName("autoRefreshTimeInHours")
        public Long autoRefreshTimeInHours;
        @SerializedName("dismissPercentageForPullToRefresh")
        public Long dismissPercentageForPullToRefresh;
    }

    public static class DepositPageRedirect {
        @SerializedName("depositPageURL")
        public String url;
        @SerializedName("trueLayerPageURLs")
        public String[] trueLayerPageURLs;
    }

    /**
     * The JSON key is spelled IdealTimeInSeconds while the field is idleTimeInSeconds; the
     * annotation, not the field name, must match the payload.
     */
    public static class AppForeground {
        @SerializedName("IdealTimeInSeconds")
        public Long idleTimeInSeconds;
        @SerializedName("enable")
        public String[] enable;
    }
    /**
     * All four flags are primitives, so a missing key reads as false rather than null.
     */
    public static class SSLErrorConfig{
        @SerializedName("enableProceed")
        public boolean enableProceed;
        @SerializedName("enableStopLoading")
        public boolean enableStopLoading;
        @SerializedName("showSSLDialog")
        public boolean showSSLDialog;
        @SerializedName("reqcloseApp")
        public boolean reqcloseApp;
    }

    /**
     * The field enableCrashAnalyticsLogs is fed by the key enableCrashlyticsLogs, and
     * kinesisValueAndroid by androidKinesisValue.
     */
    public static class NativeKibanaConfig {
        @SerializedName("enableCrashlyticsLogs")
        public String[] enableCrashAnalyticsLogs;
        @SerializedName("androidKinesisValue")
        public String kinesisValueAndroid;
        @SerializedName("isKibanaEnabled")
        public String[] isKibanaEnabled;
    }

    /**
     * Primitive flags default to false when their keys are absent; the String[] lists and the
     * error message default to null.
     */
    public static class NativeConfig {
        @SerializedName("enableBackgroundEncryption")
        public boolean enableBackgroundEncryption;
        @SerializedName("enableKeystoreEncryption")
        public boolean enableKeyStoreEncryption;
        @SerializedName("enableMyStableAlerts")
        public boolean enablemyStableAlerts;
        @SerializedName("showLoginOnEmptyCred")
        public boolean showLoginOnEmptyCred;
        @SerializedName("useCCBFastLogin")
        public String[] useCCBFastLogin;
        @SerializedName("showBiometricOnLaunch")
        public String[] showBiometricOnLaunch;
        @SerializedName("autoLoginPopupDisplay")
        public String[] autoLoginPopupDisplay;
        @SerializedName("biometricDecryptErrMsg")
        public String biometricDecryptErrorMessage;
    }

    public static class GamingRedirect {
        public boolean enabled;
        public String url;
    }

    public static class StreamBet {
        @SerializedName("enabled")
        public boolean isEnabled;
    }

    /**
     * The payload sends version as a string, and getVersion turns it into a number for
     * comparisons.
     */
    public static class StreamBetTutorial {
        public String version;
        public String title;
        public String subTitle;
        public String body;
        public String cta;

        /**
         * Fills every field with an empty string so callers can read the text without null checks;
         * getVersion on this instance returns 0 because an empty string does not parse.
         */
        public static StreamBetTutorial empty() {
            StreamBetTutorial tutorial = new StreamBetTutorial();
            tutorial.version = "";
            tutorial.title = "";
            tutorial.subTitle = "";
            tutorial.body = "";
            tutorial.cta = "";
            return tutorial;
        }

        /**
         * Parses version as a base-10 int, so "3" gives 3. Values such as "", "1.2" or null throw
         * NumberFormatException, which is logged through Timber before the method returns 0.
         */
        public int getVersion() {
            try {
                return Integer.parseInt(version);
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
            return 0;
        }
    }

    public static class NativeBridgeLogs {
        public boolean android;
    }

    /**
     * Parcelable so the update section can be carried through a Parcel, for example in an Intent
     * or Bundle.
     */
    public static class Update implements Parcelable {
        @SerializedName("minimal_version")
        public String minimalVersion;
        /**
         * Primitive int, so a missing key leaves it at 0.
         */
        @SerializedName("minimal_version_code")
        public int minimalVersionCode;
        @SerializedName("update_title")
        public String title;
        @SerializedName("update_message")
        public String message;
        @SerializedName("update")
        public boolean isUpdateEnabled;
        @SerializedName("force_update")
        public boolean isForceUpdateEnabled;
        @SerializedName("update_link")
        public String link;
        @SerializedName("update_accept_button")
        public String updateButton;
        @SerializedName("update_cancel_button")
        public String cancelButton;

        /**
         * Reads fields in exactly the order writeToParcel writes them; any added field must be
         * inserted at the same position in both methods, or every later value is read from the
         * wrong slot.
         */
        protected Update(Parcel in) {
            minimalVersion = in.readString();
            minimalVersionCode = in.readInt();
            title = in.readString();
            message = in.readString();
            // Booleans travel as single bytes, and any nonzero byte reads back as true.
            isUpdateEnabled = in.readByte() != 0;
            isForceUpdateEnabled = in.readByte() != 0;
            link = in.readString();
            updateButton = in.readString();
            cancelButton = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR field, which the framework uses to rebuild
         * instances and arrays.
         */
        public static final Creator<Update> CREATOR = new Creator<Update>() {
            @Override
            public Update createFromParcel(Parcel in) {
                return new Update(in);
            }

            @Override
            public Update[] newArray(int size) {
                return new Update[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(minimalVersion);
            dest.writeInt(minimalVersionCode);
            dest.writeString(title);
            dest.writeString(message);
            // Writes 1 for true and 0 for false, matching the != 0 test used when reading back.
            dest.writeByte((byte) (isUpdateEnabled ? 1 : 0));
            dest.writeByte((byte) (isForceUpdateEnabled ? 1 : 0));
            dest.writeString(link);
            dest.writeString(updateButton);
            dest.writeString(cancelButton);
        }
    }

    /**
     * The two attempt durations are boxed Integers and stay null when their keys are absent.
     */
    public static class Notifications {
        public boolean android;
        public String title;
        public String message;
        public Integer firstAttemptDurationDays;
        public Integer secondAttemptDurationDays;

        /**
         * Returns true when android is false, including when the key was missing, because the
         * primitive then defaults to false.
         */
        public boolean areDisabled() {
            return !android;
        }
    }

    @Deprecated
    public static class Cookie {
        public int cookieBannerVersion;
    }

    public static class DynamicSplashScreen {
        public boolean isEnabled;
        /**
         * Gson builds this class through its implicit no-arg constructor, so the list starts empty
         * and stays empty when the items key is absent.
         */
        public List<Item> items = new ArrayList<>();

        public static class Item {
            public String title;
            public String imageUrl;
            public Date startDate;
            public Date endDate;

            public Item(String title, String imageUrl, Date startDate, Date endDate) {
                this.title = title;
                this.imageUrl = imageUrl;
                this.startDate = startDate;
                this.endDate = endDate;
            }

            /**
             * Fields not set before build() reach the Item as null; the builder performs no
             * validation.
             */
            public static class Builder {
                String title;
                String imageUrl;
                Date startDate;
                Date endDate;

                public Builder setTitle(String title) {
                    this.title = title;
                    return this;
                }

                public Builder setImage(String imageUrl) {
                    this.imageUrl = imageUrl;
                    return this;
                }

                public Builder setStartDate(Date startDate) {
                    this.startDate = startDate;
                    return this;
                }

                public Builder setEndDate(Date endDate) {
                    this.endDate = endDate;
                    return this;
                }

                public Item build() {
                    return new Item(title, imageUrl, startDate, endDate);
                }
            }
        }

        /**
         * Negation of isEnabled, so an absent key leaves the splash screen disabled.
         */
        public boolean isDisabled() {
            return !isEnabled;
        }
    }

    public static class URLRedirect {
        public boolean enabled;
        /**
         * Maps keys to redirect targets; it is null when the key is absent, unless the instance
         * comes from empty().
         */
        public Map<String, String> urls;

        /**
         * Returns a disabled redirect whose map is Collections.emptyMap(), which is immutable, so
         * calling put on it throws UnsupportedOperationException.
         */
        public static URLRedirect empty() {
            URLRedirect redirect = new URLRedirect();
            redirect.enabled = false;
            redirect.urls = Collections.emptyMap();
            return redirect;
        }
    }

    /**
     * Each field maps one snake_case or lowercase sport key to a stream URL string.
     */
    public static class VirtualStreamURLs {

        @SerializedName("basketball")
        public String basketballUrl;
        @SerializedName("boxing")
        public String boxingUrl;
        @SerializedName("darts")
        public String dartsUrl;
        @SerializedName("tennis")
        public String tennisUrl;
        @SerializedName("cycling")
        public String cyclingUrl;
        @SerializedName("speedway")
        public String speedwayUrl;
        @SerializedName("motorsports")
        public String motorsportsUrl;
        @SerializedName("football")
        public String footballUrl;
        @SerializedName("greyhounds")
        public String greyhoundsUrl;
        @SerializedName("horse_racing")
        public String horseRacingUrl;
        @SerializedName("grand_national")
        public String grandNationalUrl;
        @SerializedName("football_rush")
        public String footballRushUrl;
        @SerializedName("hr_jumps")
        public String hrJumpsUrl;

        /**
         * Sets every URL to an empty string, so callers can compare or display the URLs without
         * null checks.
         */
        public static VirtualStreamURLs empty() {

            VirtualStreamURLs virtualStreamURLs = new VirtualStreamURLs();
            virtualStreamURLs.basketballUrl = "";
            virtualStreamURLs.boxingUrl = "";
            virtualStreamURLs.dartsUrl = "";
            virtualStreamURLs.tennisUrl = "";
            virtualStreamURLs.cyclingUrl = "";
            virtualStreamURLs.speedwayUrl = "";
            virtualStreamURLs.motorsportsUrl = "";
            virtualStreamURLs.footballUrl = "";
            virtualStreamURLs.greyhoundsUrl = "";
            virtualStreamURLs.horseRacingUrl = "";
            virtualStreamURLs.grandNationalUrl = "";
            virtualStreamURLs.footballRushUrl = "";
            virtualStreamURLs.hrJumpsUrl = "";
            return virtualStreamURLs;
        }
    }

    public static class NativeVideoPlayer {
        @SerializedName("maximiseVideoOpenEvent")
        public boolean maximiseVideoOpenEvent;
    }

    public static class Shortcuts {
        public boolean isEnabled;
        public List<Item> items = new ArrayList<>();

        /**
         * The items list is printed through each Item's own toString.
         */
        @Override
        public String toString() {
            return "Shortcuts{" +
                    "isEnabled=" + isEnabled +
                    ", items=" + items +
                    '}';
        }

        public static class Item {
            public String title;
            public String link;
            public String imageUri;
            public int rank;

            public Item(String title, String link, String imageUri, int rank) {
                this.title = title;
                this.link = link;
                this.imageUri = imageUri;
                this.rank = rank;
            }

            /**
             * True only when title, link and imageUri are all non-empty; for example, title "Bet"
             * with link "" gives false. All three must be non-null, because a null field makes
             * isEmpty throw a NullPointerException.
             */
            public boolean isNotEmpty() {
                return !title.isEmpty() && !link.isEmpty() && !imageUri.isEmpty();
            }

            @Override
            public String toString() {
                return "Item{" +
                        "title='" + title + '\'' +
                        ", link='" + link + '\'' +
                        ", imageUri='" + imageUri + '\'' +
                        ", rank=" + rank +
                        '}';
            }

            /**
             * Unset strings stay null and an unset rank stays 0, so an Item built without all
             * three strings cannot safely call isNotEmpty.
             */
            public static class Builder {
                String title;
                String link;
                String imageUri;
                int rank;

                public Builder setTitle(String title) {
                    this.title = title;
                    return this;
                }

                public Builder setLink(String link) {
                    this.link = link;
                    return this;
                }

                public Builder setImageUri(String imageUri) {
                    this.imageUri = imageUri;
                    return this;
                }

                public Builder setRank(int rank) {
                    this.rank = rank;
                    return this;
                }

                public Item build() {
                    return new Item(title, link, imageUri, rank);
                }
            }
        }
    }

    /**
     * One element of the JSON array held in bet_placement_intervals, for example
     * {"bets":5,"day":2}.
     */
    public static class RateAppFeedbackConfig {
        public int bets;
        public int day;
    }

    /**
     * Field names here are the JSON keys themselves, snake_case included, so renaming a field
     * changes which key it reads.
     */
    public static class RateUsDialogConfig implements Serializable {
        public boolean enabled;
        public boolean winAlert;
        /**
         * Holds a JSON array as a string, decoded on demand by getBet_placement_intervals.
         */
        public String bet_placement_intervals;
        /**
         * Holds a JSON object as a string, decoded on demand by getRtaContent.
         */
        public String rta_content;
        public String feedbackEmailPositive;
        public String feedbackCCEmailsPositive;
        public int appOpens;
        public boolean nativeBridge;
        public boolean enableRTA2;
        public int max_cancel_count;
        public String rta_feedback_endpoint;
        public String rta_feedback_access_id;
        public String rta_feedback_to_email;
        public String rta_feedback_from_email;
        public String rta_feedback_cc_email;

        /**
         * Returns an instance with Java defaults only: false flags, zero counts and null strings.
         */
        public static RateUsDialogConfig empty() {
            return new RateUsDialogConfig();
        }

        /**
         * Parses the string again on every call and returns a new list each time. If the string is
         * empty, parsing is skipped. A null string makes isEmpty throw, and malformed JSON makes
         * Gson throw; both are caught, so an empty list comes back. For example,
         * "[{\"bets\":3,\"day\":1}]" yields one entry with bets 3 and day 1.
         */
        public ArrayList<RateAppFeedbackConfig> getBet_placement_intervals() {
            ArrayList<RateAppFeedbackConfig> betList = new ArrayList<>();
            try {
                if (!bet_placement_intervals.isEmpty()) {
                    betList = new Gson().fromJson(bet_placement_intervals, new TypeToken<ArrayList<RateAppFeedbackConfig>>() {
                    }.getType());
                    // Writes the parsed count to standard output on each successful parse.
                    System.out.println("size of bets = " + betList.size());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return betList;
        }
        /**
         * The default RTAContent is returned only when parsing throws. Gson's fromJson returns
         * null for a null or empty string, so in those cases this method returns null rather than
         * an empty object.
         */
        public RTAContent getRtaContent (){
            RTAContent rtaContent = new RTAContent();
            try {

                rtaContent = new Gson().fromJson(rta_content,RTAContent.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return rtaContent;
        }
        public static class RTAContent {

            @SerializedName("feedback_title")
            @Expose
            private String feedbackTitle;
            @SerializedName("feedback_button_title")
            @Expose
            private String feedbackButtonTitle;
            @SerializedName("feedback_sub_title")
            @Expose
            private String feedbackSubTitle;
            @SerializedName("feedback_comment_placeholder_title")
            @Expose
            private String feedbackCommentPlaceholderTitle;
            @SerializedName("feedback_success_title")
            @Expose
            private String feedbackSuccessTitle;
            @SerializedName("feedback_success_sub_title")
            @Expose
            private String feedbackSuccessSubTitle;
            @SerializedName("good_time_title")
            @Expose
            private String goodTimeTitle;
            @SerializedName("good_time_primary_button_title")
            @Expose
            private String goodTimePrimaryButtonTitle;
            @SerializedName("good_time_primary_title")
            @Expose
            private String goodTimePrimaryTitle;
            @SerializedName("good_time_secondary_button_title")
            @Expose
            private String goodTimeSecondaryButtonTitle;
            @SerializedName("good_time_secondary_title")
            @Expose
            private String goodTimeSecondaryTitle;

            /**
             * Plain accessors follow; Gson writes the private fields directly by reflection and
             * does not call these setters.
             */
            public String getFeedbackTitle() {
                return feedbackTitle;
            }

            public void setFeedbackTitle(String feedbackTitle) {
                this.feedbackTitle = feedbackTitle;
            }

            public String getFeedbackButtonTitle() {
                return feedbackButtonTitle;
            }

            public void setFeedbackButtonTitle(String feedbackButtonTitle) {
                this.feedbackButtonTitle = feedbackButtonTitle;
            }

            public String getFeedbackSubTitle() {
                return feedbackSubTitle;
            }

            public void setFeedbackSubTitle(String feedbackSubTitle) {
                this.feedbackSubTitle = feedbackSubTitle;
            }

            public String getFeedbackCommentPlaceholderTitle() {
                return feedbackCommentPlaceholderTitle;
            }

            public void setFeedbackCommentPlaceholderTitle(String feedbackCommentPlaceholderTitle) {
                this.feedbackCommentPlaceholderTitle = feedbackCommentPlaceholderTitle;
            }

            public String getFeedbackSuccessTitle() {
                return feedbackSuccessTitle;
            }

            public void setFeedbackSuccessTitle(String feedbackSuccessTitle) {
                this.feedbackSuccessTitle = feedbackSuccessTitle;
            }

            public String getFeedbackSuccessSubTitle() {
                return feedbackSuccessSubTitle;
            }

            public void setFeedbackSuccessSubTitle(String feedbackSuccessSubTitle) {
                this.feedbackSuccessSubTitle = feedbackSuccessSubTitle;
            }

            public String getGoodTimeTitle() {
                return goodTimeTitle;
            }

            public void setGoodTimeTitle(String goodTimeTitle) {
                this.goodTimeTitle = goodTimeTitle;
            }

            public String getGoodTimePrimaryButtonTitle() {
                return goodTimePrimaryButtonTitle;
            }

            public void setGoodTimePrimaryButtonTitle(String goodTimePrimaryButtonTitle) {
                this.goodTimePrimaryButtonTitle = goodTimePrimaryButtonTitle;
            }

            public String getGoodTimePrimaryTitle() {
                return goodTimePrimaryTitle;
            }

            public void setGoodTimePrimaryTitle(String goodTimePrimaryTitle) {
                this.goodTimePrimaryTitle = goodTimePrimaryTitle;
            }

            public String getGoodTimeSecondaryButtonTitle() {
                return goodTimeSecondaryButtonTitle;
            }

            public void setGoodTimeSecondaryButtonTitle(String goodTimeSecondaryButtonTitle) {
                this.goodTimeSecondaryButtonTitle = goodTimeSecondaryButtonTitle;
            }

            public String getGoodTimeSecondaryTitle() {
                return goodTimeSecondaryTitle;
            }

            public void setGoodTimeSecondaryTitle(String goodTimeSecondaryTitle) {
                this.goodTimeSecondaryTitle = goodTimeSecondaryTitle;
            }

        }
    }
}
