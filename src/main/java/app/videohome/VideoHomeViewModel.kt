/*
 * Holds the video-home screen's Mavericks state and a stream of one-off effects for the fragment.
 * Collections load at construction and on each loadCollections call, with each load running as a
 * coroutine in the view model scope. Effects flow from dispatchEvent into a shared flow that the
 * fragment collects. Lifecycle callbacks update state on pause, and on resume when the insider
 * flag is off.
 */
package app.videohome

import analytics.info.ContentInfo2
import analytics.info.NavigationInfo
import analytics4.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.continuation3.DefaultFlagParam
import app.coroutines11.StringResourceProvider
import app.dialog.AlertDialogController
import app.home.StateMachineSuspendLambda
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.remoteconfig3.RemoteConfigService2
import app.video.home.VideoHomeUseCases
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import media.collapseWhitespace
import media.pascalCase

class VideoHomeViewModel @AssistedInject constructor(
    @Assisted videoHomeState:         VideoHomeUiState,
    private val useCases:             VideoHomeUseCases,
    private val screenManager:        ScreenManager,
    private val analyticsRepository:  AnalyticsRepository,
    private val alertDialogManager:   AlertDialogController,
    private val stringResourceProvider: StringResourceProvider,
) : MavericksViewModel<VideoHomeUiState>(videoHomeState), DefaultLifecycleObserver {

    /**
     * With no replay or buffer, emit waits for current collectors, and an effect dispatched while
     * nobody collects is dropped.
     */
    private val events = MutableSharedFlow<VideoHomeEffect>()
    val eventFlow: SharedFlow<VideoHomeEffect> = events.asSharedFlow()

    /**
     * Read once at construction; a remote config that isn't a RemoteConfigService2 makes
     * construction fail with a ClassCastException.
     */
    private val accessibilityVideoDefault: String = (useCases.accessibilityShortsVideoDefaultUseCase.remoteConfig as RemoteConfigService2).getString(
        RemoteConfigKey.INSIDER_ACCESSIBILITY_VIDEO_DEFAULT,
    )

    init { loadCollections(forceRefresh = false) }

    /**
     * Suspends for the current state and returns true once the feed is idle or a refresh is
     * running.
     */
    suspend fun isReady() = awaitState().let { it.feedState is FeedStateIdle || it.isRefreshing }

    // Analytics content info for a collection; null when its component type or title is missing
    fun toVideoItem(collectionList: VideoCollectionInfo): ContentInfo2? {
        val pager = collectionList.pager
        val title = collectionList.title
        if (pager == null || title == null) return null
        // Only the HomepageComponentVideoCarousel pager maps to carousel_video before pascalCase;
        // any other pager passes an empty string. Content id and title stay empty.
        return ContentInfo2(
            contentId = "", contentTitle = "",
            contentCollection = (
                if (pager == "HomepageComponentVideoCarousel") "carousel_video" else ""
            ).pascalCase,
            contentCollectionTitle = title.collapseWhitespace(),
        )
    }

    fun dispatchEvent(effect: VideoHomeEffect) { viewModelScope.launch { events.emit(effect) } }

    fun buildPagedItem(collection: VideoCollectionInfo): NavigationInfo? {
        val pos = collection.position
        // A negative position yields null, and position 0 is reported as 1. The screen manager
        // must be a TabsScreenTracker or the cast throws.
        return if (pos < 0) { null } else {
            val subTitle = screenManager as TabsScreenTracker
            NavigationInfo(subTitle.lastDomain, subTitle.previousPage, pos + 1)
        }
    }

    fun loadCollections(forceRefresh: Boolean) {
        viewModelScope.launch(block = StateMachineSuspendLambda(this, forceRefresh, null, 1))
    }

    override fun onPause(owner: LifecycleOwner) { super<DefaultLifecycleObserver>.onPause(owner); setState(VideoHomeStateHandler(this, 1)) }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // The kind 0 state update runs on resume only while INSIDER_ENABLED is off.
        if (!useCases.featureFlagUseCase.repository.isEnabled(DefaultFlagParam(RemoteConfigKey.INSIDER_ENABLED))) {
            setState(VideoHomeStateHandler(this, 0))
        }
    }

    companion object : MavericksViewModelFactory<VideoHomeViewModel, VideoHomeUiState> {
        override fun create(viewModelContext: ViewModelContext, state: VideoHomeUiState): VideoHomeViewModel {
            // Only works from a fragment context whose fragment is a VideoHomeFragment; any other
            // context fails the cast.
            val splitpoint = (viewModelContext as FragmentViewModelContext).fragment<VideoHomeFragment>()
            return splitpoint.videoHomeViewModelFactory.create(state)
        }

        override fun initialState(viewModelContext: ViewModelContext) = VideoHomeUiState()
    }
}
