/*
 * Compares the track ids the player gives for its past, current and next positions against the
 * app's playlist, and reports mismatches to analytics. buildPlaylistCheckResult rebuilds the UI
 * order from the playlist, with queue type 0 (history) first, then type 1, then type 2, and
 * records each id's index both in the raw playlist and in that order. detectHistoryMismatch and
 * detectNextTrackMismatch turn the result into at most one DetectionInfo, log a warning and call
 * reportDetection. checkNextTrack reads the player on mainDispatcher and then delegates. Every
 * check returns null while the remote flag is off.
 */
package app.playback4

import analytics4.AnalyticsRepository
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.dispatch27.VideoPlayer
import audio.model.AudioTrack
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging.Logger
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class TrackExpectationChecker(
    private val mainDispatcher: CoroutineDispatcher,
    private val featureFlagUseCase: DefaultFlagResolver,
    private val analyticsRepository: AnalyticsRepository,
) {

    /**
     * Each read is its own withContext switch, so the player is only touched on mainDispatcher.
     * isAutoNext is passed as false, so a mismatch found here is typed
     * NEXT_TRACK_EXPECTATION_MISMATCHED, and any detection is already reported by
     * detectNextTrackMismatch.
     */
    suspend fun checkNextTrack(
        actualPlaylist: List<AudioTrack>,
        player: VideoPlayer
    ): DetectionInfo? {
        return if (enabled) {
            val prevTrackId = withContext(mainDispatcher) { player.getTrackTitle(TimeDirection.PAST) }
            val currentTrackId = withContext(mainDispatcher) { player.getTrackTitle(TimeDirection.CURRENT) }
            val nextTrackId = withContext(mainDispatcher) { player.getTrackTitle(TimeDirection.FUTURE) }

            detectNextTrackMismatch(
                prevTrackId,
                currentTrackId,
                nextTrackId,
                actualPlaylist,
                false
            )
        } else {
            null
        }
    }

    /**
     * The flag is read on first access and cached for this checker's lifetime, so later
     * remote-config changes are not seen. The == true test makes a null result count as disabled.
     */
    private val enabled: Boolean by lazy {
        featureFlagUseCase.resolveWithDefault(DefaultFlagParam(RemoteConfigKey.AUDIO_UI_DESYNC_ENABLED)) == true
    }
    private var retryCount = 0
    private var currentTrack: AudioTrack? = null
    private var lastIndex = -1


    /**
     * Runs two checks in order, and the second runs only if the first found nothing, so at most
     * one event is reported per call. Returns null for a null player, a disabled flag, or a null
     * current id.
     */
    suspend fun detectHistoryMismatch(
        actualPlaylist: List<AudioTrack>,
        player: VideoPlayer?
    ): DetectionInfo? {
        var info: DetectionInfo? = null

        if (enabled && player != null) {
            val prevTrackId = withContext(mainDispatcher) { player.getTrackTitle(TimeDirection.PAST) }
            val currentTrackId = withContext(mainDispatcher) { player.getTrackTitle(TimeDirection.CURRENT) }
            val nextTrackId = withContext(mainDispatcher) { player.getTrackTitle(TimeDirection.FUTURE) }

            val checkResult =
                buildPlaylistCheckResult(prevTrackId, currentTrackId, nextTrackId, actualPlaylist)
            if (checkResult != null) {

                // History constraint validation
                checkResult.currentTrackUi
                    ?.takeIf {
                        // The player's current track must be the last history entry in the raw
                        // playlist. For example, with 3 history tracks, index 2 gives 3 == 3 and
                        // passes, while index 4 gives 5 and is flagged. A current id missing from
                        // the playlist gives index -1, which passes only when there is no history.
                        // The check is skipped entirely when currentTrackUi is null.
                        val oneBasedCurrentIndex = checkResult.currentTrackIndexPlayer + 1
                        oneBasedCurrentIndex != checkResult.historyTracksCount
                    }
                    ?.let {
                        info = DetectionInfo(
                            detectionType = DetectionType.HISTORY_CONSTRAINT,
                            trackInActualPlaylist = it.audioQueueType,
                            currentTrackIndexPlayer = checkResult.currentTrackIndexPlayer,
                            currentTrackIndexUi = checkResult.currentTrackIndexUi,
                            currentTrackIdPlayer = checkResult.currentTrackId,
                            currentTrackIdUi = it.trackId,
                            itemType = it.audioContentType,
                            playerHistoryCount = checkResult.historyTracksCount
                        )
                        Logger.warn("Current Track violate 'History' constraint. [$info]")
                    }

                // playing track validation
                if (info == null) {
                    // Compares the playlist entry flagged isActive with the player's current id.
                    // When no entry is active, nothing is flagged.
                    checkResult.activeTrack
                        ?.takeIf { it.trackId != checkResult.currentTrackId }
                        ?.let {
                            info = DetectionInfo(
                                detectionType = DetectionType.PLAYER_DB_MISMATCHED,
                                trackInActualPlaylist = it.audioQueueType,
                                currentTrackIndexPlayer = checkResult.currentTrackIndexPlayer,
                                currentTrackIndexUi = checkResult.currentTrackIndexUi,
                                currentTrackIdPlayer = checkResult.currentTrackId,
                                currentTrackIdUi = it.trackId,
                                itemType = it.audioContentType,
                                playerHistoryCount = checkResult.historyTracksCount
                            )
                            Logger.warn("Current active track in player not match with DB. [$info]")
                        }
                }

                info?.let { reportDetection(it) }
            }
        }

        return info
    }

    /**
     * The expected next track is the first entry of the queue (type 1, then type 2), not the entry
     * after the current one. For example, with queue [B(1), C(2)] and the player's next id C, B !=
     * C is flagged. With an empty queue, the lookup compares ids against null and normally finds
     * nothing, so nothing is reported. The next-track values are stored in DetectionInfo's
     * current-track fields.
     */
    fun detectNextTrackMismatch(
        prevTrackId: String?,
        currentTrackId: String?,
        nextTrackId: String?,
        actualPlaylist: List<AudioTrack>,
        isAutoNext: Boolean
    ): DetectionInfo? {
        var info: DetectionInfo? = null
        if (enabled) {
            buildPlaylistCheckResult(prevTrackId, currentTrackId, nextTrackId, actualPlaylist)
                ?.also { checkResult ->
                    checkResult.nextTrackUi
                        ?.takeIf { checkResult.nextTrackId != it.trackId }
                        ?.let {
                            info = DetectionInfo(
                                detectionType = if (isAutoNext) DetectionType.AUTO_NEXT_TRACK_EXPECTATION_MISMATCHED
                                else DetectionType.NEXT_TRACK_EXPECTATION_MISMATCHED,
                                trackInActualPlaylist = it.audioQueueType,
                                currentTrackIndexPlayer = checkResult.nextTrackIndexPlayer,
                                currentTrackIndexUi = checkResult.nextTrackIndexUi,
                                currentTrackIdPlayer = checkResult.nextTrackId,
                                currentTrackIdUi = it.trackId,
                                itemType = it.audioContentType,
                                playerHistoryCount = checkResult.historyTracksCount
                            )
                            Logger.warn("Next track not matched with the expectation. [auto?=$isAutoNext], [$info]")
                        }

                    info?.let { reportDetection(it) }
                }
        }
        return info
    }

    /**
     * Sends a single analytics event whose properties mirror DetectionInfo. Enum and queue-type
     * values are sent as their toString text.
     */
    fun reportDetection(detectionInfo: DetectionInfo) {
        analyticsRepository.trackEvent(
            {
                subscriberKey(MetricsTrackers.SEGMENT)
                group(SEGMENT, AUDIO)
                event(AUDIO_PLAYER_CONFIG_VERIFICATION)
                properties {
                    put(EVENT_NAME, AUDIO_PLAYER_CONFIG_VERIFICATION.value)
                    put(DETECTION_TYPE, detectionInfo.detectionType.toString())
                    put(TRACK_QUEUE_TYPE, detectionInfo.trackInActualPlaylist.toString())
                    put(PLAYER_HISTORY_COUNT, detectionInfo.playerHistoryCount)
                    put(CURRENT_INDEX_PLAYER, detectionInfo.currentTrackIndexPlayer)
                    put(CURRENT_INDEX_UI, detectionInfo.currentTrackIndexUi)
                    put(CURRENT_TRACK_ID_PLAYER, detectionInfo.currentTrackIdPlayer)
                    put(CURRENT_TRACK_ID_UI, detectionInfo.currentTrackIdUi)
                    put(TRACK_TYPE, detectionInfo.itemType.toString())
                }
            },
            null
        )
    }

    companion object {
        /**
         * Returns null, and logs, when currentTrackId is null. Player indices are positions in the
         * raw playlist and are -1 for ids that are not found. Tracks whose audioQueueType is not
         * 0, 1 or 2 are left out of the UI order. For example, [A(1), H(0), B(2)] becomes [H, A,
         * B] with queue [A, B] and a history count of 1.
         */
        fun buildPlaylistCheckResult(
            prevTrackId: String?,
            currentTrackId: String?,
            nextTrackId: String?,
            actualPlaylist: List<AudioTrack>
        ): PlaylistCheckResult? {
            return currentTrackId?.let {
                val activeTrack = actualPlaylist.find { it.isActive }
                val prevTrackIndexPlayer = actualPlaylist.indexOfFirst { it.trackId == prevTrackId }
                val currentTrackIndexPlayer =
                    actualPlaylist.indexOfFirst { it.trackId == currentTrackId }
                val nextTrackIndexPlayer = actualPlaylist.indexOfFirst { it.trackId == nextTrackId }

                val historyTracks = actualPlaylist.filter {
                    it.audioQueueType == 0
                }
                val nextEpisodesTracks = actualPlaylist.filter {
                    it.audioQueueType == 2
                }
                val satisfiedByQueueType = actualPlaylist.filter {
                    it.audioQueueType == 1
                }
                val queue = satisfiedByQueueType + nextEpisodesTracks
                val allProperTracks = historyTracks + queue

                val currentTrackIndexUi =
                    allProperTracks.indexOfFirst { it.trackId == currentTrackId }
                // When the current id is not in the UI order (-1) or sits first (0), this gives -2
                // or -1, and getOrNull below yields a null previous track.
                val previousTrackIndexUi = currentTrackIndexUi - 1
                val nextTrackIndexUi =
                    allProperTracks.indexOfFirst { it.trackId == queue.firstOrNull()?.trackId }

                // The positional arguments after the named ones must follow PlaylistCheckResult's
                // declared order. The UI indices are passed as current, next, previous, while the
                // player indices are passed as current, next, prev.
                PlaylistCheckResult(
                    activeTrack = activeTrack,
                    previousTrackUi = allProperTracks.getOrNull(previousTrackIndexUi),
                    currentTrackUi = allProperTracks.getOrNull(currentTrackIndexUi),
                    nextTrackUi = allProperTracks.getOrNull(nextTrackIndexUi),
                    prevTrackId, currentTrackId, nextTrackId,
                    currentTrackIndexUi,
                    nextTrackIndexUi,
                    previousTrackIndexUi,
                    currentTrackIndexPlayer,
                    nextTrackIndexPlayer,
                    prevTrackIndexPlayer,
                    historyTracks.size
                )
            } ?: run {
                Logger.info("Player not active, no need to check playlist integrity")
                null
            }
        }
    }
}
