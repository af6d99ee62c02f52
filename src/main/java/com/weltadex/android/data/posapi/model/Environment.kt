/*
 * Gson model that maps environment JSON keys to endpoint and page settings. The first nine fields
 * are nullable and default to null. posApi, virtualRacingImg and pirozhokApiEndpoint are non-null
 * strings that default to empty, so readers of those three need no null checks.
 */
package com.weltadex.android.data.posapi.model

import com.google.gson.annotations.SerializedName

data class Environment (

        @SerializedName("CMS_ENDPOINT") val cmsEndpoint : String? = null,
        @SerializedName("EDPMS") val edpms : String? = null,
        @SerializedName("brand") val brand : String? = null,
        @SerializedName("HOME_PAGE") val homePage : String? = null,
        @SerializedName("LANDING_PAGE") val landingPage : String? = null,
        @SerializedName("IMAGES_RACE_ENDPOINT") val imagesRaceEndpoint : String? = null,
        @SerializedName("NOTIFICATION_CENTER_ENDPOINT") val notificationCenterEndpoint : String? = null,
        @SerializedName("REMOTEBETSLIPMS") val remoteBetslipms : String? = null,
        @SerializedName("MYSTABLE_NOTIFICATION_CENTER_ENDPOINT") val myStableNotificationCenterEndpoint : String? = null,
        @SerializedName("posApi") val posApi : String = "",
        @SerializedName("virtualRacingImg") val virtualRacingImg : String = "",
        @SerializedName("PIROZHOK_API_ENDPOINT") val pirozhokApiEndpoint : String = ""
)
