/*
 * Runs the game screen: handleAction takes each action, cancels any running load job, then starts
 * a coroutine, sets a new screen state or sends a one-off event to the fragment. Arguments are
 * read once from saved state at construction, and the game id is required. The game and analytics
 * id start null and are read when building analytics payloads and error info. The content-info,
 * navigation-info and URL-forwarding helpers are called by the fragment's observer when web view
 * events arrive.
 */
package app.games.ui

import analytics.AnalyticsRepository
import analytics.AnalyticsTracker
import analyticsinfo.ContentInfo
import app.analytics.info.NavigationInfo
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.priraro.liskov.core.model.home.Game
import app.feedback2.MultiRoleHandler
import app.coroutines.FetchMenuAction
import app.dispatch5.ClickHandlerWrapper
import app.ads.errors.ErrorEvent
import app.error.ContentType
import errors.ErrorCatalog
import app.error.ErrorInfo
import sdk.error.SdkBaseException
import app.entitlement2.FcxSessionManager
import app.remoteconfig.GetFlagUseCase
import gamedata.GameRepository
import app.home.collection.GameType
import eltatix.GameEventMapper
import app.eltatix.EltaTixEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger3
import app.mvi.BaseMviViewModel
import app.navigation.ScreenManager
import screens.ScreenManagerImpl
import app.sync.TaskCoroutine

