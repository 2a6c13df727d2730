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
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import config.FirebaseFeatureFlags
import app.dialog.AlertDialogManager
import featureflag.FeatureFlagQuery
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.analytics.info.ContentInfo2
import app.analytics.info.NavigationInfo
import app.article.ui.StringResourceProvider
import app.navigation.ScreenManager
import screen.ScreenManagerImpl
import tracking.formatCmsSubType
import tracking.formatTitle
import video.VideoHomeDependencies

class VideoHomeViewModel(
  videoHomeState: VideoHomeUiState,
  private val videoHomeUseCases: VideoHomeDependencies,
  private val screenManager: ScreenManager,
  private val analyticsRepository: AnalyticsRepository,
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
  private val accessibilityVideoDefault = (videoHomeUseCases.getRemoteConfig.remoteConfigRepository as FirebaseFeatureFlags)
    .getFlagString(RemoteConfigKey.INSIDER_ACCESSIBILITY_VIDEO_DEFAULT)
  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    // Resume marks the screen active only while the `INSIDER_ENABLED` flag is off. With the flag
    // on, `isScreenActive` keeps whatever value it had before.
    if (!videoHomeUseCases.isFeatureEnabled.featureFlags.isEnabled(FeatureFlagQuery(RemoteConfigKey.INSIDER_ENABLED))) {
      setState { copy(isScreenActive = true) }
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
  }

  private fun dispatchEvent(action: VideoHomeAction) {
    // Each action is emitted in its own coroutine, so the caller returns at once even when `emit`
    // has to wait for collectors.
    viewModelScope.launch { _action.emit(action) }
  }

  private fun buildNextPage(item: VideoCollectionInfo): NavigationInfo? {
    // A non-negative position gives the next page number, so position 2 yields page 3. A negative
    // position yields no navigation info.
    return if (item.position >= 0) {
      val screen = screenManager as ScreenManagerImpl
      NavigationInfo(
        screen.mainDomain,
        screen.previousPageName,
        item.position + 1
      )
    } else {
      null
    }
  }

  /**
   * Mavericks calls `initialState` first and then `create`. `create` requires a
   * `FragmentViewModelContext` whose fragment is a `VideoHomeFragment`, and it passes the state to
   * that fragment's factory so the dependencies come from the fragment.
   */
  companion object Factory : MavericksViewModelFactory<VideoHomeViewModel, VideoHomeUiState> {
    override fun initialState(viewModelContext: ViewModelContext) = VideoHomeUiState()
    override fun create(
      viewModelContext: ViewModelContext,
      state: VideoHomeUiState
    ) = (viewModelContext as FragmentViewModelContext)
      .fragment<VideoHomeFragment>()
      .videoHomeViewModelFactory
      .create(state)

  }

  private fun updateLoading(loading: Boolean) {
    viewModelScope.launch { setState { copy(isRefreshing = loading) } }
  }

  // True once a feed is loaded or a refresh is already running.
  private suspend fun shouldRetry(): Boolean {
    // `awaitState` waits for pending `setState` reducers to finish, so the check sees updates that
    // are already queued.
    val curState = awaitState()
    return curState.feedState is Redux.Option.Some || curState.isRefreshing
  }

  private fun buildCarouselItem(videoCollectionInfo: VideoCollectionInfo): ContentInfo2? {
    val collectionType = videoCollectionInfo.type
    val title = videoCollectionInfo.title
    // Both `type` and `title` must be present, otherwise the result is null. For example, the type
    // `HomepageComponentVideoCarousel` formats the subtitle from `carousel_video`, and any other
    // type passes an empty string to `formatCmsSubType`.
    return if (collectionType != null && title != null) {
      ContentInfo2(
        "",
        "",
        title = formatTitle(title = title),
        subtitle = formatCmsSubType(cmsSubType = if (collectionType == "HomepageComponentVideoCarousel") "carousel_video" else ""),
      )
    } else {
      null
    }
  }
}
