/*
 * Shows an e-paper PDF in Compose, reading view state, rendered pages and loading state from a
 * fragment-scoped PdfViewerViewModel and sending user actions back through its reduce function.
 * The view model also observes the view's lifecycle. A remote feature flag, checked on each
 * resume, can mark the window secure to block screenshots. onDestroyView clears that window flag
 * again.
 */
package com.priraro.liskov.feature.pdf_viewer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.collections.BaseComposeFragment
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.remoteconfig.FlagParam
import kotlinx.coroutines.launch
import app.pdfviewer.PdfViewerEffect
import app.pdfviewer.PdfViewerState
import app.pdfviewer.PdfViewerViewModel
import app.logging.Logger
import app.navigation.NavigationController
import app.navigation.PaywallRoute
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import app.pdfviewer.compose.PdfViewerScreen
import app.ui.theme.LiskovTheme

class EpaperPdfViewerFragment : BaseComposeFragment(12) {
    private val viewModel by viewModels<PdfViewerViewModel>()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun renderPdfViewerScreen(fragment: EpaperPdfViewerFragment) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // none of the three flows is read while the screen is in the background.
        val viewState = fragment.viewModel.state.collectAsStateWithLifecycle()
        val renderedPages = fragment.viewModel.renderedPages.collectAsStateWithLifecycle()
        val isLoading = fragment.viewModel.isLoading.collectAsStateWithLifecycle()
        // The size class is recalculated from the activity window on each recomposition, but only
        // the width class goes to the screen, so height never affects the layout.
        val windowSize = calculateWindowSizeClass(fragment.requireActivity())
        PdfViewerScreen(
            // While the view model says it is loading, the screen shows its loading state.
            uiState = if (isLoading.value) PdfViewerState.Loading else viewState.value,
            renderedPages = renderedPages.value,
            downloadingCoverUrl = fragment.viewModel.coverImageUrl,
            onAction = remember(fragment) { fragment.viewModel::dispatchAction },
            widthSizeClass = windowSize.widthSizeClass,
        )
    }

    @Composable
    private fun renderThemedContent(fragment: EpaperPdfViewerFragment) {
        LiskovTheme {
            fragment.renderPdfViewerScreen(fragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view model is registered against the view lifecycle, not the fragment lifecycle, so
        // it receives the events of each new view and is released with it.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                renderThemedContent(this@EpaperPdfViewerFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // FLAG_SECURE belongs to the activity window, so without this the screenshot block would
        // persist on every later screen in the same activity.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        super.onResume()
        // The flag is checked on every resume, so whether screenshots are blocked follows the
        // flag's current value each time the screen comes back.
        if (viewModel.getFeatureFlagUseCase.isEnabled(FlagParam(RemoteConfigKey.EPAPER_PDF_SCREENSHOT_DISABLED, false))) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { onEffect(it) }
        }
    }

    /**
     * An effect of the view model: close goes back to the screen that opened the viewer; a link
     * to an article the reader may open opens the article screen, any other link the app that
     * takes it; a restricted article opens the paywall.
     */
    private fun onEffect(effect: PdfViewerEffect) {
        when (effect) {
            is PdfViewerEffect.Close -> findNavController().popBackStack()
            is PdfViewerEffect.OpenLink -> {
                val uri = Uri.parse(effect.link)
                val articleId = uri.takeIf { it.host == "article" }?.getQueryParameter("articleId")
                if (!articleId.isNullOrEmpty()) {
                    findNavController().navigate(
                        R.id.navigationArticleDetail,
                        bundleOf("param_article_load_data" to SymeZaData(articleId)),
                    )
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        Logger.debug("PDF viewer: nothing opens ${effect.link}")
                    }
                }
            }
            is PdfViewerEffect.ShowAccessRestricted -> NavigationController.navigateTo(PaywallRoute)
            is PdfViewerEffect.ShowAccessUnavailable -> Logger.debug("PDF viewer: the article's access is unknown")
        }
    }

    /**
     * Reports the fully qualified class name as the screen name.
     */
    override fun getScreenName() = this::class.java.name
}