class GameViewModel(
  analyticsRepository: AnalyticsRepository,
  gameEventMapper: GameEventMapper,
  gameRepository: GameRepository,
  getHashedContactIdUseCase: MultiRoleHandler,
  setFcxWebViewCookieUseCase: FcxSessionManager,
  screenManager: ScreenManager,
  getFeatureFlagUseCase: GetFlagUseCase,
  savedStateHandle: SavedStateHandle
) : BaseMviViewModel<ScreenEventBase, NavigationEventBase, GameActionBase>() {
  val analyticsRepository: AnalyticsRepository

  val gameEventMapper: GameEventMapper

  val gameRepository: GameRepository

  val contactIdUseCase: MultiRoleHandler

  val fcxCookieUseCase: FcxSessionManager

  val screenManager: ScreenManager

  val featureFlagUseCase: GetFlagUseCase

  val args: GameArgs

  /**
   * Stays null until a game is set. While it is null, sharing is ignored, the PUZZLR checks are
   * false and analytics content falls back to empty values.
   */
  var game: Game? = null

  var analyticsId: String? = null

  /**
   * Holds at most one load job. cancelLoad clears it before any new load or final state, so a
   * stale load cannot overwrite the newer result.
   */
  var loadJob: Job? = null

  init {
    this.analyticsRepository = analyticsRepository
    this.gameEventMapper = gameEventMapper
    this.gameRepository = gameRepository
    this.contactIdUseCase = getHashedContactIdUseCase
    this.fcxCookieUseCase = setFcxWebViewCookieUseCase
    this.screenManager = screenManager
    this.featureFlagUseCase = getFeatureFlagUseCase
    // Creation throws IllegalArgumentException when no game id was passed, so the screen cannot
    // start without one.
    val gameId = savedStateHandle.get<String>("gameId") ?: throw IllegalArgumentException("Game id is required")
    val collectionType = savedStateHandle.get<String>("param_collection_type") ?: ""
    val collectionTypeAnalytics = savedStateHandle.get<String>("param_collection_type_analytics") ?: ""
    val collectionTitle = savedStateHandle.get<String>("param_collection_title") ?: ""
    // Positions default to zero, which analyticsContext reports as position 1.
    val childPosition = savedStateHandle.get<Int>("param_collection_child_position") ?: 0
    val parentPosition = savedStateHandle.get<Int>("param_collection_parent_position") ?: 0
    val navigationTopicName = savedStateHandle.get<String>("param_navigation_topic_title")
    val navigationTopicPosition = savedStateHandle.get<Int>("param_navigation_topic_position")
    this.args = GameArgs(
      gameId,
      collectionType,
      collectionTypeAnalytics,
      collectionTitle,
      childPosition,
      parentPosition,
      navigationTopicName,
      navigationTopicPosition
    )
  }

  override fun createInitialState(): ScreenEventBase {
    return ComposableWrapperV2
  }

  /**
   * Each branch that changes the loading outcome cancels the current job first, so only the newest
   * load or error decides the state.
   */
  override fun handleAction(action: GameActionBase) {
    when (action) {
      AuthDebugIapsScreenKt -> {
        this.cancelLoad()
        // Only PUZZLR games start a tracked load job; other games go straight to a fixed state.
        if (this.game?.provider == GameType.PUZZLR) {
          this.loadJob = viewModelScope.launch(block = FetchMenuAction(this, null, 26))
        } else {
          this.updateState(ClickHandlerWrapper(17))
        }
      }
      is BannerAdComponents -> {
        this.cancelLoad()
        // The action's value is looked up in the error catalog. The report carries the analytics
        // id and the game id, which ties it to this screen.
        val error = ErrorCatalog.findByAssignedId(action.gameId)
        val info = ErrorInfo(this.analyticsId, this.args.gameId)
        this.reportError(SdkBaseException(error.errorCode, error.message, error.cause, info))
        this.updateState(ClickHandlerWrapper(16))
      }
      AudioClickLambda -> {
        this.dispatchEvent(NavigateBackAction)
      }
      BackIconButtonPreviews -> {
        val game = this.game
        // Without a loaded game the share request is ignored. A null headline or URL becomes an
        // empty string.
        if (game != null) {
          this.dispatchEvent(ShareGameEvent(game.headline ?: "", game.url ?: ""))
        }
      }
      // Both actions take the same path: stop the current load, then start the coroutine below.
      FeaturedVideoComponents, TeaserMetadataOrStatusComposables -> {
        this.cancelLoad()
        viewModelScope.launch(block = TaskCoroutine(this, null, 17))
      }
      BlockquoteBodyItemContent -> {
        this.cancelLoad()
        this.updateState(ClickHandlerWrapper(15))
      }
    }
  }

  /**
   * Builds the content payload for analytics. A null game gives an empty id and headline and a
   * null type and date, and the section is always "games".
   */
  fun toAnalyticsGame(game: Game?): ContentInfo {
    val args = this.args
    val collectionTypeAnalytics = args.collectionTypeAnalytics
    // An empty analytics collection type falls back to the plain collection type.
    val analyticsType = if (collectionTypeAnalytics.length > 0) collectionTypeAnalytics else null
    return ContentInfo(
      game?.id ?: "",
      game?.headline ?: "",
      game?.type,
      game?.dateFirstPublished,
      section = "games",
      collectionType = analyticsType ?: args.collectionType,
      collectionTitle = args.collectionTitle
    )
  }

  /**
   * Combines the screen manager's navigation data with the arguments and makes positions
   * one-based, so child 0 and parent 2 are reported as 1 and 3. The screen manager must be a
   * ScreenManagerImpl or the cast throws.
   */
  fun analyticsContext(): NavigationInfo {
    val manager = this.screenManager as ScreenManagerImpl
    val mainDomain = manager.mainDomain
    val previousPageName = manager.previousPageName
    val savedTabTitle = manager.savedTabTitle
    val args = this.args
    return NavigationInfo(
      mainDomain,
      previousPageName,
      args.parentPosition + 1,
      args.childPosition + 1,
      args.navigationTopicName,
      args.navigationTopicPosition,
      savedTabTitle
    )
  }

  fun cancelLoad() {
    this.loadJob?.cancel(null)
    this.loadJob = null
  }

  /**
   * Sends an external open only when the prop under key is a String. A missing or non-string value
   * logs a warning and opens nothing.
   */
  fun forwardUrlEvent(event: EltaTixEvent, key: String) {
    val url = event.props[key] as? String
    if (url != null) {
      this.dispatchEvent(OpenUrlEvent(url))
      return
    }
    Logger3.logger.warn("${event.type} event missing url prop")
  }

  /**
   * Wraps the exception as a game-content error and tracks it. The analytics repository must also
   * be an AnalyticsTracker.
   */
  fun reportError(error: SdkBaseException) {
    val event = ErrorEvent(error.wrapFeatureError(ContentType.GAME))
    (this.analyticsRepository as AnalyticsTracker).track(event)
  }
}
