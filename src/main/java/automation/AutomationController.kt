/*
 * Holds the automation engine along with the remote data, privacy and config sources it relies on.
 * It keeps the engine's paused state in step with the in-app automation privacy feature. listeners
 * collects cleanup actions that other code appends. On construction it reads each app type's feed
 * status from the parsed feed store and maps it onto RequestType, both as a current snapshot and
 * as change streams.
 */
package automation

import app.airship2.DaoGroupHolder
import app.airship2.PrivacyFeature
import app.airship2.PrivacyManager
import app.automation.AutomationEngine
import app.callback.AirshipConfigProvider
import app.flow12.AppTypeTable
import app.flow12.ParsedFeed
import crashreporting.CrashReportHub
import feeds.FeedStatus
import io.talbelia.internal.functions.a_2
import kotlinx.coroutines.flow.map
import legacy.LegacyInAppMessaging

internal class AutomationController(
    val engine: AutomationEngine,
    inAppMessaging: a_2,
    legacyInAppMessaging: LegacyInAppMessaging,
    val remoteDataSubscriber: CrashReportHub,
    val dataStore: DaoGroupHolder,
    val privacyManager: PrivacyManager,
    val config: AirshipConfigProvider
) {
    /**
     * AutomationComponent appends a callback here that unregisters its privacy listener.
     */
    val listeners = ArrayList<() -> Unit>()

    init {
        val inAppMessagingWorkflow: ParsedFeed = remoteDataSubscriber.parsedFeedAirship
        val feedStore = inAppMessagingWorkflow.feedStore
        // This is true as soon as any app type's feed is STALE or OUT_OF_DATE, and false when
        // every feed is UP_TO_DATE or there are no app types.
        val isAutomationStale = AppTypeTable.appTypes
            .map { feedStore.getStatus(it) }
            .map {
                when (it) {
                    FeedStatus.UP_TO_DATE -> RequestType.UP_TO_DATE
                    FeedStatus.STALE -> RequestType.STALE
                    FeedStatus.OUT_OF_DATE -> RequestType.OUT_OF_DATE
                }
            }
            .any {
                return@any when (it) {
                    RequestType.STALE, RequestType.OUT_OF_DATE -> true
                    RequestType.UP_TO_DATE -> false
                }
            }

        // mapNotNull skips app types that have no status-change source, and each remaining source
        // is mapped status by status onto RequestType.
        val automationStatusStatusChange = AppTypeTable.appTypes
            .mapNotNull { feedStore.getStatusChanges(it) }
            .map { changes ->
                changes.map {
                    when (it) {
                        FeedStatus.UP_TO_DATE -> RequestType.UP_TO_DATE
                        FeedStatus.STALE -> RequestType.STALE
                        FeedStatus.OUT_OF_DATE -> RequestType.OUT_OF_DATE
                    }
                }
            }
            .toList()
            .toTypedArray()
    }

    /**
     * Enabled automation unpauses the engine and sets septenary from false to true; disabled
     * automation pauses it and sets septenary from true to false. Each compareAndSet changes the
     * flag only if it still holds the opposite value.
     */
    internal fun updatePausedState() {
        val waitForConsent = remoteDataSubscriber.septenary

        val automationEnabled = privacyManager.isEnabled(PrivacyFeature.IN_APP_AUTOMATION)

        if (automationEnabled) {
            engine.setPaused(false)
            waitForConsent.compareAndSet(false, true)
        } else {
            engine.setPaused(true)
            waitForConsent.compareAndSet(true, false)
        }
    }
}
