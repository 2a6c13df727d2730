/*
 * Shows a debug screen for choosing a subscription type in a Compose view that this fragment
 * hosts. A view model scoped to the fragment supplies the login status, the selected type and the
 * available types. Each state emission recomposes the route with those values plus three callback
 * objects that are built once around the fragment.
 */
package com.priraro.liskov.feature.settings.debug.subscriptiontype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

import app.collections.BaseComposeFragment

import debug.subscription.ChangeSubscriptionType
import debug.subscription.DebugNavigationLambda
import debug.subscription.SubscriptionViewModel
import feed.FeedPlatform

import fs0.SubscriptionTypeDebugScreenRoute

import app.ui.theme.LiskovTheme

class SubscriptionTypeDebugFragment : BaseComposeFragment(17) {

    /**
     * Resolved lazily through the fragment's view model store, so the same instance survives
     * configuration changes while the fragment lives.
     */
    private val viewModel: SubscriptionViewModel by viewModels()

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        val view = ComposeView(context)
        // Keeps the composition alive until the fragment's view lifecycle ends, so it is not torn
        // down by a temporary window detach.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // Kept as a State rather than unwrapped, so the reads below register this composition
            // for updates and a new emission recomposes the route.
            val state = viewModel.state.collectAsState()
            LiskovTheme {
                SubscriptionTypeDebugScreenRoute(
                    state.value.isLoggedIn,
                    state.value.selectedSubscriptionType,
                    state.value.subscriptionTypes,
                    remember(this) { { type: FeedPlatform -> viewModel.dispatchAction(ChangeSubscriptionType(type)) } },
                    remember(this) { DebugNavigationLambda(this, 0) },
                    remember(this) { DebugNavigationLambda(this, 1) },
                )
            }
        }
        return view
    }
}
