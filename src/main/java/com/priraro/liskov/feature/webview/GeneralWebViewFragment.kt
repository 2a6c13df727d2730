/*
 * Shows a web page inside the app, with Compose views for the top bar, the progress indicator and
 * the error panel. The ViewModel owns the state: its uiState feeds the title and the error panel,
 * and the web view client reports load start, finish and errors back to it. Commands go the other
 * way as side effects: reload the page or load a new URL. Navigation events from the ViewModel
 * either close the host activity or open a URL outside the app. The web view is destroyed when the
 * fragment's view lifecycle ends.
 */
package com.priraro.liskov.feature.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import com.priraro.lamarr.databinding.FragmentGeneralWebviewBinding
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import dagger.hilt.android.AndroidEntryPoint
import lifecycle.doOnDestroy
import observers.observeNavigation
import observers.observeSideEffects
import webview.GeneralWebViewNavigationEvent
import webview.GeneralWebViewSideEffect
import app.core.coroutines.GeneralWebViewViewModel
import webview.WebViewClientHandler
import app.core.coroutines.WebViewErrorState
import app.core.coroutines.WebViewLoadingState
import app.webview.compose.GeneralWebViewError
import app.webview.compose.GeneralWebViewTopAppBar

/**
 * Fragment for displaying general web content within the app.
 *
 * Compose views show the app bar, the progress bar and the error state,
 * while the content itself is shown in an Android WebView.
 *
 * @see GeneralWebViewViewModel for business logic and state management
 */
@Suppress("LambdaLast")
@Instrumented
@AndroidEntryPoint
class GeneralWebViewFragment : Fragment(), TraceFieldInterface {

    /**
     * Holds the view binding between onCreateView and the end of the view's lifecycle; null before
     * inflation.
     */
    private var _binding: FragmentGeneralWebviewBinding? = null

    /**
     * Throws a NullPointerException while _binding is null, so only use it after onCreateView has
     * run.
     */
    private val binding get() = _binding!!

    /**
     * ViewModel holding the state shown by the Compose views and the web view.
     */
    val viewModel: GeneralWebViewViewModel by viewModels()

    // The view model comes from the app's object graph.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)

    override fun _nr_setTrace(trace: Trace?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentGeneralWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets up the Compose views, the web view settings and clients,
     * and starts observing the ViewModel.
     *
     * WebView Configuration:
     * - Enables JavaScript and DOM storage
     * - Accepts cookies
     * - Appends the Liskov app identifier to the user agent
     *
     * @param view The root view returned by onCreateView
     * @param savedInstanceState Bundle containing the fragment's previously saved state
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.composeViewAppBar.setContent {
            // collectAsState recomposes the bar whenever uiState emits, so the title follows the
            // ViewModel's latest state.
            val title = viewModel.uiState.collectAsState().value.title
            // Goes through the activity's back dispatcher, so any registered back callbacks run
            // before the default behaviour.
            GeneralWebViewTopAppBar(title, { requireActivity().onBackPressedDispatcher.onBackPressed() })
        }
        binding.composeViewProgressBar.setContent {
            // Indeterminate indicator with no progress value, drawn only while the page loads.
            if (viewModel.uiState.collectAsState().value is WebViewLoadingState) {
                LinearProgressIndicator()
            }
        }
        binding.composeViewError.setContent {
            // The safe cast yields null for any state that is not an error, and then nothing is
            // drawn in the error view.
            val errorState = viewModel.uiState.collectAsState().value as? WebViewErrorState
            if (errorState != null) {
                GeneralWebViewError(errorState, { viewModel.retry() })
            }
        }
        // Enables cookies on the provider's cookie manager before any page is loaded.
        viewModel.cookieManagerProvider.getCookieManager().setAcceptCookie(true)
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // The app identifier is appended to the existing agent, so "Mozilla/5.0 …" becomes
            // "Mozilla/5.0 … " plus the constant; a null or blank agent is replaced by the
            // constant alone.
            userAgentString = binding.webView.settings.userAgentString?.let { userAgent ->
                if (userAgent.isNotBlank()) {
                    "$userAgent $LISKOV_USER_AGENT"
                } else {
                    LISKOV_USER_AGENT
                }
            } ?: LISKOV_USER_AGENT
        }
        // A plain WebChromeClient with default behaviour for browser UI callbacks.
        binding.webView.webChromeClient = WebChromeClient()
        // set up the web view client
        binding.webView.webViewClient = WebViewClientHandler(
            this,
            onLoadingStarted = {
                viewModel.handleLoadingStarted()
            },
            onLoadingFinished = {
                viewModel.handleLoadingFinished()
            },
            onError = {
                viewModel.handleError()
            },
            onReloadEmbed = { url ->
                viewModel.constructWebViewUrl(url)
            }
        )
        // observe ViewModel side effects
        observeSideEffects(viewModel) { sideEffect ->
            handleSideEffect(sideEffect)
        }
        // observe navigation events from ViewModel
        observeNavigation(viewModel) { event ->
            handleNavigationEvent(event)
        }
        // Frees the web view's resources when the fragment's view is torn down, while the binding
        // still refers to it.
        viewLifecycleOwner.doOnDestroy {
            binding.webView.destroy()
        }
    }

    /**
     * Handles the side effects (non-navigation) that can be triggered by the ViewModel.
     *
     * @param sideEffect The side effect triggered from the ViewModel
     */
    private fun handleSideEffect(sideEffect: GeneralWebViewSideEffect) {
        when (sideEffect) {
            is GeneralWebViewSideEffect.RetryRequested -> {
                // Reloads whatever URL the web view currently holds.
                binding.webView.reload()
            }
            is GeneralWebViewSideEffect.LocationRequested -> {
                // Loads the content URL chosen by the ViewModel.
                binding.webView.loadUrl(sideEffect.contentUrl)
            }
        }
    }

    /**
     * Handles the navigation events that can be triggered by the ViewModel.
     *
     * @param event The navigation event triggered from the ViewModel
     */
    private fun handleNavigationEvent(event: GeneralWebViewNavigationEvent) {
        when (event) {
            is GeneralWebViewNavigationEvent.NavigateBack -> {
                // Finishes the whole host activity rather than just popping this fragment.
                requireActivity().finish()
            }
            is GeneralWebViewNavigationEvent.NavigateExternal -> {
                // ACTION_VIEW hands the URL to whichever app the system resolves for it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            }
        }
    }

    private companion object {
        /**
         * Added to the web view's user agent in onViewCreated.
         */
        const val LISKOV_USER_AGENT = "Liskov/4.116.0(4854321) (android)"
    }
}
