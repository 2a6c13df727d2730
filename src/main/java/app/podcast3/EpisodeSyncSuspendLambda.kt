/*
 * Persists fetched episode bundles into the local podcast, episode and chapter stores, then
 * batches follow-up requests for episodes that carry an article id. It also starts a platform text
 * input session tied to a coroutine scope. Collectors are launched in that scope before the input
 * method request is built.
 */
package app.podcast3

import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.ui.platform.ViewConfiguration
import app.dispatch11.FeatureCoordinator
import chapters.ApiConfig
import collect.CollectorBlock
import app.audio.track.EpisodeDao
import app.audio.track.PodcastDao2
import episodecache.toCachedItem
import episodestatus.resolveAudioStatus
import fo.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import model.AudioIdentifier
import app.podcast.AudioItemBundle
import podcastmapping.toStored
import app.content.status.ListenedContentRepository
import app.content.status.ReadStatusRepository
import flow.n1_2
import app.handlers2.d_2
import app.handlers2.j_2
import app.handlers2.m1_2
import app.handlers2.p1_2
import app.handlers2.r_2

class EpisodeSyncSuspendLambda(
    private val readRepository: ReadStatusRepository,
    private val listenedContentRepository: ListenedContentRepository,
    private val episodeDao: EpisodeDao,
    private val featureCoordinator: FeatureCoordinator,
    private val podcastDao: PodcastDao2,
    private val apiConfig: ApiConfig,
) {
    suspend fun syncEpisodes(result: Result<List<AudioItemBundle>>) {
        // A failed result is dropped without a trace: nothing is written and nothing is scheduled.
        val items = result.getOrNull() ?: return
        // Identifiers are gathered across the whole loop, so the coordinator gets one batched call
        // instead of one call per episode.
        val invalidatedIds = mutableListOf<AudioIdentifier>()

        for (bundle in items) {
            val ds = bundle.episode
            ds.podcast?.let { metadata -> podcastDao.insertPodcast(metadata.toStored()) }
            val status = ds.record.resolveAudioStatus(readRepository, listenedContentRepository)
            episodeDao.insertEpisode(status.toCachedItem())
            // Only episodes with an article id are queued; for example, three bundles of which one
            // has an article id yield a one-element list.
            status.articleId?.let { ttl -> invalidatedIds.add(AudioIdentifier(status.id, ttl)) }
            // Chapters are keyed by the audio asset id, which is null when the resolved status has
            // no audio.
            bundle.chapters?.let { decisionResetTs -> apiConfig.saveChapters(status.audio?.assetId, decisionResetTs) }
        }

        // The coordinator is skipped when no episode had an article id, which includes an empty
        // bundle list.
        if (invalidatedIds.isNotEmpty()) {
            featureCoordinator.scheduleRequests(invalidatedIds)
        }
    }

    suspend fun CoroutineScope.startInputSession(
        keyboardType: n1_2?,
        state: p1_2,
        keyboardActions: m1_2,
        keyboardOptions: j_2,
        platformTextInputSession: PlatformTextInputSession,
        imeOptions: k_2,
        offsetMapping: Function1<*, *>,
        textToolbarHandler: Function0<*>,
        layoutResultCallback: ViewConfiguration,
        onLeaveApp: Function1<*, *>,
    ): Unit {
        // UNDISPATCHED runs this collector on the current thread up to its first suspension, so it
        // is already active before the input method request is built.
        launch(start = CoroutineStart.UNDISPATCHED, block = CollectorBlock(state, keyboardOptions, null, 3))
        keyboardType?.let {
            launch(block = CollectorBlock(keyboardType, keyboardOptions, null, 4))
        }

        val reconciledListener = r_2(state, keyboardActions, keyboardOptions, this)

        // startInputMethod suspends for the whole input session and never returns normally, so
        // this function ends only when its coroutine is cancelled.
        d_2(
            state,
            imeOptions,
            keyboardOptions,
            offsetMapping,
            reconciledListener,
            keyboardActions,
            textToolbarHandler,
            layoutResultCallback,
            onLeaveApp,
        ).also { requestParams ->
            platformTextInputSession.startInputMethod(requestParams)
        }
    }
}
