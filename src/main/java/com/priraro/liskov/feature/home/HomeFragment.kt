package com.priraro.liskov.feature.home

import L0.t0_2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import b5.L_2

import com.airbnb.mvrx.activityViewModel
import app.player.ui2.PlayerViewModel

import dagger.hilt.android.AndroidEntryPoint

import databinding.HomeFragmentBinding

import h2.T

import homeui.HomeViewModel

import kotlinx.coroutines.launch

import shared.SharedViewModel

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), L_2, T {

    private var _binding: HomeFragmentBinding? = null
    /**
     * Valid only between c0 and e0; outside that window _binding is null and this accessor throws.
     */
    private val binding get() = _binding!!
    private val viewModel: HomeViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModel()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Left empty because the Compose content receives the view models directly.
     */
    override fun invalidate() {}

    override fun w(): androidx.lifecycle.z_2 =
        b5.s_2.f(this)


    override fun A(): String =
        HomeFragment::class.java.name

    override fun B() =
        b5.s_2.j(this)

    override fun c0(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        A0.k1(viewModel)

        // The container's owner attaches the root, so it is not attached here.
        _binding = HomeFragmentBinding.inflate(inflater, container, false)

        binding.composeView.apply {
            setViewCompositionStrategy(
                t0_2.b
            )

            setContent {
                EconomistTheme {
                    HomeScreen(
                        viewModel = viewModel,
                        playerViewModel = playerViewModel,
                        sharedViewModel = sharedViewModel
                    )
                }
            }
        }

        return binding.root
    }

    override fun q0(view: View, savedInstanceState: Bundle?) {
        super.q0(view, savedInstanceState)
        // Results arrive through i()
        M().f0("video_player_closed", this, this)
        // Collection runs in the lifecycleScope of P() and is cancelled when that lifecycle ends.
        P().lifecycleScope.launch {
            breakingEditionUpdatedFlow.collect(::onBreakingEditionUpdated)
        }
    }

    override fun i(requestKey: String, result: Bundle) {
        // Any other request key is ignored.
        if (requestKey == "video_player_closed") {
            viewModel.onVideoPlayerClosed(this)
        }
    }

    override fun e0() {
        super.e0()
        // Cleared so the inflated views are not held after this point.
        _binding = null
    }
}
