/*
 * Renders the footer shown below an article: a fixed-height gap, then either a section table of
 * contents or a related-articles list. The choice rests only on an exact match of collectionType
 * against one string; any other value, including an empty one, takes the related-articles path.
 * Callbacks and saved/active-audio state pass straight through to the chosen footer composable.
 */
package app.article.toc

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import app.task2.DownloadRequestStatus
import app.typography.Tier2Two
import app.typography.forScale
import app.article.footer.FooterRelatedArticle
import app.article.footer.FooterTocContainer
import app.logging4.SubscriberRegistry
import androidx.compose.ui.Modifier
import app.renderable.RenderableSectionList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import app.content.feed.ArticleTeaser
import app.textscale.TextScale

@Composable
fun ArticleDetailTocItem(
    articleSection: String,
    collectionType: String,
    relatedArticles: List<ArticleTeaser>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    index: Int,
    sectionList: RenderableSectionList,
    onRelatedArticleClicked: (ArticleTeaser) -> Unit,
    onTeaserAudioClicked: (ArticleTeaser) -> Unit,
    onTeaserToggleBookmark: (String) -> Unit,
    shouldPreventPagerSwiping: (Boolean) -> Unit,
    textScale: TextScale,
    modifier: Modifier = Modifier,
    onPositioned: ((Int) -> Unit) = {},
    isPodcast: Boolean = false,
    collectionInfo: ImmutableMap<String, DownloadRequestStatus> = persistentMapOf(),
    isAudioDownloadEnabled: Boolean = false,
    isVideoDownloadEnabled: Boolean = false,
    onTeaserClicked: ((ArticleTeaser) -> Unit) = {}
) {
    // Gap height is the Tier2Two spacing for the current text scale times 1.75, so a spacing of 8
    // gives a gap of 14.
    Spacer(Modifier.height(Tier2Two.forScale(textScale).dimensions.spacing * 1.75f))
    // Weekly edition articles show the section table of contents, all others show related articles
    if (collectionType == "MiveViaCollection") {
        // With no sections this branch draws nothing after the gap; it does not fall back to
        // related articles.
        if (sectionList.sections.isNotEmpty()) {
            // Logged on every recomposition of this branch, not only on first display.
            SubscriberRegistry.logger.i("Initial scroll selected index ${sectionList.initialSelectedIndex}")
            // DisableSelection keeps footer text out of any enclosing SelectionContainer.
            DisableSelection {
                // Arguments are positional, so their order must match FooterTocContainer's
                // parameters. textScale, isPodcast, the download flags and onTeaserClicked reach
                // only the related-articles branch.
                FooterTocContainer(
                    modifier.fillMaxWidth(),
                    sectionList.initialSelectedIndex,
                    sectionList,
                    savedArticleIds,
                    activeAudioTrackId,
                    index,
                    onRelatedArticleClicked,
                    onTeaserAudioClicked,
                    onTeaserToggleBookmark,
                    shouldPreventPagerSwiping,
                    onPositioned
                )
            }
        }
    } else {
        DisableSelection {
            // Also positional; relatedArticles is passed even when empty, leaving
            // FooterRelatedArticle to handle that case.
            FooterRelatedArticle(
                modifier.fillMaxWidth(),
                articleSection,
                relatedArticles,
                savedArticleIds,
                activeAudioTrackId,
                index,
                onRelatedArticleClicked,
                onTeaserAudioClicked,
                onTeaserToggleBookmark,
                textScale,
                onPositioned,
                isPodcast,
                collectionInfo,
                isAudioDownloadEnabled,
                isVideoDownloadEnabled,
                onTeaserClicked
            )
        }
    }
}
