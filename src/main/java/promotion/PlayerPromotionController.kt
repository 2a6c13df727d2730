/*
 * Sends each PlayerController call either to the session player, reached through the lazily held
 * PlayerSessionManager, or to the legacy controller. A sticky remote-config flag picks the route
 * and is read again on every call. Commands for the session player are launched on the session's
 * own scope, so they return before the work runs. Queries read snapshots of the session state or
 * map its flows. Seek preview end, restore, stop, next, previous and restart always go to the
 * legacy controller. Promotion checks for an active player state, promotes on the main dispatcher,
 * and migrates the UUID when promotion cannot happen or fails.
 */
package promotion

import welredor.provider.LazyHolder
import app.logging.Logger
import app.player.PlayerController
import app.player.legacy.LegacyPlayerController
import app.background3.PlayerSessionManager
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import app.dispatch11.MultiTypeDispatcher
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.state.Buffering
import playback.state.PlaybackError
import playback.state.Playing
import playback.state.Preparing
import playback.state.Ready
import playback.state.Stopped
import playback.state.TimedOption

class PlayerPromotionController(
    private val legacyController: LegacyPlayerController,
    private val primaryPlayerSessionController: LazyHolder<PlayerSessionManager>,
    private val getExperimentBooleanUseCase: GetStickyFlagUseCase,
    private val isPossibleToPromotePlayerUseCase: MultiTypeDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : PlayerController {
    /**
     * The session path is fire-and-forget: the launched coroutine runs on the session scope after
     * this method has returned.
     */
    override fun onTrackChanged(interactionSource: String) {
        if (isRemoteLaunchEnabled()) {
            val session = primaryPlayerSessionController.get()
            session.scope.launch { session.onTrackChanged(interactionSource) }
        } else {
            legacyController.onTrackChanged(interactionSource)
        }
    }

    override fun onInteraction(interactionSource: String) {
        if (isRemoteLaunchEnabled()) {
            val session = primaryPlayerSessionController.get()
            session.scope.launch { session.onInteraction(interactionSource) }
        } else {
            legacyController.onInteraction(interactionSource)
        }
    }

    /**
     * Always goes to the legacy controller, even when the flag is on.
     */
    override fun onSeekPreviewEnd(positionMs: Long, interactionSource: String) =
        legacyController.onSeekPreviewEnd(positionMs, interactionSource)

    /**
     * Reads the current value of the session's mediaInfo state; with no media info this returns
     * null.
     */
    override suspend fun currentMediaId(): String? =
        if (isRemoteLaunchEnabled())
            primaryPlayerSessionController.get().state.mediaInfo.value?.mediaId
        else legacyController.currentMediaId()

    // The session player publishes nothing on this stream.
    override fun playbackState(): Flow<*> =
        if (isRemoteLaunchEnabled())
            emptyFlow<Nothing>()
        else legacyController.playbackState()

    /**
     * The flag is checked first, so the legacy controller handles the whole promotion when it is
     * off.
     */
    override suspend fun promoteIfPossible(currentUUID: String?, targetUUID: String?, passport: String?) {
        if (!isRemoteLaunchEnabled()) {
            legacyController.promoteIfPossible(currentUUID, targetUUID, passport)
            return
        }

        // The dispatcher decides promotability from whether currentUUID has an active player
        // state; without one, the session only migrates the UUID.
        val isPromotable = isPossibleToPromotePlayerUseCase.hasActivePlayerState(currentUUID)

        if (!isPromotable) {
            primaryPlayerSessionController.get().migrateUuid(currentUUID, targetUUID)
            return
        }

        // promote runs on mainDispatcher, and this coroutine suspends until it returns a result.
        val promoted = withContext(mainDispatcher) {
            primaryPlayerSessionController.get().promote(currentUUID, targetUUID)
        }
        Logger.debug("Promote player $currentUUID: $promoted")

        // A failed promotion takes the same migration path as the non-promotable case.
        if (!promoted) {
            primaryPlayerSessionController.get().migrateUuid(currentUUID, targetUUID)
        }
    }

    /**
     * Missing media info counts as not playing.
     */
    override suspend fun isPlaying(): Boolean =
        if (isRemoteLaunchEnabled()) {
            val value = primaryPlayerSessionController.get().state.mediaInfo.value
            value != null && value.isPlaying
        } else legacyController.isPlaying()

    override fun isAvailable(): Boolean =
        if (isRemoteLaunchEnabled()) {
            primaryPlayerSessionController.get().state.isAvailable
        } else legacyController.isAvailable()

    override fun playbackFlow(): Flow<Boolean> =
        if (isRemoteLaunchEnabled()) {
            // Every player state other than Playing emits false.
            primaryPlayerSessionController.get().state.playerState.map { it is Playing }
        } else {
            legacyController.playbackFlow()
        }

    override suspend fun isActive(): Boolean =
        if (isRemoteLaunchEnabled()) {
            // The when has no else branch, so every player state must be listed here; a new state
            // needs a branch or this stops compiling.
            when (primaryPlayerSessionController.get().state.playerState.value) {
                Playing, Ready, Buffering, Preparing -> true
                Stopped, is PlaybackError -> false
            }
        } else legacyController.isActive()

    /**
     * The session path always reports an empty queue.
     */
    override suspend fun queueSize(): Int =
        if (isRemoteLaunchEnabled()) {
            0
        } else legacyController.queueSize()

    /**
     * When the flag is on, reset does nothing.
     */
    override fun reset() {
        if (!isRemoteLaunchEnabled()) {
            legacyController.reset()
        }
    }

    /**
     * Unlike the other session commands, selectOption is called directly rather than launched on
     * the session scope.
     */
    override fun selectTimedOption(value: Long) {
        if (isRemoteLaunchEnabled()) {
            val option = TimedOption(value)
            if (isRemoteLaunchEnabled()) {
                primaryPlayerSessionController.get().selectOption(option)
            }
            return
        }
        legacyController.selectTimedOption(value)
    }

    /**
     * Always handled by the legacy controller.
     */
    override suspend fun restoreState() = legacyController.restoreState()

    override fun stop(interactionSource: String) = legacyController.stop(interactionSource)

    override fun next() = legacyController.next()

    override suspend fun refresh() {
        if (isRemoteLaunchEnabled()) {
            // Only resolves the session controller; it has nothing to refresh.
            primaryPlayerSessionController.get()
            return
        }
        legacyController.refresh()
    }

    override fun previous() = legacyController.previous()

    override fun restart() = legacyController.restart()

    /**
     * The session pause is launched on the session scope and finishes after this method returns.
     */
    override fun pause() {
        if (isRemoteLaunchEnabled()) {
            val session = primaryPlayerSessionController.get()
            session.scope.launch { session.pause() }
            return
        }
        legacyController.pause()
    }

    override fun progressFlow(): Flow<Long> =
        if (isRemoteLaunchEnabled()) {
            // Each progress value is reduced to its position.
            primaryPlayerSessionController.get().state.progress.map { it.position }
        } else {
            legacyController.progressFlow()
        }

    override fun setPlaybackSpeed(speed: Float, interactionSource: String?) {
        if (isRemoteLaunchEnabled()) {
            val session = primaryPlayerSessionController.get()
            session.scope.launch { session.setPlaybackSpeed(speed, interactionSource) }
            return
        }
        legacyController.setPlaybackSpeed(speed, interactionSource)
    }

    /**
     * userInitiated only reaches the legacy controller; the session resume takes no arguments.
     */
    override fun resume(userInitiated: Boolean) {
        if (isRemoteLaunchEnabled()) {
            val session = primaryPlayerSessionController.get()
            session.scope.launch { session.resume() }
            return
        }
        legacyController.resume(userInitiated)
    }

    /**
     * The Boolean result of isSessionPromotable is discarded here.
     */
    override fun disablePromotion() {
        isSessionPromotable()
    }

    /**
     * On the session path this returns whatever state.release() returns; the legacy path disables
     * promotion and always returns true.
     */
    fun isSessionPromotable(): Boolean {
        return if (isRemoteLaunchEnabled()) {
            primaryPlayerSessionController.get().state.release()
        } else {
            legacyController.disablePromotion()
            true
        }
    }

    /**
     * Builds a StickyFlagParam from PLAY_GLOBAL_LAUNCH_ENABLED and true and invokes the use case,
     * so each call decides its route at call time.
     */
    fun isRemoteLaunchEnabled(): Boolean {
        return getExperimentBooleanUseCase(
            StickyFlagParam(
                RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                true
            )
        )
    }
}
