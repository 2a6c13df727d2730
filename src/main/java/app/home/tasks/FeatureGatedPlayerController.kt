/*
 * Routes each PlayerEventSink call either to the legacy PlaybackController or to the
 * MediaSessionCallback obtained from the scoped provider, depending on a remote-config flag. The
 * flag is read through StickyFlagResolver on every call and is never cached, so consecutive calls
 * can take different paths if its value changes. Buffering, removeItem, recordPosition, next,
 * previous and clearQueue go to the legacy controller whatever the flag is. When the flag is on,
 * some members return fixed values: seek gives 0, queue is empty and release does nothing.
 * fetchMetadata picks between three routes and can promote the player.
 */
package app.home.tasks

import app.continuation3.StickyFlagParam
import app.continuation3.StickyFlagResolver
import app.di.scoped.ScopedProvider
import app.dispatch2.TaskDispatcher2
import app.loader2.SymeZaCoroutine
import app.log.Logger
import app.playback3.MediaSessionCallback
import app.playback4.PlaybackController
import app.player.ui.PlayerEventSink
import app.player3.BufferingStatus
import app.player3.DurationPlayback
import app.player3.IdleStatus
import app.player3.PausedStatus
import app.player3.PlayingStatus
import app.player3.ReadyStatus
import app.player3.Stopped
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withContext

