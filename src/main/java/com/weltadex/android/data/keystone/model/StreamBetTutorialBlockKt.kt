/*
 * Empty strings return unchanged; others go through htmlToText with every newline removed.
 */
@file:JvmName("StreamBetTutorialBlockKt")

package com.weltadex.android.data.keystone.model

import app.util.htmlToText

fun String.trim(): String {
    if (isEmpty()) {
        return this
    }
    return htmlToText(this).toString().replace("\n".toRegex(), "")
}
