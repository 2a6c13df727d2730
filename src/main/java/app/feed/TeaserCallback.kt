/*
 * Reusable (teaser, position) callback that turns a teaser event into a view-model action chosen
 * by its kind.
 */
package app.feed

import app.content.feed.ArticleTeaser

class TeaserCallback(private val kind: Kind, private val viewModel: FeedViewModel) :
    (ArticleTeaser, Int) -> Unit {
    override fun invoke(teaser: ArticleTeaser, position: Int) {
        // ARTICLE reports an impression by teaser id, while BOOKMARK passes the whole teaser as a
        // bookmark click.
        when (kind) {
            Kind.ARTICLE -> viewModel.onAction(
                ArticleImpressionAction(teaser.id, position)
            )
            Kind.BOOKMARK -> viewModel.onAction(
                BookmarkClickAction(teaser, position)
            )
        }
    }

    enum class Kind {
        ARTICLE,
        BOOKMARK
    }
}
