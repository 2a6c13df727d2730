/*
 * Reads the "feature_flags" object from a features response and stores its mode, limit and
 * char_limit in the config provider. Missing values fall back to 2, 200 and 70. It then queues a
 * FeatureFlagsTask on the manager's "ff_executor". reset does nothing.
 */
package app.featureflags

import ec.FeatureFlagsManager
import ec.FeatureFlagsTask
import org.json.JSONObject

internal class FeatureFlagsResponseHandler(
    private val featureFlagsConfigsProvider: FeatureFlagsConfigsProvider,
    private val featureFlagsManager: FeatureFlagsManager
) : FeatureFlagsResponseListener {

    override fun applyFeatures(featuresResponse: JSONObject) {
        val featureFlagsJson = featuresResponse.optJSONObject("feature_flags")

        // If "feature_flags" is absent, featureFlagsJson is null and each setting takes its
        // default.
        val mode = featureFlagsJson?.optInt("mode", 2) ?: 2
        with(featureFlagsConfigsProvider) {
            this.mode = mode
            val limit = featureFlagsJson?.optInt("limit", 200) ?: 200
            storeLimit = limit
            val charLimit = featureFlagsJson?.optInt("char_limit", 70) ?: 70
            this.charLimit = charLimit

            // The stored mode decides which task the manager runs
            when (this.mode) {
                // Mode 0 runs the task with argument 1. Any other mode, including the default 2,
                // runs it with 0.
                0 -> featureFlagsManager.executors.execute("ff_executor", FeatureFlagsTask(featureFlagsManager, 1))
                else -> featureFlagsManager.executors.execute("ff_executor", FeatureFlagsTask(featureFlagsManager, 0))
            }
        }
    }

    override fun reset() {}
}
