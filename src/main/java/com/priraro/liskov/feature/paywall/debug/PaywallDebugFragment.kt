package com.priraro.liskov.feature.paywall.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.collections.BaseComposeFragment
import app.paywall5.NavigateToDirectUpgrade
import app.paywall5.NavigateToPaywall
import app.paywall5.PaywallDebugEffect
import app.paywall5.PaywallDebugScreen
import app.paywall5.PaywallDebugViewModel
import app.paywall5.PaywallNotRequired
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import events.observeEvents

/**
 * The debug menu's paywall page: the paywall's debug parameters and its triggers, over the
 * graph-made PaywallDebugViewModel. A trigger opens the purchase paywall with the parameters
 * chosen here, or the upgrade paywall, or says that no paywall is needed.
 */
class PaywallDebugFragment : BaseComposeFragment(31) {

    private val viewModel: PaywallDebugViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).let {
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LiskovTheme { PaywallDebugScreen(viewModel) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents(this, viewModel, ::onEffect)
    }

    private fun onEffect(effect: PaywallDebugEffect) {
        when (effect) {
            // The paywall reads each parameter by its PARAM_ key.
            is NavigateToPaywall -> NavHostFragment.findNavController(this).navigate(
                R.id.action_paywall_debug_to_paywall,
                bundleOf(
                    "PARAM_TYPE" to effect.type,
                    "PARAM_ENTITLEMENT_PRICING_OVERRIDE" to effect.paywallEntitlementPricingOverride,
                    "PARAM_MANUAL_ENTITLEMENT" to effect.manualPaywallEntitlement,
                    "PARAM_FREE_ARTICLES_CONSUMED" to effect.isSolviRenAccessConsumed,
                    "PARAM_CURRENT_ACTIVE_PAYMENT_TERM_OVERRIDE" to effect.currentActivePaymentTerm,
                ),
            )
            is NavigateToDirectUpgrade -> NavHostFragment.findNavController(this).navigate(
                R.id.action_paywall_debug_to_paywall_upgrade,
                bundleOf("PARAM_TYPE" to effect.type),
            )
            PaywallNotRequired -> Toast.makeText(requireContext(), "Paywall not required", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getScreenName() = "com.priraro.liskov.feature.paywall.debug.PaywallDebugFragment"
}
