/*
 * Adapts ArticleDetailItemViewModel to a two-argument function. The kind, fixed at construction,
 * decides how the second argument is read and which view-model call runs.
 */
package article.detail

import app.article.ui3.ArticleDetailItemViewModel
import app.article.ui3.ImageClickAction
import app.article.ui3.SourceClickAction
import app.foryou.SponsorshipSource
import app.navigation.Destination
import app.textscale.TextScale

class ArticleCallbacks(
    private val viewModel: ArticleDetailItemViewModel,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        // Fails with an exception unless first is a non-null String; every kind needs the slug.
        val articleSlug = first as String
        return when (kind) {
            0 -> {
                viewModel.handleAction(ImageClickAction(articleSlug, second as String))
                Unit
            }
            1 -> {
                viewModel.handleAction(SourceClickAction(articleSlug, second as SponsorshipSource))
                Unit
            }
            else -> {
                // Any kind other than 0 or 1 lands here and needs a Boolean second argument; the
                // result is whatever open returns.
                val useLightMode = second as Boolean
                viewModel.itemUseCases.navigation.open(
                    Destination(
                        30,
                        articleSlug,
                        if (useLightMode) "Light".lowercase() else "Dark".lowercase(),
                        (viewModel.bottomBarState.value as TextScale).name
                    )
                )
            }
        }
    }
}
