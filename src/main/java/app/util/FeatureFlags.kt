/*
 * Defines feature flag checks; the companion's DEFAULT instance answers true to both, and
 * enhancedStartBetting likewise always reads true.
 */
package app.util

abstract class FeatureFlags {

    abstract fun isEnabled(): Boolean

    abstract fun isCoral(): Boolean

    companion object FeatureFlagsAlwaysOn {
        val enhancedStartBetting: Boolean
            get() = true

        /** The flags in force: always on, like [enhancedStartBetting]. */
        @JvmField
        val DEFAULT: FeatureFlags = object : FeatureFlags() {
            override fun isEnabled(): Boolean = true

            override fun isCoral(): Boolean = true
        }
    }
}
