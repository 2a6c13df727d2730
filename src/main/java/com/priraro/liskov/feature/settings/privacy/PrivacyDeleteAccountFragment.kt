/*
 * Shows the account deletion screen as Compose content inside a fragment, passing the
 * fragment-scoped PrivacyDeleteAccountViewModel to PrivacyDeleteAccountScreenRoute under
 * LiskovTheme. Once the view exists, the same view model instance is handed to bindViewModel. The
 * screen and the binding therefore share one state holder that outlives configuration changes.
 */
package com.priraro.liskov.feature.settings.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import binding.bindViewModel
import app.collections.BaseComposeFragment
import settings.privacy.PrivacyDeleteAccountHandler
import settings.privacy.compose.PrivacyDeleteAccountScreenRoute
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacyDeleteAccountViewModel
import app.ui.theme.LiskovTheme

class PrivacyDeleteAccountFragment : BaseComposeFragment(0) {

    private val viewModel by viewModels<PrivacyDeleteAccountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base implementation's return value is dropped; the ComposeView built below is the
        // view the fragment actually uses.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    PrivacyDeleteAccountScreenRoute(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(viewModel) { event ->
            PrivacyDeleteAccountHandler(this@PrivacyDeleteAccountFragment)(event)
        }
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.privacy.PrivacyDeleteAccountFragment"

}
