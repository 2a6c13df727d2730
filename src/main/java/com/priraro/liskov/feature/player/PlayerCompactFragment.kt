/*
 * Shows the compact player as Compose content inside an inflated view binding and sends its expand
 * action to the fragment-scoped PlayerViewModel. The binding lives only from onCreateView to
 * onDestroyView. Once the view exists, the view model is added as an observer of the fragment
 * lifecycle, and raw touches on the root view are fed to a gesture detector.
 */
package com.priraro.liskov.feature.player

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.collections.BaseComposeFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.priraro.lamarr.databinding.FragmentMiniPlayerBinding
import app.screenshot.FlingGestureListener as PlayerGestureListener
import app.main.MainActivityViewModel
import app.player.ui2.PlayerViewModel
import app.player.screen.PlayerCompactRoute
import app.ui.theme.LiskovTheme

class PlayerCompactFragment : BaseComposeFragment(22), MavericksView {
    private val viewModelLazy: MainActivityViewModel by activityViewModels()

    private val playerViewModel: PlayerViewModel by fragmentViewModel()

    /**
     * Nullable because it is set in onCreateView and cleared in onDestroyView, so the fragment
     * does not keep the old view hierarchy between view lifecycles. The !! reads are valid only
     * inside that window.
     */
    private var binding: FragmentMiniPlayerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMiniPlayerBinding.inflate(inflater, container, false)
        val miniPlayerComposeView = binding!!.miniPlayerComposeView
        // Disposing with the view tree lifecycle ties the composition to the fragment's view
        // rather than to the fragment. It is torn down on onDestroyView and built again when a new
        // view is created.
        miniPlayerComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // A tap on the player expands it through MainFragment's click listener on this view.
        miniPlayerComposeView.setContent {
            LiskovTheme {
                PlayerCompactRoute()
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycle.addObserver(playerViewModel)
        val context = requireContext()
        // Touches on the mini player are routed through a gesture detector
        val touchListener = GestureTouchListener()
        touchListener.gestureDetector = GestureDetector(context, PlayerGestureListener(2))
        view.setOnTouchListener(touchListener)
    }

    /**
     * Left empty, so Mavericks state changes cause no work in this fragment.
     */
    override fun invalidate() {}

    override val mvrxViewId: String
        get() = "com.priraro.liskov.feature.player.PlayerCompactFragment"
}
