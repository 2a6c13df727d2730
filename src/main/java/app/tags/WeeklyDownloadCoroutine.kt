/*
 * Automatically queues the latest weekly edition for download. The remote flag and the user's
 * background-download setting must both be on, and a network must be available. Each failed check
 * logs and returns without queuing. When the latest edition id is fetched, a non-entitled user
 * stops the flow. Otherwise the edition is queued only if it has no download record, or its record
 * shows it as not downloaded or failed.
 */
package app.tags

import entitlement.SubscriptionEntitlement as ContentType
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.coroutine.blocks.WeeklyFetcher
import app.coroutine4.ForegroundDownloadParam
import app.subscription2.MainPaywallTypeRepository
import app.flow.collect.SharedPrefsHelper
import download.DownloadType
import app.task2.DownloadState2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import network.CheckIsNetworkAvailableUseCase
import timber.log.Timber
import weeklydomain.EditionDownloadStore

class WeeklyDownloadCoroutine(
    private val configHolder: DefaultFlagResolver,
    private val downloadManager: EditionDownloadStore,
    private val getLatestWeekEditionUseCase: WeeklyFetcher,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val predicate: MainPaywallTypeRepository,
) {

    suspend fun downloadLatestWeekly(dependencies: ForegroundDownloadParam): Unit = coroutineScope {
        Timber.d("Automatic weekly download use case")

        // Both must hold: the remote flag, defaulting to false, compared against true, and the
        // stored preference, defaulting to false when absent.
        var autoDownloadEnabled = configHolder.resolveWithDefault(DefaultFlagParam(RemoteConfigKey.AUTO_DOWNLOADS, false)) == true &&
            sharedPrefsHelper.getBoolean("setting_edition_bg_download_enabled", false)

        if(!autoDownloadEnabled) {
            Timber.d("Automatic weekly download feature/setting is disabled")
            return@coroutineScope
        }

        // Without a connection nothing is queued, and the check is not retried here.
        if(!checkIsNetworkAvailableUseCase()) {
            Timber.d("No network connection")
            return@coroutineScope
        }

        // The fetch yields a Result; a failure is only logged and does not stop the caller.
        getLatestWeekEditionUseCase.fetch().onSuccess { id ->

            Timber.d("Latest weekly edition download is available with id = $id")

            // A non-null paywall type for article content is treated as a non-entitled user; null
            // lets the download proceed.
            val paywallType = predicate.getPaywallType(ContentType.ARTICLE)

            if(paywallType != null) {

                Timber.d("Entitlement checks: non-entitled user, paywallType = $paywallType")
                return@coroutineScope

            } else {

                // Takes only the first emitted state as a snapshot rather than collecting further
                // updates.
                val downloadState = downloadManager.observe(id).first()

                // A missing record, not downloaded or failed leads to a new request; any other
                // state is left alone so the same edition is not queued twice.
                if(downloadState == null ||
                    (downloadState.state == DownloadState2.NOT_DOWNLOADED ||
                            downloadState.state == DownloadState2.FAILED)) {
                    Timber.d("Put latest weekly edition to the download request queue")
                    putDownloadEdition(id, "foreground")
                } else {
                    Timber.d("Latest weekly edition is already queued/downloading/downloaded")
                }

            }

        }.onFailure { error ->

            Timber.d("Latest weekly edition download is not available. $error")

        }

    }

    /**
     * Queues the edition's archives as the weekly tab's download does; with the download network
     * preference at Wi-Fi only (its stored 0, the default) the request waits for Wi-Fi.
     */
    private fun putDownloadEdition(id: String, mode: String) {
        // Any stored preference value other than 0 lets the request use any network.
        downloadManager.queue(id, DownloadType.EDITION_ZIP, wifiOnly = sharedPrefsHelper.getInt("setting_dw_nw_preference", 0) == 0)
    }

}
