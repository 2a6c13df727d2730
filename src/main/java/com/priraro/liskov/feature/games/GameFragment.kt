/*
 * Hosts a browser game in a WebView, with a Compose app bar, progress bar and error panel around
 * it, all driven by GameViewModel. onCreateView inflates the binding. onViewCreated then fills the
 * Compose views, configures the WebView and starts the observers, so the binding must exist before
 * any of that runs. WebView callbacks and game events go to the view model, and its error, loading
 * and state streams switch visibility between the WebView, progress bar and error panel.
 * onDestroyView tears the WebView down before it clears the binding.
 */
package com.priraro.liskov.feature.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import backpress.handleBackPress
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import feature.games.compose.GameError
import feature.games.compose.GameTopAppBar
import dagger.hilt.android.AndroidEntryPoint
import com.priraro.lamarr.databinding.FragmentGameBinding
import featureflag.FeatureFlagRequest as FeatureFlag
import app.games.ui.ErrorState
import app.games.ui.GameViewModel
import observers.observeErrors
import observers.observeLoading
import observers.observeNavigation
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory
import screen.NamedScreen
import app.ui.share.ShareState
import app.eltatix.EltaTixClient

@AndroidEntryPoint
internal class GameFragment : Fragment(), NamedScreen {
    private val viewModel: GameViewModel by viewModels()

    // The view model comes from the app's object graph.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
    /**
     * Non-null only between onCreateView and onDestroyView. The !! uses assume they run inside
     * that window. setLoadingState uses safe calls instead, so a loading update that arrives after
     * teardown does nothing.
     */
    private var binding: FragmentGameBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentGameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            composeViewAppBar.setContent {
                composeAppBar()
            }
            composeViewProgressBar.setContent {
                composeProgressBar()
            }
            composeViewError.setContent {
                composeErrorState()
            }
        }

        configureWebView()
        observeError()
        observeShouldShowLoading()
        observeBackPress()
        // The view model's one-off events (load the game's page, back, share, open a link).
        observeNavigation(viewModel) { event -> handleGameEvent(event, binding!!.eltaTix) }
    }

    override fun onDestroyView() {
        // Stops the page and detaches the JavaScript bridge and the event listener before destroy,
        // so the game page no longer reaches the view model once the view is gone.
        binding!!.eltaTix.apply {
            stopLoading()
            removeJavascriptInterface("AndroidBridge")
            eventListener = null
            loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
        binding = null
        super.onDestroyView()
    }

    override fun screenName(): String = "com.priraro.liskov.feature.games.GameFragment"

    private fun observeError() {
        // An error that the observer reports as not handled closes the game screen instead of
        // leaving it open.
        observeErrors(viewModel) { wasHandled ->
            if (!wasHandled) viewModel.close()
            // An error the screen shows stands in the error panel, which the last load hid.
            else binding?.composeViewError?.visibility = View.VISIBLE
        }
    }

    private fun observeShouldShowLoading() {
        observeLoading(viewModel) { shouldShow ->
            setLoadingState(shouldShow)
        }
    }

    private fun observeBackPress() {
        // Back is routed to the view model's close rather than handled here, and it is bound to
        // the view lifecycle, so it stops when the view is destroyed.
        handleBackPress(viewLifecycleOwner) {
            viewModel.close()
        }
    }

    private fun setLoadingState(shouldShow: Boolean) {
        // Loading also hides the error panel, so a retry clears the old error. When loading ends,
        // only the WebView and progress bar change, and the error panel keeps its visibility.
        if (shouldShow) {
            binding?.eltaTix?.visibility = View.GONE
            binding?.composeViewProgressBar?.visibility = View.VISIBLE
            binding?.composeViewError?.visibility = View.GONE
        } else {
            binding?.eltaTix?.visibility = View.VISIBLE
            binding?.composeViewProgressBar?.visibility = View.GONE
        }
    }

    private fun configureWebView() {
        // Appends the app's agent to the WebView default, or uses it alone when the default is blank
        val defaultUserAgent = binding!!.eltaTix.settings.userAgentString.orEmpty()
        binding!!.eltaTix.settings.userAgentString = if (defaultUserAgent.isNotBlank()) {
            "$defaultUserAgent $USER_AGENT"
        } else {
            USER_AGENT
        }
        binding!!.eltaTix.webChromeClient = WebChromeClient()
        // In argument order, the callbacks report that the page loaded, that the game was
        // intercepted, and a load error with its details.
        binding!!.eltaTix.webViewClient = EltaTixClient(
            { viewModel.onGameLoaded() },
            { viewModel.onInterceptGame() },
            { error -> viewModel.setGameViewError(error) }
        )
        binding!!.eltaTix.setEventListener { event ->
            viewModel.onGameEvent(event)
        }
    }

    @Composable
    private fun composeAppBar() {
        // This remote config flag decides whether sharing is enabled; the flag is read each time
        // the app bar composes.
        val isGameItemsShareEnabled = viewModel.remoteConfig
            .isEnabled(FeatureFlag(RemoteConfigKey.ENG_GAME_ITEMS_SHARE_ENABLED))
        GameTopAppBar(
            { viewModel.close() },
            ShareState(isGameItemsShareEnabled, { viewModel.share() }),
        )
    }

    @Composable
    private fun composeProgressBar() {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            trackColor = Color.Transparent,
        )
    }

    @Composable
    private fun composeErrorState() {
        // Only an ErrorState draws the error panel, whose retry calls loadGame. Any other state
        // composes nothing.
        val state = viewModel.state.collectAsStateWithLifecycle().value
        (state as? ErrorState)?.let { error ->
            GameError(error, { viewModel.loadGame() })
        }
    }

    companion object {
        private const val USER_AGENT = "Liskov/4.116.0(4854321) (android)"
    }
}
