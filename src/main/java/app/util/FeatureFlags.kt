package app.util

abstract class FeatureFlags {

    companion object FeatureFlagsAlwaysOn {
        /**
         * This is always true, so code guarded by it always runs.
         */
        val enhancedStartBetting: Boolean
            get() = true
    }
}
