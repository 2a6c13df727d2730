/*
 * Hosts the paywall upgrade screen as Compose content inside a fragment. onCreateView returns a
 * ComposeView that draws PaywallUpgradeScreen inside LiskovTheme, bound to the fragment-scoped
 * view model. onViewCreated then sends system back presses to that same view model and binds the
 * view model to the fragment for its commands.
 */
package com.priraro.liskov.feature.paywall.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.collections.BaseComposeFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import app.main.MainActivityViewModel
import xw.ModifierUtils
import app.paywall.upgrade.PaywallUpgradeScreen
import app.paywall.upgrade.PaywallUpgradeViewModel
import app.ui.theme.LiskovTheme
import app.fragment.AppUtils
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.paywall.upgrade.ClosePaywallUpgrade
import app.paywall.upgrade.OpenAuthenticatedWebUrl

@Instrumented
class PaywallUpgradeFragment : BaseComposeFragment(11) {
    /**
     * Scoped to this fragment, so the same instance survives configuration changes and is cleared
     * only when the fragment itself is destroyed.
     */
    private val viewModel by viewModels<PaywallUpgradeViewModel>()

    /**
     * Obtained from the host activity's store, so it is the instance shared with the activity and
     * any other fragment that asks for it.
     */
    private val sharedViewModel by activityViewModels<MainActivityViewModel>()

    @Composable
    private fun renderPaywallScreen(fragment: PaywallUpgradeFragment) {
        PaywallUpgradeScreen(
            viewModel = fragment.viewModel,
        )
    }

    @Composable
    private fun renderThemedContent(fragment: PaywallUpgradeFragment) {
        LiskovTheme {
            fragment.renderPaywallScreen(fragment = fragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view returned by the base class is ignored, and this fragment's own ComposeView
        // becomes its view instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            /** Dispose of the Composition when the view's LifecycleOwner is destroyed */
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                renderThemedContent(fragment = this@PaywallUpgradeFragment)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        AppUtils.setupFragment(fragment = this, binding = null)
        //region Back button handling
        val onBackPressedCallback =
            object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            }

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack up callbacks. Because the callback is enabled, default
        // back navigation never runs here, and the view model decides what back does.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback,
        )
        //endregion

        ModifierUtils.bindEvents(this, viewModel) {
            when (it) {
                ClosePaywallUpgrade -> findNavController().popBackStack()
                is OpenAuthenticatedWebUrl -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                else -> { }
            }
        }
    }

    /**
     * Reports the fully qualified class name, for example the package followed by
     * PaywallUpgradeFragment.
     */
    override fun getScreenName(): String = this::class.java.name
}
