/*
 * Runs the game screen: handleAction takes each action, cancels any running load job, then starts
 * a coroutine, sets a new screen state or sends a one-off event to the fragment. Arguments are
 * read once from saved state at construction, and the game id is required. The game and analytics
 * id start null and are read when building analytics payloads and error info. The content-info,
 * navigation-info and URL-forwarding helpers are called by the fragment's observer when web view
 * events arrive.
 */
package app.games.ui

import analytics4.AnalyticsRepository
import analytics4.AnalyticsRepository as AnalyticsTracker
import analytics.info.ContentInfo
import app.analytics.info.NavigationInfo
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.priraro.liskov.core.model.home.Game
import app.feedback2.MultiRoleHandler
import app.ads.errors.ErrorEvent
import app.error.ContentType
import app.error.ErrorCodes as ErrorCatalog
import app.error.ErrorInfo
import sdk.error.SdkBaseException
import app.fcx.session.FcxSessionManager
import featureflags.GetFeatureFlagUseCase as GetFlagUseCase
import gamedata.GameRepository
import app.home.collection.GameType
import eltatix.GameEventMapper
import app.eltatix.EltaTixEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import analyticsevents.GameAnalyticsEvent
import app.error.ErrorCode
import observers.ErrorSource
import observers.LoadingSource
import observers.NavigationSource
import app.logging.Logger3
import app.mvi.BaseMviViewModel
import app.navigation.ScreenManager
import app.navigation.ScreenManager as ScreenManagerImpl

