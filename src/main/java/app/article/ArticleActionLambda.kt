/*
 * Adapts article-detail view model actions to a two-argument callback. The type of the second
 * argument depends on kind: an image URL String for kind 0 and a Boolean for every other kind.
 */
package app.article

import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import app.articledetail.OpenImageViewerAction
import app.webview4.WebViewUriParameters

class ArticleActionLambda(
    val viewModel: ArticleDetailItemViewModel,
    val kind: Int,
) : Function2<String, Any, Any?> {

    override fun invoke(first: String, second: Any): Any? {
        // Kind 0 opens the image viewer and returns Unit. Any other kind returns the built web
        // URL, with the theme set to "light" or "dark" from the flag.
        when (kind) {
            0 -> {
                val imageUrl = second as String
                viewModel.dispatch(OpenImageViewerAction(first, imageUrl))
                return Unit
            }
            else -> {
                val isLight = second as Boolean
                val theme = if (isLight) {
                    "Light".lowercase()
                } else {
                    "Dark".lowercase()
                }
                return viewModel.dependencies.webUrls.build(
                    WebViewUriParameters(30, first, theme, viewModel.displayMode.value.name)
                )
            }
        }
    }
}