internal class FeatureGatedPlayerController(
    private val legacyController: PlaybackController,
    private val primaryPlayerSessionController: ScopedProvider<MediaSessionCallback>,
    private val getExperimentBooleanUseCase: StickyFlagResolver,
    private val isPossibleToPromotePlayerUseCase: TaskDispatcher2,
    private val mainDispatcher: CoroutineDispatcher,
) : PlayerEventSink {

    /**
     * When the flag is on, this only obtains the session callback from the provider and discards
     * the returned object.
     */
    override suspend fun awaitPrepare() = when {
        isGlobalLaunchEnabled() -> {
            primaryPlayerSessionController.get()
            Unit
        }

        else -> legacyController.awaitPrepare()
    }

    /**
     * When the flag is on, this returns the media id of the current media snapshot, or null when
     * no media is set.
     */
    override suspend fun awaitReady(): String? = when {
        isGlobalLaunchEnabled() ->
            primaryPlayerSessionController.get().playerState.currentMedia.value?.mediaId

        else -> legacyController.awaitReady()
    }

    /**
     * When the flag is on, this reports whether the current media has a next track, and false when
     * there is no current media.
     */
    override suspend fun awaitStop(): Boolean = when {
        isGlobalLaunchEnabled() ->
            primaryPlayerSessionController.get().playerState.currentMedia.value?.hasNextTrack ?: false

        else -> legacyController.awaitStop()
    }

    override suspend fun awaitBuffering() = legacyController.awaitBuffering()

    /**
     * When the flag is on, idle, playing, paused and buffering give true, while ready and any
     * Stopped give false. The when has no else branch, so any new status needs a branch here.
     */
    override suspend fun awaitFinish(): Boolean = when {
        isGlobalLaunchEnabled() ->
            when (primaryPlayerSessionController.get().playerState.playbackStatus.value) {
                IdleStatus, PlayingStatus, PausedStatus, BufferingStatus -> true
                ReadyStatus, is Stopped -> false
            }

        else -> legacyController.awaitFinish()
    }

    /**
     * When the flag is on, there is no seek value to report, so this returns 0.
     */
    override suspend fun awaitSeek() = when {
        isGlobalLaunchEnabled() -> 0

        else -> legacyController.awaitSeek()
    }

    override fun setSourceUrl(interactionSource: String) = when {
        isGlobalLaunchEnabled() ->
            primaryPlayerSessionController.get().itemDefinitionList(interactionSource)

        else -> legacyController.setSourceUrl(interactionSource)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) = when {
        isGlobalLaunchEnabled() ->
            primaryPlayerSessionController.get().reportStatus(playWhenReady)

        else -> legacyController.setPlayWhenReady(playWhenReady)
    }

    override fun setSpeed(speed: Float, podcastId: String) = when {
        isGlobalLaunchEnabled() ->
            primaryPlayerSessionController.get().storeSpeedPreference(speed, podcastId)

        else -> legacyController.setSpeed(speed, podcastId)
    }

    /**
     * With the flag off, this goes to the legacy controller. With the flag on but no loaded value
     * for contentUrl, it notifies a track change directly. Otherwise it tries promotion and falls
     * back to the same notification when promotion returns false. For example, if promotePlayer
     * returns false, it logs "Promote player <url>: false" and then calls notifyTrackChanged.
     */
    override suspend fun fetchMetadata(contentUrl: String, audioUrl: String, contentType: String) {
        when {
            !isGlobalLaunchEnabled() -> legacyController.fetchMetadata(contentUrl, audioUrl, contentType)
            !isPossibleToPromotePlayerUseCase.hasLoadedValue(contentUrl) -> {
                primaryPlayerSessionController.get().notifyTrackChanged(
                    contentUrl = contentUrl,
                    downloadUrl = audioUrl,
                )
            }
            else -> withContext(mainDispatcher) {
                // Only the promotion call runs on mainDispatcher; the logging and the fallback run
                // in the caller's context after withContext returns.
                primaryPlayerSessionController.get().promotePlayer(contentUrl, audioUrl)
            }.let { resolvePlaybackStatus ->
                Logger.log("Promote player $contentUrl: $resolvePlaybackStatus")

                if (!resolvePlaybackStatus) {
                    primaryPlayerSessionController.get().notifyTrackChanged(
                        contentUrl = contentUrl,
                        downloadUrl = audioUrl,
                    )
                }
            }
        }
    }

    /**
     * When the flag is on, adding an item is reported as the initial queue load for that source.
     */
    override fun addItem(interactionSource: String) = when {
        isGlobalLaunchEnabled() ->
            primaryPlayerSessionController.get().notifyInitialQueueLoaded(interactionSource)

        else -> legacyController.addItem(interactionSource)
    }

    override fun removeItem(interactionSource: String) = legacyController.removeItem(interactionSource)

    override fun recordPosition(position: Long, interactionSource: String) =
        legacyController.recordPosition(position, interactionSource)

    /**
     * This is a getter, so the path is chosen each time the property is read; a collector holding
     * an earlier flow stays on the path chosen at that read.
     */
    override val currentItem: Flow<Any>
        get() = when {
            isGlobalLaunchEnabled() ->
                SymeZaCoroutine(primaryPlayerSessionController.get().playerState.currentItem, 27)
            else -> legacyController.currentItem
        }

    /**
     * When the flag is on, this gives an empty flow that completes without emitting.
     */
    override val queue: Flow<Any>
        get() = when {
            isGlobalLaunchEnabled() -> emptyFlow()
            else -> legacyController.queue
        }

    override val isPlaying: Boolean
        get() = when {
            isGlobalLaunchEnabled() -> primaryPlayerSessionController.get().playerState.isPlaying
            else -> legacyController.isPlaying
        }

    /**
     * When the flag is on, this is built from the primary player's playbackStatus state.
     */
    override val history: Flow<Any>
        get() = when {
            isGlobalLaunchEnabled() ->
                SymeZaCoroutine(primaryPlayerSessionController.get().playerState.playbackStatus, 26)
            else -> legacyController.history
        }

    override fun restart() = when {
        isGlobalLaunchEnabled() ->
            primaryPlayerSessionController.get().oopsResolution()

        else -> legacyController.restart()
    }

    override fun next() = legacyController.next()

    override fun previous() = legacyController.previous()

    /**
     * This delegates to isAvailable and drops its Boolean result.
     */
    override fun reset() {
        isAvailable()
    }

    /**
     * When the flag is on, this does nothing and the session callback is left as it is.
     */
    override fun release() = when {
        isGlobalLaunchEnabled() -> Unit
        else -> legacyController.release()
    }

    override fun clearQueue() = legacyController.clearQueue()

    override fun seekTo(positionMs: Long) {
        when {
            // If the flag turns off between the two reads, the seek goes to the legacy controller.
            isGlobalLaunchEnabled() -> {
                val option = DurationPlayback(positionMs)
                // the flag is read again before the option is applied
                if (isGlobalLaunchEnabled()) {
                    primaryPlayerSessionController.get().applyPlaybackOption(option)
                } else {
                    legacyController.seekTo(positionMs)
                }
            }

            else -> legacyController.seekTo(positionMs)
        }
    }

    /**
     * Every routing decision in this class calls this afresh; there is no local caching of the
     * flag.
     */
    fun isGlobalLaunchEnabled(): Boolean =
        getExperimentBooleanUseCase(
            StickyFlagParam(
                RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                true,
            )
        )

    /**
     * When the flag is on, this returns whatever playerState.reset() returns; on the legacy path
     * it resets and always returns true.
     */
    fun isAvailable(): Boolean = when {
        isGlobalLaunchEnabled() ->
            primaryPlayerSessionController.get().playerState.reset()

        else -> {
            legacyController.reset()
            true
        }
    }
}