class GameViewModel(
  analyticsRepository: AnalyticsRepository,
  gameEventMapper: GameEventMapper,
  gameRepository: GameRepository,
  getHashedContactIdUseCase: MultiRoleHandler,
  setFcxWebViewCookieUseCase: FcxSessionManager,
  screenManager: ScreenManager,
  getFeatureFlagUseCase: GetFlagUseCase,
  savedStateHandle: SavedStateHandle
) : BaseMviViewModel<ScreenEventBase, GameActionBase, NavigationEventBase>(), ErrorSource, LoadingSource, NavigationSource<NavigationEventBase> {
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
    return LoadingState
  }

  /**
   * Each branch that changes the loading outcome cancels the current job first, so only the newest
   * load or error decides the state.
   */
  override fun handleAction(action: GameActionBase) {
    when (action) {
      PageFinished -> {
        this.cancelLoad()
        // Only PUZZLR games start a tracked load job; other games go straight to a fixed state.
        if (this.game?.provider == GameType.PUZZLR) {
          this.loadJob = viewModelScope.launch { awaitPuzzlrReady() }
        } else {
          this.updateState { GameLoadedState }
        }
      }
      is PageError -> {
        this.cancelLoad()
        // The action's value is looked up in the error catalog. The report carries the analytics
        // id and the game id, which ties it to this screen.
        val error = ErrorCatalog.findByAssignedId(action.code)
        val info = ErrorInfo(this.analyticsId, this.args.gameId)
        this.reportError(SdkBaseException(error.errorCode, error.message, error.cause, info))
        this.updateState { ErrorState(errorKindOf(error.errorCode)) }
      }
      CloseGame -> {
        this.dispatchEvent(NavigateBackAction.INSTANCE)
      }
      ShareGame -> {
        val game = this.game
        // Without a loaded game the share request is ignored. A null headline or URL becomes an
        // empty string.
        if (game != null) {
          this.dispatchEvent(ShareGameEvent(game.headline ?: "", game.url ?: ""))
        }
      }
      // Both actions take the same path: stop the current load, then start the coroutine below.
      LoadGame, RetryGame -> {
        this.cancelLoad()
        this.loadJob = viewModelScope.launch { loadGameUrl() }
      }
      PageStarted -> {
        this.cancelLoad()
        this.updateState { LoadingState }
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
      contentType = game?.type,
      contentPublishDate = game?.dateFirstPublished,
      contentSection = "games",
      contentCollection = analyticsType ?: args.collectionType,
      contentCollectionTitle = args.collectionTitle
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

  // What the screen is written against (GameFragment): the remote flags under the name it reads,
  // and its calls, each one of the actions above.

  /** The remote flags (the share button's among them). */
  val remoteConfig: GetFlagUseCase
    get() = featureFlagUseCase

  /** The pages to load wait here until the screen collects them (the base's events drop what no one collects yet). */
  private val pageLoads = Channel<NavigationEventBase>(Channel.BUFFERED)

  private val unhandledErrors = Channel<Boolean>(Channel.BUFFERED)

  override val navigationEvents: Flow<NavigationEventBase> = merge(pageLoads.receiveAsFlow(), eventFlow)

  /** Each error: true as the screen's state becomes an error it shows; false for one it can't show (no game to load, nothing to retry). */
  override val errors: Flow<Boolean> = merge(state.filter { it is ErrorState }.map { true }, unhandledErrors.receiveAsFlow())

  override val isLoading: Flow<Boolean> = state.map { it is LoadingState }.distinctUntilChanged()

  init {
    // The screen asks for no first load: the game loads as the view model starts.
    dispatchAction(LoadGame)
  }

  fun close() = dispatchAction(CloseGame)

  fun share() = dispatchAction(ShareGame)

  /** The error panel's retry. */
  fun loadGame() = dispatchAction(RetryGame)

  /** The web view's first callback: it started the page. */
  fun onGameLoaded() = dispatchAction(PageStarted)

  /** The web view's second callback: it finished the page. */
  fun onInterceptGame() = dispatchAction(PageFinished)

  fun setGameViewError(code: Int?) = dispatchAction(PageError(code))

  /**
   * An event of the game's page. The ready signal shows a PUZZLR game that is still loading; link
   * taps open outside the game; every known event goes to analytics under its mapped name.
   */
  fun onGameEvent(event: EltaTixEvent) {
    val type = event.type
    if (type == "puzzlr:ready") {
      if (game?.provider == GameType.PUZZLR && state.value is LoadingState) {
        cancelLoad()
        updateState { GameLoadedState }
      }
      return
    }
    if (type == "article_tapped") {
      forwardUrlEvent(event, "article_url")
    } else if (type == "external_url_tapped") {
      forwardUrlEvent(event, "url")
    }
    val game = this.game ?: return
    val eventName = gameEventMapper.eventNames[type]
    if (eventName == null) {
      Logger3.logger.warn("Unknown game event type: $type")
      return
    }
    val contentInfo = toAnalyticsGame(game)
    val navigationInfo = analyticsContext()
    analyticsRepository.trackEvent(GameAnalyticsEvent(eventName, contentInfo, navigationInfo, event.props), null)
    // A started level of a series is also a difficulty event; a completed archive level an archive one.
    if (type == "level_started") {
      val seriesName = event.props["series_name"] as? String
      val seriesId = event.props["series_id"] as? String
      if (!seriesName.isNullOrEmpty() || !seriesId.isNullOrEmpty()) {
        analyticsRepository.trackEvent(GameAnalyticsEvent("difficulty_level", contentInfo, navigationInfo, event.props), null)
      }
    }
    if (type == "level_completed" && event.props["is_archive"] == true) {
      analyticsRepository.trackEvent(GameAnalyticsEvent("archived_game", contentInfo, navigationInfo, event.props), null)
    }
    Logger3.logger.debug("Game event: $eventName")
  }

  /**
   * Loads the game of the arguments' id: its embeddable page (else its page), with the reader's
   * session cookie set for it. A game that no collection gave can't load: the screen closes.
   */
  private suspend fun loadGameUrl() {
    updateState { LoadingState }
    val game = gameRepository.findById(args.gameId)
    this.game = game
    val url = game?.embedUrl ?: game?.url
    if (url == null) {
      reportError(SdkBaseException(ErrorCode.GENERIC_ERROR, "No game ${args.gameId}", null, ErrorInfo(null, args.gameId)))
      updateState { ErrorState(ErrorKind.GENERIC) }
      unhandledErrors.send(false)
      return
    }
    analyticsId = url
    fcxCookieUseCase.prepareCookies(url)
    pageLoads.send(LoadUrlEvent(url))
  }

  /**
   * A PUZZLR game shows when its page says it is ready. Timeout of 15 seconds: a game still loading
   * then is reported as a ready timeout and shows the error panel; one that has left the loading
   * state is left as it is.
   */
  private suspend fun awaitPuzzlrReady() {
    delay(PUZZLR_READY_TIMEOUT_MS)
    if (state.value is LoadingState) {
      reportError(SdkBaseException(ErrorCode.READY_TIMEOUT, info = ErrorInfo(analyticsId, args.gameId)))
      updateState { ErrorState(errorKindOf(ErrorCode.READY_TIMEOUT)) }
    }
  }

  private companion object {
    const val PUZZLR_READY_TIMEOUT_MS = 15_000L
  }
}
