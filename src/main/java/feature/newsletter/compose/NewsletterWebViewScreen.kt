/*
 * Shows a newsletter page in a WebView supplied by the view model. A loading indicator or the
 * caller's error content is drawn over the page, depending on the view model's state. The page is
 * loaded on first composition and, when enabled is true, again on each ON_RESUME of the current
 * lifecycle owner. The WebView reference is kept so the view can be destroyed when the screen
 * leaves composition.
 */
package feature.newsletter.compose

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.preview.LiskovLightDarkPreview as ThemePreviews
import app.ui.theme.LiskovThemePreview
import app.webview.compose.GeneralWebViewLoading
import app.webview.cookies.NewsletterWebViewModel

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun NewsletterWebViewScreen(
    onNavigateBack: () -> Unit,
    newsletterErrorContent: @Composable (isOffline: Boolean, retry: () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    url: String? = null,
    viewModel: NewsletterWebViewModel = hiltViewModel(),
) {
    val state = viewModel.state.collectAsStateWithLifecycle().value
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    val coroutineScope = rememberCoroutineScope()

    // The observer exists only while enabled is true. Because the effect is keyed on the owner, a
    // new owner removes the old observer and adds a fresh one. An observer added while the owner
    // is already resumed gets ON_RESUME at once, so load can run from here as well as from the
    // LaunchedEffect below.
    if (enabled) {
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.load(url)
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    // Keyed on Unit, so this runs once per entry into composition and does not rerun when url
    // changes.
    LaunchedEffect(Unit) { viewModel.load(url) }

    // The reference is filled by the factory below, so on dispose it is null only if the factory
    // never ran.
    DisposableEffect(Unit) {
        onDispose { webViewRef.value?.destroy() }
    }

    Box(modifier = modifier.fillMaxSize()) {
        AndroidView(
            factory = { context -> viewModel.createWebView(context).also { webViewRef.value = it } },
            modifier = Modifier.fillMaxSize().clipToBounds()
        )

        if (state is NewsletterUiState.Loading) {
            GeneralWebViewLoading()
        }

        // The offline flag is true only when the error state is also Offline; the retry lambda
        // hands control back to the view model.
        if (state is NewsletterUiState.Error) {
            newsletterErrorContent(
                state is NewsletterUiState.Offline,
            ) {
                viewModel.retry()
            }
        }
    }
}

/**
 * Renders with the defaults: enabled false, url null and the default view model.
 */
@ThemePreviews
@Composable
private fun NewsletterWebViewScreenPreview() {
    LiskovThemePreview {
        NewsletterWebViewScreen(
            onNavigateBack = {},
            newsletterErrorContent = { _, _ -> },
        )
    }
}
