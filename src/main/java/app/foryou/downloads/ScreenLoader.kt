/*
 * Runs one long-lived collection inside a coroutine, chosen by variant. Variant 0 assembles the
 * downloads screen feed from several flows into one combined flow, and collects it into the host
 * view model: edition downloads joined with weekly editions read from the database, episode
 * download states, the host's filter state and preference updates. Variant 1 observes
 * download-queue phases and the other variant observes episode removals. Each collects with an
 * AirshipDebugState built from the host and the variant index. Each call suspends until its flow
 * ends or the scope is cancelled.
 */
package app.foryou.downloads

import kotlinx.coroutines.CoroutineScope
import ni1.CombinedFlow
import ni1.FlowOperator
import ni1.OnEachFlow
import app.videohome.SuspendWrapper
import app.coroutine5.FlowAdapter
import app.podcast.EpisodeMappingFunction
import app.coroutine.FlowEmitAdapter
import app.coroutine.EmitDispatcher
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.download6.DownloadManager2
import app.emit.HomeCollectionSource
import app.belmetor.tagged.TaggedDelegate
import app.editions.WeeklyEditionsLoader
import app.home2.SuspendLambdaHandler
import app.bootstrap.AppUtils

class ScreenLoader(
    private val host: ForYouDownloadsViewModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val useCases = host.useCases
                val editionDownloads = useCases.editionDownloads
                // The cast requires the download provider to be a DownloadManager2. Any other
                // implementation throws ClassCastException here.
                val downloadStates = (editionDownloads.downloadProvider as DownloadManager2).downloadStates
                val downloads = FlowOperator.distinctUntilChanged(FlowEmitAdapter(27, downloadStates, editionDownloads))
                val repository = (editionDownloads.collectionSource as HomeCollectionSource).repository
                // The database and the weekly_editions table name are passed in, so this flow is
                // tied to that table.
                val weeklyEditions = AppUtils.createFlow(
                    repository.database,
                    false,
                    arrayOf("weekly_editions"),
                    WeeklyEditionsLoader(repository, 1),
                )
                val editions = FlowOperator.distinctUntilChanged(
                    SuspendWrapper(downloads, FlowAdapter(weeklyEditions, 5), EpisodeMappingFunction(3, 1, null), 6),
                )
                val editionsFlow = FlowEmitAdapter(21, editions, host)
                val episodes = useCases.episodes
                // Needs a TaggedDelegate whose provider is a DownloadManager2. Otherwise the casts
                // throw.
                val episodeStates = ((episodes.delegate as TaggedDelegate).downloadProvider as DownloadManager2).downloadStates
                // Each new distinct episode download state restarts the inner flow built from
                // episodes, cancelling the previous one.
                val latest = FlowOperator.flatMapLatest(
                    FlowOperator.distinctUntilChanged(EmitDispatcher(episodeStates, 25)),
                    SuspendLambda(null, episodes, 17),
                )
                val episodesFlow = FlowEmitAdapter(20, latest, host)
                // flowOn moves the upstream combining work onto the host's IO dispatcher. The
                // collector below keeps the caller's context.
                val combined = FlowOperator.flowOn(
                    CombinedFlow(
                        arrayOf(editionsFlow, episodesFlow, host.filterState, useCases.preferences.updates),
                        DownloadsCombiner(5, null),
                    ),
                    host.ioDispatcher,
                )
                // The host handler runs on each combined value before the collector receives it.
                OnEachFlow(combined, SuspendLambdaHandler(host, null, 12)).collect(AirshipDebugState(host, 0))
            }
            1 -> host.useCases.downloadQueue.observeDownloadPhases().collect(AirshipDebugState(host, 1))
            else -> host.useCases.episodeStore.observeEpisodeRemovals().collect(AirshipDebugState(host, 2))
        }
    }
}
