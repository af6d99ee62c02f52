package app.util

import android.net.Uri
import android.text.Html

/**
 * Appends the parameter, encoded by Uri.Builder, keeping any query parameters already present.
 */
fun String.withQueryParam(name: String, value: String): String {
    return Uri.parse(this)
        .buildUpon()
        .appendQueryParameter(name, value)
        .build().toString()
}

fun htmlToText(html: String): CharSequence {
    // Paragraph tags are removed first so legacy mode adds no paragraph spacing.
    return Html.fromHtml(Regex("</p>|<p>").replace(html, ""), Html.FROM_HTML_MODE_LEGACY)
}
