/*
 * Shows the token exchange step as a transparent, wrap-content dialog whose Compose route is
 * driven by a fragment-scoped login view model. onCreateDialog styles the window, onStart sizes
 * it, and onViewCreated starts listening to the view model's events. The dialog dismisses itself
 * on any event, so the route's outcome decides when it closes.
 */
package com.priraro.liskov.feature.signin.tokenexchange

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import signin.SignInViewModel
import app.signin.state.LoginViewModel
import app.ui.theme.LiskovTheme
import app.signin.compose.AuthTokenExchangeRoute

@AndroidEntryPoint
class AuthTokenExchangeFragment : Hilt_AuthTokenExchangeFragment() {
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Activity-scoped, so this is the same instance that other fragments of the hosting activity
     * obtain.
     */
    private val signInViewModel: SignInViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog window exists, and reapplies wrap-content sizing each
        // time the dialog becomes visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The transparent window background lets the Compose content draw its own shape and
            // background.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LiskovTheme { AuthTokenExchangeRoute(viewModel) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Any emitted value dismisses the dialog, whatever it contains. Collection is bound to
            // the view lifecycle, so it stops when the view is destroyed and dismiss never runs
            // against a dead view.
            viewModel.eventFlow.collect {
                dismiss()
            }
        }
    }

    override fun getScreenName(): String {
        return "com.priraro.liskov.feature.signin.tokenexchange.AuthTokenExchangeFragment"
    }
}
