/*
 * Builds the video home tab list from a remote feature flag and an experiment, keeps the selected
 * tab in Mavericks state, and publishes one-off tab effects through a shared flow. The factory
 * seeds state with an empty tab list and a position taken from fragment arguments. Init then fills
 * tabData, while TabSelectionHandler and onResume drive position changes and effects.
 */
package app.coroutines12

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.continuation3.DefaultFlagParam
import app.continuation3.StickyFlagParam
import app.coroutines11.StringResourceProvider
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import app.video.home.VideoHomeTabUseCases
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoHomeViewModel(
    tabState: VideoHomeTabState,
    videoHomeTabUseCase: VideoHomeTabUseCases,
    stringResourceProvider: StringResourceProvider,
) : ArticleScope<VideoHomeTabState>(tabState), DefaultLifecycleObserver {

    /**
     * A default shared flow has no replay or buffer, so effects emitted while nothing collects are
     * lost. effects is the same object.
     */
    val actions = MutableSharedFlow<VideoHomeTabEffect>()
    val effects = actions

    init {
        // There are two titled tabs only when the insider flag is on and the global launch
        // experiment, read with default true, is off. Otherwise there is a single untitled shorts
        // tab.
        if (videoHomeTabUseCase.featureFlagUseCase(
                DefaultFlagParam(
                    RemoteConfigKey.INSIDER_ENABLED,
                ),
            ) &&
            !videoHomeTabUseCase.experimentBooleanUseCase(
                StickyFlagParam(
                    RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                    defaultValue = true,
                ),
            )
        ) {
            val tabs = listOf(
                ShortsTab(
                    stringResourceProvider.getStringResource(R.string.video_home_tab_shorts),
                ),
                InsiderTab(
                    stringResourceProvider.getStringResource(R.string.video_home_tab_insider),
                ),
            )
            setState {
                copy(tabData = tabs)
            }
        } else {
            setState {
                copy(tabData = listOf(ShortsTab("")))
            }
        }
    }

    fun emitEffect(effect: VideoHomeTabEffect) {
        // Launched so callers need not suspend, and each effect gets its own coroutine.
        scope.launch {
            actions.emit(effect)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Announces the current position again on every resume.
        dispatch { currentState ->
            emitEffect(TabChanged(currentState.currentTabPosition))
        }
    }

    companion object Factory : ViewModelFactory<VideoHomeViewModel, VideoHomeTabState> {
        /**
         * args 的 key
         */
        const val FEED_ARG = "video_home_tab_selection"

        /**
         * A missing FEED_ARG key reads as 0, and without arguments the shorts flag's position is
         * used. tabData stays empty until init fills it.
         */
        override fun initialState(viewModelContext: ViewModelContext): VideoHomeTabState =
            (viewModelContext as FragmentViewModelContext).fragment.arguments?.let {
                VideoHomeTabState(
                    tabData = listOf(),
                    currentTabPosition = it.getInt(FEED_ARG),
                )
            } ?: VideoHomeTabState(
                tabData = listOf(),
                currentTabPosition = FeatureFlags.SHORTS.tabPositionInt,
            )

        override fun create(
            viewModelContext: ViewModelContext,
            state: VideoHomeTabState,
        ): VideoHomeViewModel? {
            val fragment = (viewModelContext as FragmentViewModelContext).fragment
            // Only a VideoHomeFragment can build this model, and any other fragment gets null.
            return when (fragment) {
                is VideoHomeFragment -> fragment.videoHomeTabViewModelFactory.build(state)
                else -> null
            }
        }

        /**
         * Produces the arguments that initialState reads back under FEED_ARG.
         */
        fun createArguments(tabPosition: Int): Bundle {
            return bundleOf(
                FEED_ARG to tabPosition,
            )
        }
    }
}
