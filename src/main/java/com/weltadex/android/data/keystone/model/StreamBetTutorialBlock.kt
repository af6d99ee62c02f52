/*
 * Parcelable tutorial text with four fields, each rewritten in init by the same-package
 * String.trim, which applies htmlToText and drops newlines.
 */
package com.weltadex.android.data.keystone.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamBetTutorialBlock(
    var title: String,
    var subTitle: String,
    var body: String,
    var cta: String,
): Parcelable {
    init {
        title = title.trim()
        subTitle = subTitle.trim()
        body = body.trim()
        cta = cta.trim()
    }
}
