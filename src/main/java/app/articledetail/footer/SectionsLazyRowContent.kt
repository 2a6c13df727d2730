/*
 * Holds lazy-list content as a reusable object. Invoking it on a LazyListScope adds one item per
 * section of the table of contents, and each item renders SectionItemContent with the same saved
 * ids, audio state and callbacks.
 */
package app.articledetail.footer

import androidx.compose.foundation.lazy.LazyListScope
import app.model.article.Article
import app.renderable.RenderableSectionList
import gift.SectionItemContent

class SectionsLazyRowContent(
    private val toc: RenderableSectionList?,
    private val savedArticleIds: Set<String>,
    private val activeAudioTrackId: String,
    private val position: Int,
    private val onRelatedArticleClicked: (Article) -> Unit,
    private val onAudioClicked: (Article) -> Unit,
    private val onToggleBookmark: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null toc or null section list adds no items. Compose needs item keys to be unique
        // within a list, so section names must differ.
        toc?.sections?.forEach { section ->
            scope.item(key = "section-" + section.sectionName) {
                SectionItemContent(
                    section = section,
                    savedArticleIds = savedArticleIds,
                    activeAudioTrackId = activeAudioTrackId,
                    position = position,
                    onRelatedArticleClicked = onRelatedArticleClicked,
                    onAudioClicked = onAudioClicked,
                    onToggleBookmark = onToggleBookmark,
                )
            }
        }
    }
}
