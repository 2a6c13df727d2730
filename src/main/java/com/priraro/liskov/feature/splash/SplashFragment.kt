/*
 * Shows the splash animation in a Compose view and reports its progress to two view models. When
 * the view is created, the fragment registers the fragment-scoped SplashViewModel as a lifecycle
 * observer, reads the animation name once, and tells the activity-scoped MainActivityViewModel
 * that the splash has started. When the animation ends, the composable calls onAnimationFinished.
 * The status bar is red while the fragment is resumed, and pausing restores the normal colour.
 */
package com.priraro.liskov.feature.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.collections.BaseComposeFragment
import com.priraro.lamarr.R
import app.main.MainActivityViewModel
import app.main.OnSplashScreenAnimationStateUpdated
import app.splash.LoadState
import app.splash.SplashScreen
import app.splash.SplashViewModel
import theme.windowSizeClassFrom

class SplashFragment :
    BaseComposeFragment(19) {

    private val splashViewModel: SplashViewModel by viewModels()

    private val stateViewModel: MainActivityViewModel by activityViewModels()

    @Composable
    private fun content(
        animation: String,
        fragment: SplashFragment,
    ) {
        val windowSizeClass = windowSizeClassFrom(LocalConfiguration.current).widthSizeClass
        val isCompact = windowSizeClass == WindowWidthSizeClass.Compact
        // The width class picks the asset: an animation value of "intro" becomes
        // "intro_small.lottie" at Compact width and "intro_large.lottie" at Medium or Expanded
        // width.
        val animationName = if (isCompact) {
            "${animation}_small.lottie"
        } else "${animation}_large.lottie"
        SplashScreen(animationName, onAnimationFinished = {
            fragment.splashViewModel.onAnimationFinished()
            // Tell the activity that the splash animation has ended
            fragment.stateViewModel.dispatchAction(OnSplashScreenAnimationStateUpdated(LoadState.FINISHED))
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        lifecycle.addObserver(splashViewModel)
        // This is read once from the state's current value, so a later change to the animation
        // does not change the file the composition was given.
        val animation = splashViewModel.state.value.splashScreenAnimationAsset
        // Tell the activity that the splash screen has started
        stateViewModel.dispatchAction(OnSplashScreenAnimationStateUpdated(LoadState.STARTED))
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it is rebuilt each
            // time the fragment's view is recreated.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                content(animation, this@SplashFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String = SplashFragment::class.java.name

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = requireContext().getColor(R.color.economistRed)
    }

    override fun onPause() {
        // This undoes the colour set in onResume, so the red bar shows only while the splash is
        // resumed.
        activity?.window?.statusBarColor = requireContext().getColor(R.color.status_bar)
        super.onPause()
    }
}
