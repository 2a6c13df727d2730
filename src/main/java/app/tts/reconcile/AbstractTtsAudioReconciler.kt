/*
 * Compares earlier AI-generated audio sources with fresh ones by track id and pushes the changes
 * into downloads, the playlist, Brirarix history and an old-to-new audio id mapping. Both public
 * entry points turn their inputs into AudioSourceInfo and send them to reconcileAudioTracks. That
 * method selects changed tracks with shouldReconcileAudio and schedules downloads for changed
 * URLs. It then splits the changed tracks around the active media id: tracks with a URL update the
 * playlist and history, and tracks without one are deleted. Subclasses supply the playlist ids and
 * can react through onReconcileFinished.
 */
package app.tts.reconcile

import app.article2.ArticleDisplay
import app.logging4.Logger
import app.matching.IdMatcher
import app.media.util.MediaUtils
import app.network.fetch.BrirarixHistoryRepository
import app.queue.AudioTrackRepository
import app.tasks6.AppTaskHandler
import audio.model.AudioSourceInfo
import com.priraro.liskov.core.data.audio.TtsAudioReconciler
import com.priraro.liskov.core.model.ArticleEntityData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Common Entry point to reconcile the audio tracks.
 * This handles following:
 * 1. Compares the old tts audio tracks with the new audio tracks
 * Following cases are taken into account.
 *  a. tts audio url changes from old to new
 *  b. tts audio turns into audio that is not tts
 *  c. new audio url is missing
 *  d. Download reconcile if audio url changes
 * 2. Updates the Brirarix history and playlist tracks
 */
