/*
 * Persists a percentage rollout setting under a preference key and lets a features JSON response
 * overwrite its percentage.
 */
package app.features2

import ai.belmetor.library.percentagefeatures.PercentageFeature
import app.flags.JsonConfigurable
import app.percentage.updatePercentage
import app.prefs.DelegatedPreference
import org.json.JSONObject

class TcpConnectionReuseFeature : JsonConfigurable {
    private var config: PercentageFeature? by DelegatedPreference(
        key = "tcp_connection_reuse",
        default = PercentageFeature().apply {
            a = 1.0
        },
        converter = zf.b_2(),
    )
    private val configLazy = lazy { config }

    override fun applyJson(featuresResponse: JSONObject) {
        // A missing or non-numeric key yields the 1.0 fallback.
        val percentage = featuresResponse.optDouble("exp_an_tcp_connection_reuse", 1.0)
        // Reassigning writes the updated object back through the delegate; a null stored value
        // stays null and no percentage is applied.
        config = config?.apply { updatePercentage(percentage) }
    }

    override fun reset() {}
}
