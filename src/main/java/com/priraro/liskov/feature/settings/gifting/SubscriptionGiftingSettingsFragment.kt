/*
 * Shows the subscription gifting screen by returning a ComposeView from the fragment, themed with
 * LiskovTheme and given the fragment-scoped GiftingViewModel. The view model is created on first
 * access, which happens when the composition first runs. The composition is disposed together with
 * the view's lifecycle.
 */
package com.priraro.liskov.feature.settings.gifting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.collections.BaseComposeFragment
import com.priraro.lamarr.R
import gifting.GiftingEffectClose
import gifting.GiftingViewModel
import gifting.OpenWebBrowser
import gifting.SubscriptionGiftingScreen
import kotlinx.coroutines.launch
import app.ui.theme.LiskovTheme

class SubscriptionGiftingSettingsFragment : BaseComposeFragment(28) {

    private val viewModel by viewModels<GiftingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            // Disposing on the view tree lifecycle ties the composition to the fragment's view, so
            // a view rebuilt after a back-stack return gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    SubscriptionGiftingScreen(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model's effects: a link opens the general web view, back closes the page.
            viewModel.eventFlow.collect { effect ->
                when (effect) {
                    is OpenWebBrowser -> findNavController().navigate(
                        R.id.navigationGeneralWebview, bundleOf("param_url" to effect.url), null
                    )
                    GiftingEffectClose -> findNavController().popBackStack()
                }
            }
        }
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.gifting.SubscriptionGiftingSettingsFragment"

}
