package com.priraro.liskov.feature.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import app.player.ui2.PlayerViewModel

import dagger.hilt.android.AndroidEntryPoint

import app.main.MainActivityViewModel
import app.dispatch19.HomeNavViewModel
import app.di2.ViewModelGraph
import app.prilevel.VideoSessionHolder
import app.ui.theme.LiskovTheme
import javax.inject.Inject
import video.player.compose.VideoSessionHolderProvider
import com.priraro.lamarr.databinding.HomeFragmentBinding

import homedata.HomeRefreshSignals
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), MavericksView, FragmentResultListener {

    private var _binding: HomeFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and this accessor throws.
     */
    private val binding get() = _binding!!
    private val viewModel: HomeViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModel()
    private val sharedViewModel: MainActivityViewModel by activityViewModels()
    private val navigationBarViewModel: HomeNavViewModel by activityViewModels()

    /** The video players' sessions, which the home's video rows (an Insider event's media) take from the composition. */
    @Inject
    lateinit var videoSessionHolder: VideoSessionHolder

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ViewModelGraph.of(requireActivity().application)?.injectFields(this)
    }

    /**
     * Left empty because the Compose content receives the view models directly.
     */
    override fun invalidate() {}

    override val mvrxViewId: String
        get() = HomeFragment::class.java.name

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        lifecycle.addObserver(viewModel)

        // The container's owner attaches the root, so it is not attached here.
        _binding = HomeFragmentBinding.inflate(inflater, container, false)

        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                LiskovTheme {
                    VideoSessionHolderProvider(videoSessionHolder) {
                        HomeScreen(
                            viewModel = viewModel,
                            playerViewModel = playerViewModel,
                            sharedViewModel = sharedViewModel,
                            navigationBarViewModel = navigationBarViewModel,
                        )
                    }
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results arrive through onFragmentResult()
        parentFragmentManager.setFragmentResultListener("video_player_closed", this, this)
        // Collection runs in the view lifecycle's scope and is cancelled when that lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            breakingEditionUpdatedFlow.collect(::onBreakingEditionUpdated)
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Any other request key is ignored.
        if (requestKey == "video_player_closed") {
            viewModel.onResume(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the inflated views are not held after this point.
        _binding = null
    }

    /** The breaking editions that were updated (their ids); this member stood nowhere. */
    private val breakingEditionUpdatedFlow get() = HomeRefreshSignals.breakingEditionUpdated

    /** A breaking edition changed: the home reloads to show it (this member stood nowhere). */
    private suspend fun onBreakingEditionUpdated(editionId: String) {
        HomeRefreshSignals.requestRefresh()
    }
}
