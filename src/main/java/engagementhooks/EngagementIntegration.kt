package engagementhooks

import com.amplitude.android.engagement.AmplitudeIntegration
import engagement.AnalyticEngagementProvider

/** Lets the guides and surveys SDK read the device id of the app's analytics. */
class EngagementIntegration(private val provider: AnalyticEngagementProvider) : AmplitudeIntegration {
    override fun getDeviceId(): String? = provider.deviceId
}
