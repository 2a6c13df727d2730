/*
 * Runs one edition screen task for WeeklyViewModel, chosen by variant. The tasks are: checking TTS
 * audio updates for the edition's articles, gating the audio queue builder behind the audio
 * subscription, and podcast cleanup. The others are subscribing to status and loading sections,
 * collecting network status, scheduling the prefetch worker, or saving the last scroll position.
 * Each branch reads ids and use cases from the shared view model and reports only through emitted
 * events or view model calls, so invoke returns nothing.
 */
package app.coroutine4

import app.entitlement.SubscriptionEntitlement
import app.network.NetworkStatusCollector
import app.podcast.PodcastCleanupParams
import app.subscription.SubscriptionCheckParams
import app.tracks.EventNameParam
import app.tts.TtsAudioUpdateParams
import app.usecases.LastSavedPosition
import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker
import ol1.d_2
import ww.c0_2
import ww.l0
import ww.n0_2
import ww.p

/** Runs one of the edition loading tasks of [WeeklyViewModel], chosen by [variant]. */
public class EditionLoadCoroutine(
    private val viewModel: WeeklyViewModel,
    private val variant: Int,
) {

    public suspend fun invoke() {
        // Variants 0 to 5 each pick a task; any other value, for example 6, saves the last
        // position.
        when (variant) {
            0 -> {
                val checkTtsAudioUpdates = viewModel.weeklyUseCases.checkTtsAudioUpdates
                val articleIds = viewModel.editionArticleIds()
                checkTtsAudioUpdates.invoke(TtsAudioUpdateParams(articleIds))
            }
            1 -> {
                val useCases = viewModel.weeklyUseCases
                // The queue_build_start event is tracked before the entitlement check, so it is
                // recorded even when the paywall is shown.
                useCases.editionAudioAnalytics.track(EventNameParam("queue_build_start"))
                val paywallReason = useCases.hasActiveSubscription
                    .invoke(SubscriptionCheckParams(SubscriptionEntitlement.ARTICLE_AUDIO))
                    .paywallReason()

                if (paywallReason != null) {
                    viewModel.emitEvent(
                        NavigateToPaywall(paywallReason, shouldClearPreviousPaywallScreens = false)
                    )
                } else {
                    // The current edition id takes priority over the screen's edition id; when
                    // both are null, the queue is built for an empty string id.
                    val id = viewModel.currentEditionId() ?: viewModel.editionId() ?: ""
                    viewModel.emitEvent(
                        NavigationEvent.NavigateToBuildQueue(
                            editionId = id,
                        )
                    )
                }
            }
            2 -> {
                val useCases = viewModel.weeklyUseCases
                useCases.podcastDownloadRepository.permanentError(true)
                // The podcast download repository gets permanentError(true) before the cleanup
                // controller runs with default params.
                useCases.podcastDeleteOnAppForegroundCoroutineController.invoke(PodcastCleanupParams())
            }
            3 -> {
                // This uses the same fallback as variant 1, but a missing id only skips the status
                // subscription; sections still load when a brand code exists.
                val id = viewModel.currentEditionId() ?: viewModel.editionId()
                if (id != null) {
                    viewModel.subscribeToTnbStatus(id)
                }
                val brandCode = viewModel.brandCode()
                if (brandCode != null) {
                    viewModel.loadSections(brandCode)
                }
            }
            4 -> {
                // collect suspends while the network status flow keeps emitting, so this invoke
                // returns only when that flow completes or the coroutine is cancelled.
                viewModel.weeklyUseCases.connectionManager
                    .networkStatus()
                    .collect(NetworkStatusCollector(viewModel, 22))
            }
            5 -> {
                val workManager = viewModel.workManagerRef.workManager as n0_2
                val workInfos = workManager.f("BrowseEditionPrefetchWorker").b.get()!!
                // Only the first work entry is checked; an empty list gives a null state, which
                // passes the check below and schedules the worker.
                val state = workInfos.firstOrNull()?.b

                // A worker that is ENQUEUED, RUNNING or BLOCKED is left alone; any other state, or
                // null, leads to a new request.
                if (state != l0.ENQUEUED &&
                    state != l0.RUNNING &&
                    state != l0.BLOCKED
                ) {
                    d_2.a.a("Prefetch: Executing worker...")
                    val requestBuilder = c0_2(BrowseEditionPrefetchWorker::class.java, 0)
                    requestBuilder.j()
                    val request = requestBuilder.a("browse-edition-prefetch-collection-worker").c()
                    // The request is enqueued under the same unique name queried above, with
                    // policy p.KEEP.
                    workManager.a("BrowseEditionPrefetchWorker", p.KEEP, request).R()!!
                } else {
                    d_2.a.a("Prefetch: worker still running")
                }
            }
            else -> {
                val editionId = viewModel.editionId()
                // A null or empty edition id skips saving, so a position is stored only against a
                // non-empty edition id.
                if (!editionId.isNullOrEmpty()) {
                    d_2.a.a(
                        "Storing last saved position ${viewModel.lastPositionSection} " +
                            "${viewModel.lastPositionItem} ${viewModel.lastPositionOffset}"
                    )
                    // Section, item and offset are whatever values the view model holds when this
                    // runs.
                    viewModel.weeklyUseCases.preferencesProvider.saveLastPosition(
                        LastSavedPosition(
                            editionId,
                            viewModel.lastPositionSection,
                            viewModel.lastPositionItem,
                            viewModel.lastPositionOffset
                        )
                    )
                }
            }
        }
    }
}
