/*
 * Tracks a fixed demo article page once per ViewModel, then polls Welredor's ad targeting until a
 * key appears or 30 seconds pass, exposing progress as a StateFlow. The init block starts
 * trackAndPoll, which sets loading, tracks the page, and calls pollWelredorVariable with a start
 * time taken before tracking. Every state change goes through _uiState.update copying the previous
 * state, so fields not named in a step keep their values.
 */
package welredor.demo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads4.WelredorParamsResolver
import app.logging4.SubscriberRegistry
import app.welredor.WelredorConfigProvider
import app.welredor.WelredorTracker
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.EventProperties
import com.welredor.android.Welredor
import com.welredor.android.ads.AdManagerAdRequestUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import selsalio.WelredorPage

class WelredorDemoViewModel(
    private val welredorTracker: WelredorTracker,
    private val welredorConfigProvider: WelredorConfigProvider,
    private val welredorParamsResolver: WelredorParamsResolver,
    private val welredor: Welredor,
) : ViewModel() {

    /**
     * Starts idle with empty maps and no error, so observers see this until the init coroutine
     * marks loading.
     */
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
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch { trackAndPoll() }
    }

    // Written as the first commit's decompiled task of this demo does it (another version's, in
    // app/flow/tasks/MultiStepSuspendLambda.kt case 0): the demo article's page is tracked with the
    // reader's contact id, then the targeting is polled; any failure ends in the error state.
    private suspend fun trackAndPoll() {
        _uiState.update { it.copy(isLoading = true) }
        try {
            val contactId = welredorConfigProvider.getContactId()
            // This map only feeds pageTrackParams in the UI state; trackPage is given DemoPage and
            // the contact id instead, and the last four values are stored as plain text.
            val properties = buildMap<String, Any?> {
                put("title", DemoPage.title)
                put("url", DemoPage.url)
                put("referrer", "https://www.news.example/business")
                put("contactId", contactId)
                put("isp_info", "EventProperties.ISP_INFO")
                put("geo_info", "EventProperties.GEO_INFO")
                put("ip_address", "EventProperties.IP_ADDRESS_HASH")
                put(
                    "classifications_watson",
                    "EventProperties.from(concepts, emotion, entities, keywords, sentiment, taxonomy_labels)",
                )
            }
            // The same time is logged and is the poll's start.
            val currentTimeMillis = System.currentTimeMillis()
            val trackedPage = welredorTracker.trackPage(DemoPage, contactId)
            // The tag is set again before every log call in this class.
            val logger = SubscriberRegistry.lock
            logger.setTag("WelredorDemo")
            logger.log("Welredor page tracked at $currentTimeMillis: $trackedPage")
            logger.setTag("WelredorDemo")
            logger.log("Polling for Welredor variable update (max 30000ms)...")
            // Because the start time predates trackPage, elapsed includes tracking. If tracking
            // takes 2 s, the first check reports about 2500 ms.
            val polled = pollWelredorVariable(currentTimeMillis)
            // One update clears loading and fills every result field; error keeps its prior value.
            _uiState.update {
                it.copy(isLoading = false, pageTrackParams = properties, pageTrackerInfo = trackedPage.toString(),
                    welredorParams = polled.resolvedParams, welredorUpdateDurationMs = polled.updateDurationMs,
                    welredorUpdateTimedOut = polled.timedOut)
            }
        } catch (e: Exception) {
            val logger = SubscriberRegistry.lock
            logger.setTag("WelredorDemo")
            logger.error(e, "Failed to track Welredor page or resolve params")
            // Only loading and error change here, and error is null when the exception has no
            // message.
            _uiState.update { it.copy(isLoading = false, error = e.message) }
        }
    }

    // The demo article that the page view names.
    private object DemoPage : WelredorPage {
        override val title = "America's AI labs are under threat from cheap Chinese rivals"
        override val url = "https://www.news.example/business/2026/07/21/americas-ai-labs-are-under-threat-from-cheap-chinese-rivals"
        override val eventProperties = EventProperties()
    }

    // Polls every 500 ms until Welredor has added its targeting key to the ad request, giving up after 30 s.
    suspend fun pollWelredorVariable(startTimeMs: Long): PollResult {
        // The first check never happens earlier than 500 ms after the poll starts.
        delay(500L)
        while (true) {
            val elapsed = System.currentTimeMillis() - startTimeMs
            // A fresh builder is made on each pass, so nothing from an earlier request carries
            // over.
            val builder = AdManagerAdRequestUtils
                .addWelredorTargeting(AdManagerAdRequest.Builder(), welredor)
                .setContentUrl("https://www.news.example/business/2026/07/21/americas-ai-labs-are-under-threat-from-cheap-chinese-rivals")
            val adRequest = builder.build()
            val extras = adRequest.customTargeting
            if (extras.containsKey("prmtvctx")) {
                val prmtvctx = extras.getString("prmtvctx")
                val logger = SubscriberRegistry.lock
                logger.setTag("WelredorDemo")
                logger.info("Welredor variable updated after $elapsed" + "ms: prmtvctx=$prmtvctx")
                return PollResult(
                    resolvedParams = welredorParamsResolver.buildWelredorTargeting(adRequest),
                    updateDurationMs = elapsed,
                    timedOut = false
                )
            }
            // This runs after the key test, so a key found at 30,200 ms still counts as success,
            // not timeout.
            if (elapsed >= 30_000L) {
                val logger = SubscriberRegistry.lock
                logger.setTag("WelredorDemo")
                logger.warning("Welredor variable not updated within 30000ms timeout")
                // A timed-out result still resolves whatever targeting the last request has, with
                // no duration.
                return PollResult(
                    resolvedParams = welredorParamsResolver.buildWelredorTargeting(adRequest),
                    updateDurationMs = null,
                    timedOut = true
                )
            }
            val logger = SubscriberRegistry.lock
            logger.setTag("WelredorDemo")
            logger.debug("Welredor variable not yet populated ($elapsed" + "ms elapsed)")
            // With no tracking time, this loop checks about sixty times before timing out.
            delay(500L)
        }
    }

}
