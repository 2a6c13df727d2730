package tracking

import android.content.Context
import com.conviva.sdk.ConvivaAnalytics

/**
 * Starts the video-analytics SDK with a customer key and, when set, a gateway URL (the setting
 * that points it at a server).
 */
class ConvivaAnalyticsSession(
    private val context: Context,
    private val customerKey: String,
    private val gatewayUrl: String?,
) {
    @Volatile
    var isInitialized: Boolean = false
        private set

    fun initialize() {
        if (isInitialized) return
        val settings = HashMap<String, Any>()
        if (gatewayUrl != null) settings["gatewayUrl"] = gatewayUrl
        ConvivaAnalytics.init(context, customerKey, settings)
        isInitialized = true
    }
}
