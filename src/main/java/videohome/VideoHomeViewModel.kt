/*
 * Keeps the video home screen's UI state in a Mavericks view model and moves it only through
 * `setState` copies of `VideoHomeUiState`. As a lifecycle observer, it turns `isScreenActive` on
 * at resume and off at pause. One-off actions go out through a shared flow that the screen
 * collects. The companion `Factory` gets the instance from the hosting fragment's own factory.
 * Private helpers turn a `VideoCollectionInfo` into the `NavigationInfo` and `ContentInfo2`
 * objects used for analytics.
 */
package videohome

import analytics.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.material3.SnackbarResult
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.media3.collapseWhitespace
import app.model.article.FeaturedVideoData
import app.collection.teaser.CollectionTeaserInfo
import app.remoteconfig.FlagParam
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.network.model.video.Video
import com.priraro.liskov.core.network.model.video.VideoCollection
import app.dialog.AlertDialogManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.analytics.info.ContentInfo2
import analytics.info.NavigationInfo
import app.article.ui.StringResourceProvider
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import video.VideoHomeDependencies
import app.insider.ui.EventUiModel
import cymedex.CymeDexEvent
import feature.auth.FaqEvent2

class VideoHomeViewModel(
  videoHomeState: VideoHomeUiState,
  private val videoHomeUseCases: VideoHomeDependencies,
  internal val screenManager: ScreenManager,
  internal val analyticsRepository: AnalyticsRepository,
  private val alertDialogManager: AlertDialogManager,
  private val stringResourceProvider: StringResourceProvider
) : MavericksViewModel<VideoHomeUiState>(videoHomeState), DefaultLifecycleObserver {

  /**
   * This flow has no replay and no extra buffer, so `emit` suspends until every current collector
   * has taken the action. An action sent while nothing is collecting is lost.
   */
  private val _action = MutableSharedFlow<VideoHomeAction>()
  val action = _action.asSharedFlow()
  /**
   * This is read once, when the view model is built, and the code requires the remote config
   * repository to be a `FirebaseFeatureFlags`.
   */
  private val accessibilityVideoDefault = videoHomeUseCases.getAccessibilityShortsVideoDefaultUseCase
    .getString(RemoteConfigKey.INSIDER_ACCESSIBILITY_VIDEO_DEFAULT)
  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    // Resume marks the screen active only while the `INSIDER_ENABLED` flag is off. With the flag
    // on, `isScreenActive` keeps whatever value it had before.
    if (videoHomeUseCases.videoHomeTabUseCase.getFeatureFlagUseCase.getFlag(FlagParam(RemoteConfigKey.INSIDER_ENABLED)) != true) {
      setState { copy(isScreenActive = true) }
      withState(app.videohome.VideoHomeStateHandler(this, 0))
    }
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    // Pause always clears the flag, whatever the feature flag says.
    setState { copy(isScreenActive = false) }
  }

  init {
    // The init block runs after the property initializers above, so the remote config read has
    // already happened by the time loading is reset.
    updateLoading(false)
    loadFeed()
  }

  /** Loads the feed's collections from the video API into feedState; a failure becomes FeedError. */
  private fun loadFeed() {
    viewModelScope.launch {
      val feed = runCatching { videoHomeUseCases.getVideoHomeFeedUseCase() }
      setState {
        copy(
          feedState = feed.fold({ FeedSuccess(ArrayList(it)) }, { FeedError(it) }),
          isRefreshing = false,
        )
      }
    }
  }

  /** Pull to refresh: the loaded rows stay on screen while the feed loads again. */
  fun refreshFeed() {
    setState { copy(isRefreshing = true) }
    loadFeed()
  }

  /** Try again from the error message: the screen shows loading until the feed answers. */
  fun reloadFeed() {
    setState { copy(feedState = FeaturedPodcast) }
    loadFeed()
  }

  /**
   * A video of a feed collection was tapped: the vertical player opens on the collection's
   * playlist at the video's position.
   */
  fun onVideoClicked(video: Video, position: Int) = withState { state ->
    val collections = (state.feedState as? FeedSuccess)?.videoCollections.orEmpty()
    val collectionIndex = collections.indexOfFirst { collection -> collection.playlist.videos.any { it === video } }
    val collection = collections.getOrNull(collectionIndex)
    dispatchEvent(
      NavigateToVideoPlayer(
        FeaturedVideoData(
          id = video.id,
          title = video.name,
          tags = video.tags.orEmpty(),
          description = video.description,
          thumbnailUrl = video.thumbnail,
          index = position,
          videoUrl = video.url.orEmpty(),
          playlistId = collection?.playlist?.id.orEmpty(),
          collection = collection?.let { CollectionTeaserInfo(it.id, it.type, it.name, collectionIndex) },
        ),
        position,
      )
    )
  }

  fun onSnackbarDismissed(result: SnackbarResult) {
    setState { copy(snackBarState = null) }
  }

  /** Each collection counts once as viewed; the last one seen is kept for the player's analytics. */
  fun onVideoCollectionViewed(collection: VideoCollection, position: Int) {
    setState {
      if (position in trackedIndex) this
      else copy(trackedIndex = trackedIndex + position, collectionInfo = VideoCollectionInfo(collection.type, collection.name, position))
    }
  }

  /**
   * The collection that opened the video tab (from the tab-selection result), or null: kept as the
   * collection info that the player's analytics read.
   */
  fun setExtra(info: VideoCollectionInfo?) {
    setState { copy(collectionInfo = info) }
  }

  /**
   * An event of the Insider page that the video tab carries out: its paywall, or leaving the
   * screen. The hub's event page and its own player are not reached from here.
   */
  fun onCymeDexEvent(event: CymeDexEvent) {
    when (event) {
      is cymedex.NavigateToPaywall -> dispatchEvent(NavigateToPaywall(event.paywallType))
      is cymedex.NavigateBack -> dispatchEvent(NavigateBack)
      else -> Unit
    }
  }

  /** A sign-in finished: a successful one reloads the feed, which may now hold entitled videos. */
  fun onAuthAction(action: FaqEvent2) {
    if (action is FaqEvent2.UserLoginSuccess) reloadFeed()
  }

  /** Content that the user is entitled to was picked on the Insider page: its video plays. */
  fun onEntitledContentSelected(content: EventUiModel) {
    dispatchEvent(
      NavigateToVideoPlayer(
        FeaturedVideoData(
          id = content.id,
          title = content.title,
          description = content.description,
          thumbnailUrl = content.imageUrl,
          videoUrl = content.video?.playbackUrl.orEmpty(),
        ),
        0,
      )
    )
  }

  /** The back arrow of the top bar shown with a bouncing navigation bar: the screen goes back. */
  fun onBackClicked() {
    dispatchEvent(NavigateBack)
  }

  private fun dispatchEvent(action: VideoHomeAction) {
    // Each action is emitted in its own coroutine, so the caller returns at once even when `emit`
    // has to wait for collectors.
    viewModelScope.launch { _action.emit(action) }
  }

  internal fun buildNextPage(item: VideoCollectionInfo): NavigationInfo? {
    // A non-negative position gives the next page number, so position 2 yields page 3. A negative
    // position yields no navigation info.
    return if (item.position >= 0) {
      val screen = screenManager as TabsScreenTracker
      NavigationInfo(
        screen.lastDomain,
        screen.previousPage,
        item.position + 1
      )
    } else {
      null
    }
  }

  /**
   * Mavericks calls `initialState` first and then `create`. `create` makes the view model from
   * the app's view model graph, which supplies the dependencies.
   */
  companion object Factory : MavericksViewModelFactory<VideoHomeViewModel, VideoHomeUiState> {
    private val graphFactory =
      HiltMavericksViewModelFactory<VideoHomeViewModel, VideoHomeUiState>(VideoHomeViewModel::class.java)
    override fun initialState(viewModelContext: ViewModelContext) = VideoHomeUiState()
    override fun create(
      viewModelContext: ViewModelContext,
      state: VideoHomeUiState
    ) = graphFactory.create(viewModelContext, state)

  }

  private fun updateLoading(loading: Boolean) {
    viewModelScope.launch { setState { copy(isRefreshing = loading) } }
  }

  // True once a feed is loaded or a refresh is already running.
  private suspend fun shouldRetry(): Boolean {
    // `awaitState` waits for pending `setState` reducers to finish, so the check sees updates that
    // are already queued.
    val curState = awaitState()
    return curState.feedState is FeedSuccess || curState.isRefreshing
  }

  internal fun buildCarouselItem(videoCollectionInfo: VideoCollectionInfo): ContentInfo2? {
    val collectionType = videoCollectionInfo.type
    val title = videoCollectionInfo.title
    // Both `type` and `title` must be present, otherwise the result is null. For example, the type
    // `HomepageComponentVideoCarousel` formats the subtitle from `carousel_video`, and any other
    // type passes an empty string to `formatCmsSubType`.
    return if (collectionType != null && title != null) {
      ContentInfo2(
        "",
        "",
        contentCollectionTitle = title.collapseWhitespace(),
        contentCollection = if (collectionType == "HomepageComponentVideoCarousel") "carousel_video" else "",
      )
    } else {
      null
    }
  }
}
