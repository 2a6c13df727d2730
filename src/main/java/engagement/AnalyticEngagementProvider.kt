package engagement

import android.content.Context
import android.content.res.Configuration
import com.amplitude.android.engagement.AmplitudeEngagement

/** The in-app guides and surveys SDK, with what it needs from the app. */
interface AnalyticEngagementProvider {
    val context: Context
    val deviceId: String?
    val engagement: AmplitudeEngagement

    /** Gives the SDK the current configuration (dark mode, locale). */
    fun applyConfiguration(configuration: Configuration)

    /** Follows the app's analytics and hands the SDK what it reacts to; runs until cancelled. */
    suspend fun observeEngagement()
}
