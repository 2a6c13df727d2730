/*
 * Shows the cross-entitlement promo screen in a Compose view and turns effects from three view
 * models into navigation or follow-up intents. The promo view model is scoped to this fragment and
 * also observes its lifecycle. The auth handler and the main activity view model are
 * activity-scoped, so they are the same instances other screens use. Auth effects feed their
 * outcome back to the promo view model. Promo effects are sent either to the activity view model
 * or to the navigation controller. The observer is added in onCreateView, before onViewCreated
 * starts collecting effects.
 */
package com.priraro.liskov.feature.lannerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import feature.auth.AuthActionHandler
import auth.AuthEffect
import com.priraro.lamarr.R
import com.newrelic.agent.android.instrumentation.Instrumented
import lannerix.LanneRixPromoEffect
import lannerix.LanneRixPromoIntent
import lannerix.promo.LanneRixPromoScreen
import lannerix.promo.LanneRixPromoViewModel
import app.collections.BaseComposeFragment
import effects.collectEffects
import main.MainActivityIntent
import app.main.MainActivityViewModel
import subscription.SubscriptionPurchaseSource
import app.ui.theme.LiskovTheme
import app.util10.AppUtils

@Instrumented
class LanneRixPromoFragment : BaseComposeFragment(13) {

    /**
     * Scoped to this fragment's ViewModelStore, so its state survives configuration changes but is
     * not shared with other screens.
     */
    private val promoViewModel by viewModels<LanneRixPromoViewModel>()

    // Activity-scoped view models
    private val auth by activityViewModels<AuthActionHandler>()
    /**
     * Intents submitted here are handled by the host activity's shared instance rather than by
     * this fragment.
     */
    private val activityViewModel by activityViewModels<MainActivityViewModel>()

    @Composable
    private fun renderPromoScreen() {
        LanneRixPromoScreen(
            viewModel = promoViewModel
        )
    }

    @Composable
    private fun renderThemedContent() {
        LiskovTheme {
            renderPromoScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Added before the Compose content is set, so the view model already receives lifecycle
        // events when the screen first composes.
        lifecycle.addObserver(promoViewModel)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderThemedContent() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each source gets its own handler, and both collections are tied to this fragment as the
        // owner.
        collectEffects(this, auth, ::processAuthEffect)
        collectEffects(this, promoViewModel, ::processPromoEffect)
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.lannerix.LanneRixPromoFragment"

    private fun processAuthEffect(effect: AuthEffect) {
        // For UserNotFound, navigation happens only when lastUsedEmail is non-null; otherwise the
        // effect is dropped. isWebFlow is passed as the string "true", not as a boolean.
        when (effect) {
            is AuthEffect.Success -> {
                promoViewModel.resetPostLoginState()
            }
            is AuthEffect.UserNotFound -> {
                (auth.lastUsedEmail)?.let { email ->
                    AppUtils.findNavController(this).navigate(
                        R.id.navigationSignedInNow,
                        bundleOf(
                            "email" to email,
                            "isWebFlow" to true.toString()
                        )
                    )
                }
            }
            is AuthEffect.Failure, is AuthEffect.Unauthorised, is AuthEffect.AlreadyRegistered -> {
                // Three different auth outcomes all become the single AuthFailed intent, so the
                // promo screen cannot tell them apart. Web-flow effects have no action here.
                promoViewModel.submit(LanneRixPromoIntent.AuthFailed)
            }
            is AuthEffect.WebFlowSuccess, is AuthEffect.WebFlowUnauthorized -> {
            }
        }
    }

    private fun processPromoEffect(effect: LanneRixPromoEffect) {
        when (effect) {
            is LanneRixPromoEffect.NavigateBack -> {
                // Going home is requested through the activity view model instead of being handled
                // by this fragment.
                activityViewModel.submit(MainActivityIntent.DismissPromoAndGoHome)
            }
            is LanneRixPromoEffect.NavigateToLogin -> {
                activityViewModel.submit(MainActivityIntent.ShowSignInMethods)
            }
            is LanneRixPromoEffect.NavigateToOneClick -> {
                // Takes a snapshot of the UI state at the moment the effect arrives. If it is
                // null, the email and token below fall back to empty strings.
                val uiState = promoViewModel.value
                // The origin is always the RADAR purchase source name. The other arguments come
                // straight from the effect.
                AppUtils.findNavController(this).navigate(
                    R.id.navigationPromoOptIn,
                    bundleOf(
                        "data" to effect.optInData,
                        "subscriber" to effect.subscriberId,
                        "payload" to effect.payloadSignature,
                        "origin" to SubscriptionPurchaseSource.RADAR.name,
                        "user_email" to (uiState?.userEmail ?: ""),
                        "entitlements" to effect.entitlements,
                        "auth_token" to (uiState?.userToken ?: "")
                    )
                )
            }
            is LanneRixPromoEffect.NavigateToForm -> {
            }
            is LanneRixPromoEffect.ShowError -> {
            }
        }
    }
}
