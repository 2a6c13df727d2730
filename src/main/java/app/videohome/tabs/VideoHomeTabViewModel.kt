/*
 * Holds the video home tab state and builds the tab list once, at construction, from remote flags.
 * The init block applies either an empty tab list or a fixed Shorts and Insider list. dispatch
 * emits each tab event on tabFlow. The Factory seeds the selected position from the hosting
 * fragment's arguments and makes the view model from the application's graph.
 */
package app.videohome.tabs

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.article.ui.StringResourceProvider
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.navigation.NavBarPage
import cymedex.CymeDexViewModel
import videohome.VideoHomeViewModel
import app.player.ui2.PlayerViewModel as AudioPlayerViewModel
import app.remoteconfig.FlagParam
import app.remoteconfig.StickyFlagParam
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import video.VideoHomeTabConfig

class VideoHomeTabViewModel(
    tabState: VideoHomeTabState,
    videoHomeTabUseCase: VideoHomeTabConfig,
    stringResourceProvider: StringResourceProvider,
) : MavericksViewModel<VideoHomeTabState>(tabState), DefaultLifecycleObserver {

    private val tabChannel = MutableSharedFlow<VideoHomeTabEvent>()
    val tabFlow = tabChannel

    init {
        val isInsiderEnabled = videoHomeTabUseCase.getFeatureFlagUseCase.getFlag(
            FlagParam(RemoteConfigKey.INSIDER_ENABLED)
        ) == true

        // The global launch flag is only checked when the insider tab is enabled
        if (!isInsiderEnabled || videoHomeTabUseCase.getExperimentBooleanUseCase.getStickyFlag(
                StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)
            ) == true
        ) {
            // This branch runs when insider is off, or when insider is on and the sticky launch
            // flag (default true) is true; only insider on with launch off builds the two-tab
            // list.
            setState { copy(tabData = emptyList()) }
        } else {
            setState {
                copy(
                    tabData = listOf(
                        ShortsTab(stringResourceProvider.getString(R.string.video_home_tab_shorts)),
                        InsiderTab(stringResourceProvider.getString(R.string.video_home_tab_insider))
                    ),
                )
            }
        }
    }

    fun dispatch(action: VideoHomeTabEvent) {
        viewModelScope.launch { tabChannel.emit(action) }
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // Re-sends the stored position on every resume, so observers can re-sync.
        withState { dispatch(TabChanged(it.currentTabPosition)) }
    }

    /**
     * A tab of the row was tapped: another tab becomes the current one, the current tab again
     * asks its page to scroll to the top.
     */
    fun onTabSelected(index: Int, title: String, type: VideoHomeTabType) {
        withState { state ->
            if (state.currentTabPosition != index) {
                setState { copy(currentTabPosition = index, theme = tabData.getOrNull(index)?.theme) }
                dispatch(TabChanged(index))
            } else {
                dispatch(ScrollToTop(index))
            }
        }
    }

    /**
     * A tab of the row was tapped, as the tab screen reports it (with the tabs shown and the
     * audio player): the tab's own title and type go to [onTabSelected].
     */
    fun onTabSelected(index: Int, tabs: List<TabItem>, audioPlayerViewModel: AudioPlayerViewModel) {
        val tab = tabs.getOrNull(index) ?: return
        onTabSelected(index, tab.title, tab.videoHomeTabs)
    }

    /**
     * Passes the tab events on to the pages while the tab screen shows (suspends until it goes):
     * the Insider tab becoming the current one refreshes the hub's events. The video feed keeps
     * its own loading (on resume).
     */
    suspend fun observeScreens(
        videoHomeViewModel: VideoHomeViewModel,
        cymeDexViewModel: CymeDexViewModel,
        audioPlayerViewModel: AudioPlayerViewModel,
    ) {
        tabFlow.collect { event ->
            val tab = awaitState().tabData.getOrNull(event.position)
            if (event is TabChanged && tab is InsiderTab) cymeDexViewModel.refreshCymeDex()
        }
    }

    /** The pager settled on a page, as the tab screen reports it (with the audio player). */
    fun onPageChanged(position: Int, tabs: List<TabItem>, audioPlayerViewModel: AudioPlayerViewModel) {
        onPageChanged(position, tabs)
    }

    /**
     * The pager settled on [position] of [tabs]: that tab becomes the current one, with its theme.
     */
    fun onPageChanged(position: Int, tabs: List<TabItem>) {
        val tab = tabs.getOrNull(position) ?: return
        setState { if (currentTabPosition == position && theme == tab.theme) this else copy(currentTabPosition = position, theme = tab.theme) }
    }

    /**
     * The bottom bar's selected page changed: coming back to the video page re-sends the current
     * position, as on resume, so the pages re-sync.
     */
    fun onNavigationTabSelected(tab: NavBarPage) {
        if (tab == NavBarPage.VideoHomePage) withState { dispatch(TabChanged(it.currentTabPosition)) }
    }

    /** The video tab of the bottom bar was tapped again: the current page scrolls to the top. */
    fun scrollToTop() {
        withState { dispatch(ScrollToTop(it.currentTabPosition)) }
    }

    /** A tab was asked for from outside (a deep link or another screen): only a tab that exists. */
    fun updateTab(position: Int) {
        setState {
            if (position < tabData.size) copy(currentTabPosition = position, theme = tabData[position].theme) else this
        }
    }

    companion object Factory : MavericksViewModelFactory<VideoHomeTabViewModel, VideoHomeTabState> {
        private val graphFactory =
            HiltMavericksViewModelFactory<VideoHomeTabViewModel, VideoHomeTabState>(VideoHomeTabViewModel::class.java)

        override fun create(viewModelContext: ViewModelContext, state: VideoHomeTabState): VideoHomeTabViewModel? {
            return graphFactory.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): VideoHomeTabState {
            // With no arguments, the state starts at position 0; a bundle that lacks the key also
            // yields 0 from getInt.
            val arguments = (viewModelContext as? FragmentViewModelContext)?.fragment?.arguments
                ?: return VideoHomeTabState(emptyList(), 0)
            return VideoHomeTabState(
                tabData = emptyList(),
                currentTabPosition = arguments.getInt("video_home_tab_selection")
            )
        }

        /**
         * Builds the arguments that initialState reads: position 1 maps the key to 1, so both
         * places must use the same key.
         */
        fun createSelectionBundle(position: Int): Bundle {
            return bundleOf("video_home_tab_selection" to position)
        }
    }
}
