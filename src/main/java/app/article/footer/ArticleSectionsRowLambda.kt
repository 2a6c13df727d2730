/*
 * Turns an optional section list into lazy-list items, one per section, each drawn by
 * GiftingSheetRenderer with the same saved ids, audio state and callbacks. Because an instance is
 * itself a LazyListScope lambda, it can be handed straight to a lazy list as its content.
 */
package app.article.footer

import androidx.compose.foundation.lazy.LazyListScope
import app.content.feed.ArticleTeaser
import app.renderable.RenderableSectionList
import gifting.GiftingSheetRenderer

class ArticleSectionsRowLambda(
    @JvmField val content: RenderableSectionList?,
    @JvmField val savedArticleIds: Set<String>,
    @JvmField val activeAudioTrackId: String,
    @JvmField val audioStatus: Int,
    @JvmField val onRelatedArticleClicked: (ArticleTeaser) -> Unit,
    @JvmField val onAudioClicked: (ArticleTeaser) -> Unit,
    @JvmField val onToggleBookmark: (String) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(railContent: LazyListScope) {
        // Null content or null sections add no items. Keys are built from section names, so names
        // must be unique within the list, since lazy lists reject duplicate keys.
        content?.sections?.forEach { section ->
            railContent.item(
                key = "section-${section.sectionName}",
                content = {
                    GiftingSheetRenderer(
                        section = section,
                        savedArticleIds = savedArticleIds,
                        activeAudioTrackId = activeAudioTrackId,
                        audioStatus = audioStatus,
                        onRelatedArticleClicked = onRelatedArticleClicked,
                        onAudioClicked = onAudioClicked,
                        onToggleBookmark = onToggleBookmark
                    )
                }
            )
        }
    }
}