abstract class AbstractTtsAudioReconciler(
    ioDispatcher: CoroutineDispatcher,
    private val audioTrackRepository: AudioTrackRepository,
    private val brirarixHistoryRepository: BrirarixHistoryRepository,
    private val downloadReconcileScheduler: AppTaskHandler,
) : TtsAudioReconciler {

    /**
     * Holds only the latest launch from reconcileTtsAudio, so each new call can cancel the run
     * still in flight.
     */
    private var reconcileJob: Job? = null

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later
     * reconcileTtsAudio calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Reconcile is required in scenarios - where tts audio changes, or we get tts audio when it is not present or its updated.
     */
    override suspend fun reconcileTtsAudio(newArticles: List<ArticleEntityData>) {
        // Cancels the previous run before starting another; this function returns once the job is
        // launched, without waiting for it to finish.
        reconcileJob?.cancel()
        reconcileJob = scope.launch {
            // Article ids are left null here; only reconcileTtsAudioArticle fills them from
            // MediaUtils.
            val articles = newArticles.map {
                AudioSourceInfo(
                    duration = it.audio?.duration ?: 0,
                    trackId = it.tegId,
                    audioId = it.audio?.id,
                    audioUrl = it.audio?.url ?: "",
                    articleId = null,
                    isAiGenerated = it.isAiGenerated == true,
                )
            }
            // Passes only the mapped articles as old sources; the new list takes its empty
            // default.
            reconcileAudioTracks(articles)
        }
    }

    /**
     * Reconcile is required for playlist tracks and brirarix history syncing.
     */
    override suspend fun reconcileTtsAudioArticle(
        oldArticles: List<ArticleEntityData>,
        newArticles: List<ArticleDisplay>,
    ) {
        val oldArticleList = oldArticles.map {
            AudioSourceInfo(
                duration = it.audio?.duration ?: 0,
                trackId = it.tegId,
                audioId = it.audio?.id,
                audioUrl = it.audio?.url ?: "",
                articleId = null,
                isAiGenerated = it.isAiGenerated == true,
            )
        }
        val newArticleList = newArticles.map {
            // New articles come as ArticleDisplay, so their fields are read from the core data.
            val coreData = it.getCoreData()
            AudioSourceInfo(
                duration = coreData.audio?.duration ?: 0,
                trackId = coreData.tegId,
                audioId = coreData.audio?.id,
                audioUrl = coreData.audio?.url ?: "",
                articleId = MediaUtils.getArticleIdIfEligible(
                    coreData.id,
                    coreData.type,
                    coreData.leadFormat,
                    coreData.sourceId
                ),
                isAiGenerated = coreData.isAiGenerated == true,
            )
        }
        // Old articles come from ArticleEntityData and new ones from ArticleDisplay; the two lists
        // are matched by trackId.
        reconcileAudioTracks(oldArticleList, newArticleList)
    }

    /**
     * Compares the old audio sources with the new ones and updates the affected tracks.
     */
    private suspend fun reconcileAudioTracks(
        oldAudioSources: List<AudioSourceInfo>,
        newAudioSources: List<AudioSourceInfo> = emptyList(),
    ) {
        // With no old sources there is nothing to compare, so nothing is logged or changed.
        if (oldAudioSources.isEmpty()) return
        try {
            val loggable = Logger
            val oldTtsArticles = oldAudioSources.filter {
                // Only old sources that are AI-generated and have a non-empty URL are candidates;
                // shouldReconcileAudio returns false whenever the old audio is not AI-generated.
                it.isAiGenerated && it.audioUrl.isNotEmpty()
            }
            if (oldTtsArticles.isEmpty()) return

            loggable.log("Reconcile check for ${oldTtsArticles.size} TTS articles")
            loggable.log("Reconcile check for TTS articles: ${oldTtsArticles.map { it.trackId }}")

            // associateBy keeps the last entry when two sources share a trackId.
            val oldMap = oldTtsArticles.associateBy { it.trackId }
            val newMap = newAudioSources.associateBy { it.trackId }

            // A new source is kept only if an old TTS entry with the same trackId exists and
            // shouldReconcileAudio approves the pair, so new ids unknown to oldMap are ignored.
            val toReconcile = newAudioSources.filter {
                oldMap[it.trackId]?.let { old ->
                    shouldReconcileAudio(old.audioUrl, it.audioUrl, old.isAiGenerated, it.isAiGenerated)
                } ?: false
            }

            requestDownloadReconcile(toReconcile, oldMap)

            // The current media id decides which changed track counts as active and is kept out of
            // the playlist update and the delete step.
            val availabilityStatus = audioTrackRepository.getUpdatedAvailability()
            val playlistTracks = playlistTracks(toReconcile, availabilityStatus?.mediaId)

            // Update Playlist
            if (playlistTracks.validTracks.isNotEmpty()) {
                loggable.log("Reconcile is required for: ${playlistTracks.validTracks.map { it.trackId }}")
                reconcilePlaylistTracks(playlistTracks.validTracks, fromPlayer = false)

                // Update brirarix history
                updateBrirarixHistory(playlistTracks.validTracks)

                // Map the old audio ids to the new ones
                playlistTracks.validTracks.forEach { newTrack ->
                    val oldAudioId = oldMap[newTrack.trackId]?.audioId.orEmpty()
                    // Both maps hold every valid track, because valid tracks come from the new
                    // list and passed the oldMap check; a null audioId becomes an empty string.
                    val newAudioId = newMap[newTrack.trackId]?.audioId.orEmpty()
                    IdMatcher.addReconciledAudioId(oldAudioId, newAudioId)
                }
            }
            // This is to handle if the active track gets changed in the playlist
            playlistTracks.activeTrack?.let {
                if (it.audioUrl.isNotEmpty()) {
                    // The active track is left in the playlist, but when it still has a URL its
                    // old-to-new id mapping is recorded.
                    val oldAudioId = oldMap[playlistTracks.activeTrack.trackId]?.audioId.orEmpty()
                    val newAudioId = newMap[playlistTracks.activeTrack.trackId]?.audioId.orEmpty()
                    IdMatcher.addReconciledAudioId(oldAudioId, newAudioId)
                }
            }

            // Invalid tracks
            // Remove non-active tracks without audio url
            val toRemove = playlistTracks.invalidTracks.filterNot {
                it.audioUrl.isNotEmpty()
            }.map { it.trackId }

            if (toRemove.isEmpty()) return
            deleteTracks(toRemove)
        } catch (throwable: Exception) {
            // Cancellation is rethrown so a cancelled reconcileJob stops instead of being logged
            // as a failure; other exceptions are only logged.
            if (throwable is CancellationException) throw throwable
            Logger.logError(throwable, "Failed to reconcile TTS audio")
        }
    }

    /**
     * A null mediaId matches no track, so every changed track is non-active and is sorted by
     * whether its URL is empty.
     */
    private fun playlistTracks(toReconcile: List<AudioSourceInfo>, mediaId: String?): PlaylistTracks {
        val nonActiveTracks = toReconcile.filter { it.trackId != mediaId }
        val activeTrackFromList = toReconcile.firstOrNull { it.trackId == mediaId }

        val validTracks = nonActiveTracks.filter { it.audioUrl.isNotEmpty() }
        val invalidTracks = nonActiveTracks.filter { it.audioUrl.isEmpty() }

        return PlaylistTracks(
            activeTrack = activeTrackFromList,
            validTracks = validTracks,
            invalidTracks = invalidTracks,
        )
    }

    private suspend fun requestDownloadReconcile(
        toReconcile: List<AudioSourceInfo>,
        oldMap: Map<String, AudioSourceInfo>,
    ) {
        // Only tracks whose new URL is non-empty and differs from the old one are downloaded. Old
        // "a" to new "b" is scheduled, but a switch to non-AI audio that keeps URL "a" is not.
        val tracksID = toReconcile.filter { it.audioUrl.isNotEmpty() && it.audioUrl != oldMap[it.trackId]?.audioUrl }
            .map { it.trackId }
        if (tracksID.isNotEmpty()) {
            Logger.log("Request download reconcile for: $tracksID")
            downloadReconcileScheduler.requestDownloadReconcile(tracksID)
        }
    }

    /**
     * Supplies the ids of tracks currently in the playlist; reconcilePlaylistTracks updates only
     * those.
     */
    protected abstract suspend fun getPlaylistTrackIds(): Set<String>

    private suspend fun reconcilePlaylistTracks(newerTracks: List<AudioSourceInfo>, fromPlayer: Boolean) {
        // Only tracks that are in the playlist are updated
        val playlistTrackIds = getPlaylistTrackIds()
        // Changed tracks that are not in the playlist are skipped here, but updateBrirarixHistory
        // still receives them.
        val playlistTracks = newerTracks.filter { playlistTrackIds.contains(it.trackId) }
        if (playlistTracks.isEmpty()) return

        audioTrackRepository.updateTracks(playlistTracks)
        Logger.log("Reconciled TTS playlist tracks: ${playlistTracks.map { it.trackId }}")
        // onReconcileFinished runs only when at least one playlist track was updated.
        onReconcileFinished(fromPlayer = fromPlayer, activeMediaPlaying = false)
    }

    private suspend fun updateBrirarixHistory(validTracks: List<AudioSourceInfo>) {
        // Tracks whose new audio is no longer AI-generated are upserted, while tracks that stay
        // AI-generated are only updated.
        val aiGeneratedHN = validTracks.filter { !it.isAiGenerated }
        if (aiGeneratedHN.isNotEmpty()) {
            brirarixHistoryRepository.upsertList(aiGeneratedHN)
            Logger.log("Reconciled Brirarix history for hn tracks: ${aiGeneratedHN.map { it.trackId }}")
        }

        val aiGenerated = validTracks.filter { it.isAiGenerated }
        if (aiGenerated.isEmpty()) return
        brirarixHistoryRepository.updateList(aiGenerated)
        Logger.log("Updated Brirarix history for tts tracks: ${aiGenerated.map { it.trackId }}")
    }

    /**
     * Unlike the private helpers, this reports activeMediaPlaying as true, since the removed track
     * may be the one playing.
     */
    override suspend fun removeTrackAndSetNextTrackAsActive(mediaId: String) {
        audioTrackRepository.removeTrackAndSetNextTrackAsActive(mediaId)
        onReconcileFinished(fromPlayer = false, activeMediaPlaying = true)
    }

    private suspend fun deleteTracks(trackIDs: List<String>) {
        audioTrackRepository.deleteTracksWithIds(trackIDs)
        onReconcileFinished(fromPlayer = false, activeMediaPlaying = false)
    }

    /**
     * The default does nothing; subclasses override it to respond after playlist updates,
     * deletions or active-track removal.
     */
    protected open suspend fun onReconcileFinished(
        fromPlayer: Boolean,
        activeMediaPlaying: Boolean,
    ) {
    }

    /**
     * Splits changed tracks into the active one, non-active ones with a URL and non-active ones
     * without.
     */
    private data class PlaylistTracks(
        val activeTrack: AudioSourceInfo?,
        val validTracks: List<AudioSourceInfo>,
        val invalidTracks: List<AudioSourceInfo>,
    )

    companion object {
        /**
         * Reconcile is needed when the tts audio url changes,
         * when the new audio is no longer tts audio,
         * or when the new audio url is missing.
         */
        @JvmStatic
        fun shouldReconcileAudio(
            existingAudioUrl: String,
            newAudioUrl: String?,
            oldAiGenerated: Boolean,
            newAiGenerated: Boolean,
        ): Boolean {
            // && binds tighter than ||, so all three clauses need old AI audio. Old "a" AI to new
            // "b" AI gives true, AI to non-AI gives true, AI to an empty or null URL gives true,
            // and non-AI old audio always gives false.
            return (oldAiGenerated && newAiGenerated && existingAudioUrl != newAudioUrl) ||
                oldAiGenerated && !newAiGenerated ||
                oldAiGenerated && newAudioUrl.isNullOrEmpty()
        }
    }
}
