package links

import android.net.Uri

/**
 * Gives the target a link points at, with its percent escapes decoded, so that page URLs carried
 * inside a redirect link's query can be matched too.
 */
object LinkTargetResolver {

    @JvmStatic
    fun resolve(url: String): String = Uri.decode(url)
}
