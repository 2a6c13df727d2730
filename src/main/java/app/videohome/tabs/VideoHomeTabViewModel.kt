/*
 * Holds the video home tab state and builds the tab list once, at construction, from remote flags.
 * The init block applies either BrowseEditionsMapper(1) or a fixed Shorts and Insider list through
 * b0. dispatch hands each action to d0_2.C on b, wrapped in TwibContinuation. The Factory obtains
 * instances from the hosting VideoHomeFragment and seeds the selected position from the fragment's
 * arguments.
 */
package app.videohome.tabs

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.article.ui.ResourceStringFormatter
import app.article.ui.StringResourceProvider
import app.browse.BrowseEditionsMapper
import app.client.plugins.LambdaDispatcher
import app.debug.iaps.ListReducerLambda
import app.player.datasource.TwibContinuation
import app.remoteconfig.FlagParam
import app.remoteconfig.StickyFlagParam
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import com.google.android.gms.internal.measurement.k4_2
import pi1.d0_2
import video.VideoHomeTabConfig
import app.coroutines6.i_2
import app.coroutines6.m0_2
import app.coroutines6.v_2
import app.coroutines6.z_2

class VideoHomeTabViewModel(
    tabState: VideoHomeTabState,
    videoHomeTabUseCase: VideoHomeTabConfig,
    stringResourceProvider: StringResourceProvider,
) : v_2<VideoHomeTabState>(tabState), DefaultLifecycleObserver {

    private val tabChannel = si1.u.b(0, 0, null, 7)
    val tabFlow = tabChannel

    init {
        val isInsiderEnabled = videoHomeTabUseCase.getFeatureFlagUseCase.invoke(
            FlagParam(RemoteConfigKey.INSIDER_ENABLED, false, 6)
        )

        // The global launch flag is only checked when the insider tab is enabled
        if (!isInsiderEnabled || videoHomeTabUseCase.getExperimentBooleanUseCase.invoke(
                StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)
            )
        ) {
            // This branch runs when insider is off, or when insider is on and the sticky launch
            // flag (default true) is true; only insider on with launch off builds the two-tab
            // list.
            b0(BrowseEditionsMapper(1))
        } else {
            b0(
                ListReducerLambda(
                    listOf(
                        ShortsTab((stringResourceProvider as ResourceStringFormatter).getString3(R.string.video_home_tab_shorts)),
                        InsiderTab(stringResourceProvider.getString3(R.string.video_home_tab_insider))
                    ),
                    22,
                )
            )
        }
    }

    fun dispatch(action: BackIconButtonPreviews) {
        d0_2.C(b, null, null, TwibContinuation(this, action, null, 21), 3)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        c0(LambdaDispatcher(this, 11))
    }

    companion object Factory : z_2<VideoHomeTabViewModel, VideoHomeTabState> {
        override fun create(viewModelContext: m0_2, state: VideoHomeTabState): VideoHomeTabViewModel? {
            // Returns null when c is not a VideoHomeFragment or when that fragment's factory is
            // null.
            return (viewModelContext as i_2).c.let { it as? VideoHomeFragment }
                ?.videoHomeTabViewModelFactory
                ?.createRouter(state)
        }

        override fun initialState(viewModelContext: m0_2): VideoHomeTabState {
            // With no arguments, the state starts at position 0; a bundle that lacks the key also
            // yields 0 from getInt.
            val arguments = (viewModelContext as i_2).c.g_2 ?: return VideoHomeTabState(emptyList(), 0)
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
            return k4_2.g("video_home_tab_selection" to position)
        }
    }
}
