package app.player.ui

import app.config2.RemoteConfigReader
import app.entitlement.ui.EventKey
import app.home.tasks.FeatureGatedPlayerController
import app.util2.KeyValueStore
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/**
 * Passes [forced] to the player controller and, when global launch is enabled,
 * broadcasts [EventKey].
 */
internal suspend fun PlayerViewModel.autoShowWithPlayWhenReady(forced: Boolean) {
    (playerController as FeatureGatedPlayerController).setPlayWhenReady(forced)
    // The event is sent only after play-when-ready has been passed to the controller.
    if (isGlobalLaunchEnabled()) {
        broadcastAppStateEventUseCase.send(EventKey)
    }
}

/**
 * App-launch auto-show path. When [forced], the player is closed first.
 * If the custom queue is empty and remote config disables compact auto-show,
 * the persisted player flag is cleared, the state is updated and the resume
 * action runs; otherwise the full-screen player is shown.
 */
internal suspend fun PlayerViewModel.autoShowPlayer(forced: Boolean) {
    val useCase = playerUseCase
    if (forced) {
        // This runs before the queue is read, so currentUiState() reflects whatever closePlayer
        // changes.
        closePlayer()
    }
    val playerQueues = currentUiState().playerQueues
    val compactAutoShown =
        (configService as RemoteConfigReader).getBoolean(RemoteConfigKey.COMPACT_PLAYER_AUTO_SHOWN_ENABLED, true)
    if (playerQueues.customQueue.isEmpty() && !compactAutoShown) {
        // Keep the player from being restored on the next launch
        (useCase.playerSettings.store as KeyValueStore).preferences.putBoolean("persist_player", false)
        dispatch(SetPlayHomeScreen(this, false, 2))
        useCase.resumeAction.run()
    } else {
        showFullScreenPlayer()
    }
}
