package engagement

import android.content.Context
import android.content.res.Configuration
import com.amplitude.android.engagement.AmplitudeEngagement
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The guides and surveys SDK with the app's device id. Screens are passed to [screens]; while
 * [observeEngagement] runs, each one goes on to the SDK.
 */
class DefaultAnalyticEngagementProvider(
    override val context: Context,
    override val deviceId: String?,
    override val engagement: AmplitudeEngagement,
) : AnalyticEngagementProvider {
    private val darkModeState = MutableStateFlow(false)

    /** Whether the configuration last applied was in night mode. */
    val darkMode: StateFlow<Boolean> = darkModeState.asStateFlow()

    /** The screens the user opens, for the SDK. */
    val screens = MutableSharedFlow<String>(extraBufferCapacity = 16)

    override fun applyConfiguration(configuration: Configuration) {
        darkModeState.value =
            (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    override suspend fun observeEngagement() {
        screens.collect { engagement.screen(it) }
    }
}
