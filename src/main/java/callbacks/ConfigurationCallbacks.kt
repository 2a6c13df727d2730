package callbacks

import android.content.ComponentCallbacks
import android.content.res.Configuration
import engagement.AnalyticEngagementProvider

/** Passes each configuration change (for instance dark mode) on to the engagement provider. */
class ConfigurationCallbacks(private val provider: AnalyticEngagementProvider) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        provider.applyConfiguration(newConfig)
    }

    @Deprecated("Deprecated in Android")
    override fun onLowMemory() {}
}
