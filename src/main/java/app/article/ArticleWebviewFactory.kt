/*
 * Builds the WebView that shows one article, and serves as the factory handed to Compose's
 * AndroidView. invoke sets up JavaScript, DOM storage and a suffixed user agent, then adds a
 * scroll listener that turns downward scrolling into a percentage. It wires an
 * ArticleWebViewClient whose callbacks write the shared loading and back-flag states and send
 * loading errors to the view model. The page load starts before the new view is stored in
 * webViewState.
 */
package app.article

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import app.articledetail.LoadingError
import app.articledetail.ResetReason
import kotlin.math.roundToInt

/**
 * The three MutableState fields are owned by the calling composable, so every write made here is
 * seen by that screen.
 */
internal class ArticleWebviewFactory(
    private val viewModel: ArticleDetailItemViewModel,
    private val onLinkClicked: (String) -> Unit,
    private val articleUrl: String,
    private val density: Float,
    private val reportScrollPercent: (Float) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
    private val articleId: Long,
    private val webViewState: MutableState<WebView?>
) : Function1<Context, WebView> {

    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            // The app tag is appended to the default agent, or used alone when the default is null
            // or blank.
            settings.userAgentString =
                settings.userAgentString?.takeIf { it.isNotBlank() }?.let {
                    "$it Liskov/4.114.0(4841951) (android)"
                } ?: "Liskov/4.114.0(4841951) (android)"

            setOnScrollChangeListener(android.view.View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val webView = this
                // contentHeight is in CSS pixels and is scaled by density to match the view's
                // pixel height; e.g. 1000 × 2.5 = 2500, minus a 1000 px view, leaves 1500
                // scrollable.
                val contentHeight = (webView.contentHeight * density).roundToInt()
                val webViewHeight = webView.height
                val scrollableHeight = contentHeight - webViewHeight

                // The scrollableHeight check also keeps pages that fit on screen from dividing by
                // zero.
                if (scrollableHeight > 0 && scrollY > oldScrollY) { // Only report if scrolling down
                    // With 1500 scrollable, scrollY 750 gives 50; overscroll past the end is
                    // clamped to 100.
                    val percent = (scrollY.toFloat() / scrollableHeight.toFloat() * 100f).coerceIn(0f, 100f)
                    reportScrollPercent(percent)
                }
            })

            webChromeClient = WebChromeClient()

            // The callbacks are passed by position: URL builder, loading change, back-availability
            // change, error, then link click.
            val delegateWebViewClient = ArticleWebViewClient(
                viewModel::constructWebviewArticleUrl,
                { loading ->
                    loadingState.value = loading
                    // canGoBack is read again on every call, so it reflects the history at that moment.
                    flagState.value = canGoBack()
                },
                { canGoBack -> flagState.value = canGoBack },
                { reason ->
                    // A reset clears the kept WebView and the back flag before the error is sent.
                    if (reason == ResetReason) {
                        webViewState.value = null
                        flagState.value = false
                    }
                    viewModel.sendAction(LoadingError(reason, articleId))
                },
                onLinkClicked
            )

            webViewClient = delegateWebViewClient

            // The load is started before the view is published, so webViewState only gets a view
            // whose page request is already under way.
            loadUrl(articleUrl)
            webViewState.value = this
        }
    }
}
