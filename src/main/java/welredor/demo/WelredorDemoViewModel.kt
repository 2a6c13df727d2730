package welredor.demo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads4.RemoteFlag
import app.background.SuspendTaskBody
import app.delegates.MultiplexedDelegate
import app.logging4.SubscriberRegistry
import app.telemetry2.AdRequest
import app.telemetry2.AdRequestBuilder
import com.google.firebase.messaging.r_2
import com.welredor.android.Welredor
import com.welredor.android.ads.AdManagerAdRequestUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WelredorDemoViewModel(
    private val welredorTracker: MultiplexedDelegate,
    private val welredorConfigProvider: r_2,
    private val welredorParamsResolver: RemoteFlag,
    private val welredor: Welredor,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        WelredorDemoUiState(
            isLoading = false,
            pageTrackParams = emptyMap(),
            pageTrackerInfo = null,
            welredorParams = emptyMap(),
            welredorUpdateDurationMs = null,
            welredorUpdateTimedOut = false,
            error = null
        )
    )
    val uiState: StateFlow<WelredorDemoUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch(block = SuspendTaskBody(this, null, 29))
    }

    // Polls every 500 ms until Welredor has added its targeting key to the ad request, giving up after 30 s.
    suspend fun pollWelredorVariable(startTimeMs: Long): PollResult {
        // The first check runs at least 500 ms after the call.
        delay(500L)
        while (true) {
            // Elapsed time counts from the caller's start time, so time spent before this call
            // uses up part of the 30 s budget.
            val elapsed = System.currentTimeMillis() - startTimeMs
            // The request is rebuilt on every pass, so each check sees the targeting as it is at
            // that moment.
            val builder = AdManagerAdRequestUtils
                .addWelredorTargeting(AdRequestBuilder(22), welredor)
                .setContentUrl("https://www.news.example/business/2026/07/21/americas-ai-labs-are-under-threat-from-cheap-chinese-rivals")
            val adRequest = AdRequest(builder)
            val requestData = adRequest.requestData
            // Polling stops when the key is present, even if its value is null.
            if (requestData.extras.containsKey("prmtvctx")) {
                val prmtvctx = requestData.extras.getString("prmtvctx")
                val logger = SubscriberRegistry.lock
                logger.setTag("WelredorDemo")
                logger.info("Welredor variable updated after $elapsed" + "ms: prmtvctx=$prmtvctx")
                return PollResult(
                    resolvedParams = welredorParamsResolver.buildWelredorTargeting(adRequest),
                    updateDurationMs = elapsed,
                    timedOut = false
                )
            }
            // The timeout is checked after the key, so a key that arrives on the last pass still
            // counts as success. Checks run about every 500 ms, so the timeout can fire slightly
            // after 30000 ms, for example at 30400 ms.
            if (elapsed >= 30_000L) {
                val logger = SubscriberRegistry.lock
                logger.setTag("WelredorDemo")
                logger.warning("Welredor variable not updated within 30000ms timeout")
                // On timeout, the parameters still come from the last request that was built.
                return PollResult(
                    resolvedParams = welredorParamsResolver.buildWelredorTargeting(adRequest),
                    updateDurationMs = null,
                    timedOut = true
                )
            }
            val logger = SubscriberRegistry.lock
            logger.setTag("WelredorDemo")
            logger.debug("Welredor variable not yet populated ($elapsed" + "ms elapsed)")
            delay(500L)
        }
    }

}
