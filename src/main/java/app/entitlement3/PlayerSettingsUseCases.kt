package app.entitlement3

import app.bridge2.Delegate
import app.core3.ActionHandler
import app.core3.TaggedDelegate
import app.delegates.ContentDelegate
import app.dispatch11.MultiTypeDispatcher
import feed.LiveFeedAdapter
import app.player.SetPlayerSettingsUseCase
import app.remoteconfig.GetFlagUseCase
import app.state.AppStateRepository

/**
 * Holder for the player settings use cases.
 */
class PlayerSettingsUseCases(
    val setPlayerSettings: SetPlayerSettingsUseCase,
    val getPlayerSettings: LiveFeedAdapter,
    val appStateRepository: AppStateRepository,
    val observeEventLiveStatusUseCase: ActionHandler,
    val checkIsLiveEventEndUseCase: ContentDelegate,
    val getIsPlayerSurfaceWorkaroundEnabledUseCase: MultiTypeDispatcher,
    val hasSeenAudioInfoTooltip: TaggedDelegate,
    val setHasSeenAudioInfoTooltip: Delegate,
    val getFeatureFlagUseCase: GetFlagUseCase,
)
