/*
 * Shows the privacy options screen as Compose content, giving PrivacyOptionsScreenRoute the
 * fragment-scoped PrivacyOptionsViewModel inside LiskovTheme. After the view is created, the same
 * view model is passed to bindViewModel, and the composition is disposed when the view's lifecycle
 * ends.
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
import settings.privacy.compose.PrivacyOptionsScreenRoute
import settings.privacy.PrivacyOptionsHandler
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacyOptionsViewModel
import app.ui.theme.LiskovTheme

class PrivacyOptionsFragment : BaseComposeFragment(1) {

    private val viewModel by viewModels<PrivacyOptionsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    PrivacyOptionsScreenRoute(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(viewModel) { event ->
            PrivacyOptionsHandler(this@PrivacyOptionsFragment)(event)
        }
    }

    /**
     * Returns the fully qualified name as a fixed literal, so it will not follow the class if it
     * is renamed or moved.
     */
    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.privacy.PrivacyOptionsFragment"

}
