/*
 * Lists the caching strategies, with hash-map caching as the default.
 */
package app.cache

enum class CacheType {
    SPARSE_ARRAY, HASH_MAP, NO_CACHE;

    companion object {

        val DEFAULT = HASH_MAP
    }
}
