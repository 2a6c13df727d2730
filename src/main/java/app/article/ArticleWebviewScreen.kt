/*
 * Shows an article in a WebView with a centred spinner while it loads, and starts fetching the
 * combined post whenever articleId changes. Loading, back-flag and WebView states are created here
 * and handed to ArticleWebviewFactory, whose client callbacks update them. The key block makes
 * each article get a fresh WebView, and the old one is destroyed. A BackHandler is enabled only
 * while the factory reports that history exists.
 */
package app.article

import android.content.res.Resources
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import bookmark.compose.StateToggleAction

@Composable
fun ArticleWebviewScreen(
    viewModel: ArticleDetailItemViewModel,
    articleUrl: String,
    articleId: Long,
    modifier: Modifier = Modifier,
    reportArticleScrollPercent: (Float) -> Unit,
    onLinkClicked: (String) -> Unit
) {
    // The CircularProgressIndicator is visible while this is true; reset for each article.
    val loadingState = remember(articleId) { mutableStateOf(true) }
    // Density comes from the system resources and is read once, not from the local composition.
    val density = remember { Resources.getSystem().displayMetrics.density }
    // Unlike loadingState, this is not keyed by articleId, so it carries over to the next article
    // until the new page's callbacks set it again.
    val flagState = remember { mutableStateOf(false) }
    val webViewState = remember { mutableStateOf<WebView?>(null) }

    // A change of articleId cancels the running call and starts it again with the new id.
    LaunchedEffect(articleId) {
        viewModel.getCombinedPost(articleId, loadingState)
    }

    // Remembered without keys, so the same action object is used for the composable's whole
    // lifetime.
    val dispatchBack = remember { StateToggleAction(webViewState, 29) }
    // Back presses are handled here only while flagState is true
    BackHandler(enabled = flagState.value, onBack = { dispatchBack() })

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // The WebView is recreated when the article changes
        key(articleId) {
            // AndroidView calls the factory only when it creates the view, so a new factory
            // matters mainly when the key block creates a fresh view.
            val factory = remember(
                viewModel,
                reportArticleScrollPercent,
                loadingState,
                articleId,
                onLinkClicked,
                articleUrl
            ) {
                ArticleWebviewFactory(
                    viewModel = viewModel,
                    onLinkClicked = onLinkClicked,
                    articleUrl = articleUrl,
                    density = density,
                    reportScrollPercent = reportArticleScrollPercent,
                    loadingState = loadingState,
                    flagState = flagState,
                    articleId = articleId,
                    webViewState = webViewState
                )
            }

            // Runs when the view leaves composition, including when a new articleId discards the
            // old key block.
            val onRelease: (WebView) -> Unit = remember {
                { webView -> webView.destroy() }
            }
            // Stores the instance AndroidView is currently showing. This is the same view the
            // factory already stored.
            val update: (WebView) -> Unit = remember {
                { webView -> webViewState.value = webView }
            }

            AndroidView(
                factory = factory,
                modifier = modifier
                    .fillMaxWidth(1f)
                    .fillMaxHeight(1f),
                onRelease = onRelease,
                update = update
            )
        }

        // The spinner is drawn after the WebView in the Box, so it sits on top of the page until
        // loadingState turns false.
        if (loadingState.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(32.dp)
                    .align(alignment = Alignment.Center),
                color = MaterialTheme.colorScheme.secondary,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
            )
        }
    }
}
