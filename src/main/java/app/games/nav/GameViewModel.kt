/*
 * Runs the game screen's state machine. It reads navigation arguments from SavedStateHandle and
 * turns each GameAction into a state reduction, a background coroutine or a one-shot event for the
 * fragment. One coroutine at a time is kept in pendingJob, and every action that starts work or
 * changes state cancels the previous one first. The analytics builders merge the current game with
 * the navigation arguments and are also called from GameEventCallbacks.
 */
package app.games.nav

import analytics4.AnalyticsRepository
import analytics4.AnalyticsTracker
import ai.belmetor.apm.f_2
import androidx.compose.foundation.layout.c1_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.welsanix.SuspendBlock
import app.carousel.CarouselType
import app.continuation3.DefaultFlagResolver
import app.embed.webview.SuspendTaskRunner
import app.error.ErrorInfo
import app.error.ContentType as ErrorSource
import app.error3.ErrorTags
import sdk.error.SdkBaseException as ApiErrorException
import app.game.GameRepository
import app.games.web.WebEvent
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.delegates.MultiplexedDelegate
import app.fcx.session.FcxSessionManager
import analytics.info.ContentInfo2
import analytics.info.NavigationInfo
import app.ads.error.ErrorEvent
import app.result.IllegalInitException
import com.priraro.liskov.core.model.home.Game
import app.logging4.d_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GameViewModel(
    val analyticsRepository: AnalyticsRepository,
    val gameEventMapper: f_2,
    val gameRepository: GameRepository,
    val getHashedContactIdUseCase: MultiplexedDelegate,
    val setFcxWebViewCookieUseCase: FcxSessionManager,
    val screenManager: ScreenManager,
    val getFeatureFlagUseCase: DefaultFlagResolver,
    savedStateHandle: SavedStateHandle
) : BaseMviViewModel<GameState, GameAction>() {

    /**
     * A missing gameId throws at construction. Missing strings become empty, missing positions
     * become 0, and the topic fields stay null.
     */
    val arguments = GameCollectionArgs(
        gameId = savedStateHandle.get<String>("gameId")
            ?: throw IllegalArgumentException("Game id is required"),
        collectionType = savedStateHandle.get<String>("param_collection_type").orEmpty(),
        collectionTypeAnalytics = savedStateHandle.get<String>("param_collection_type_analytics").orEmpty(),
        collectionTitle = savedStateHandle.get<String>("param_collection_title").orEmpty(),
        childPosition = savedStateHandle.get<Int>("param_collection_child_position") ?: 0,
        parentPosition = savedStateHandle.get<Int>("param_collection_parent_position") ?: 0,
        navigationTopicName = savedStateHandle.get<String>("param_navigation_topic_title"),
        navigationTopicPosition = savedStateHandle.get<Int>("param_navigation_topic_position")
    )

    /**
     * While game is null, ShareClick is ignored, PlayPuzzle takes the non-PUZZLR path and callback
     * analytics are skipped.
     */
    var game: Game? = null
    var pendingJob: Job? = null
    var pageId: String? = null

    override fun getInitialState(): GameState = LoadingState

    override fun handleAction(action: GameAction) {
        when (action) {
            // Load and Retry are handled the same way: the previous job is cancelled and the new
            // Job is kept so a later action can cancel it.
            Load, Retry -> {
                cancelPendingJob()
                pendingJob = viewModelScope.launch(block = SuspendTaskRunner(this, null, 3))
            }
            PuzzlrReady -> {
                cancelPendingJob()
                reduceState(c1_2(13))
            }
            PlayPuzzle -> {
                cancelPendingJob()
                val currentGame = game
                // A null game, or one that is not PUZZLR, skips the coroutine and reduces state at
                // once.
                if (currentGame?.type == CarouselType.PUZZLR) {
                    pendingJob = viewModelScope.launch(block = SuspendBlock(this, null, 8))
                } else {
                    reduceState(c1_2(15))
                }
            }
            is ErrorAction -> {
                cancelPendingJob()
                val errorCode = action.code
                // The tracked exception carries the current pageId, which is null until something
                // sets it, and the game id from the arguments.
                val error = ErrorTags.fromCode(errorCode)

                trackError(
                    ApiErrorException(
                        error.type,
                        error.detail,
                        error.cause,
                        ErrorInfo(pageId, arguments.gameId)
                    )
                )

                // The error is tracked before the state changes.
                reduceState(c1_2(14))
            }
            // Close and ShareClick leave pendingJob running, because they only emit events.
            Close -> {
                sendEvent(Back)
            }
            ShareClick -> {
                val currentGame = game ?: return
                // A missing title or url is shared as an empty string.
                sendEvent(ShareGame(
                    title = currentGame.title.orEmpty(),
                    url = currentGame.url.orEmpty()
                ))
            }
            else -> throw IllegalInitException(0)
        }
    }

    fun trackError(error: ApiErrorException) {
        // The error is tagged with the GAME source. The cast throws ClassCastException if
        // analyticsRepository is not an AnalyticsTracker.
        val event = ErrorEvent(error.withSource(ErrorSource.GAME))
        (analyticsRepository as AnalyticsTracker).trackError(event)
    }

    /**
     * A null game gives an empty id and title and a null subtitle and category. subCategory
     * prefers the analytics collection type unless it is empty. For example, "" and "daily" give
     * "daily".
     */
    fun buildGameContent(game: Game?): ContentInfo2 {
        return ContentInfo2(
            id = game?.id ?: "",
            title = game?.title ?: "",
            subTitle = game?.subtitle,
            category = game?.category,
            subCategory = arguments.collectionTypeAnalytics.takeIf { s: String -> s.isNotEmpty() }
                ?: arguments.collectionType,
            contentTitle = arguments.collectionTitle,
            contentType = "games"
        )
    }

    fun buildScreenContext(): NavigationInfo {
        // The cast throws if screenManager is not a TabsScreenTracker.
        val nav = screenManager as TabsScreenTracker
        return NavigationInfo(
            nav.lastDomain,
            nav.previousPage,
            arguments.parentPosition + 1,
            arguments.childPosition + 1,
            arguments.navigationTopicName,
            arguments.navigationTopicPosition,
            nav.previousTabTitle
        )
    }

    fun forwardUrlEvent(event: WebEvent, key: String) {
        (event.props[key] as? String)?.let { url: String ->
            sendEvent(OpenUrl(url))
            return
        }
        d_2.a.o(event.type + " event missing url prop")
    }

    fun cancelPendingJob() {
        pendingJob?.cancel(null)
        // Clearing the reference makes repeated calls no-ops until a new job is stored.
        pendingJob = null
    }
}
