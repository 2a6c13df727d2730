/*
 * Draws a scrolling card with a section header above a list of related-article cards. Each card
 * shows whether it is bookmarked and, when its audio matches the active track, the shared playback
 * status. Taps, audio taps and bookmark toggles go back through the caller's callbacks, each bound
 * to its own teaser. The private composable renders the card inside the app theme with fixed empty
 * data.
 */
package app.article.footer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.compose.dispatch.SectionHeader
import app.ui.collection.CollectionItem
import app.content.feed.ArticleTeaser
import app.renderable.RenderableArticle
import ui.compose.card.ArticleCardSplit
import audio.isSameTrack

/**
 * Uses the article's headline section as the title; with an empty related list only the header is
 * drawn.
 */
@Composable
private fun FooterRelatedArticlePreview(article: RenderableArticle) {
    LiskovTheme {
        FooterTOCCard(
            flyTitle = article.headline.section,
            relatedArticles = emptyList(),
            savedArticleIds = emptySet(),
            activeAudioTrackId = "",
            audioStatus = 0,
            onRelatedArticleClicked = {},
            onAudioClicked = {},
            onToggleBookmark = {},
        )
    }
}

/**
 * Keeps no state of its own: the bookmark set, the active track id and its status all come in as
 * parameters, so the cards change only when the caller passes new values.
 */
@Composable
fun FooterTOCCard(
    modifier: Modifier = Modifier,
    flyTitle: String,
    relatedArticles: List<ArticleTeaser>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    audioStatus: Int,
    onRelatedArticleClicked: (ArticleTeaser) -> Unit,
    onAudioClicked: (ArticleTeaser) -> Unit,
    onToggleBookmark: (String) -> Unit
) {
    // The caller's modifier goes on the card, not the inner column. The column's padding and
    // vertical scroll keep a long list inside the card's bounds.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = ThemeAccessor.colors.surface.card
        ),
        content = {
            Column(
                modifier = Modifier
                    .padding(Dimens.contentPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                SectionHeader(
                    text = flyTitle,
                )

                // Each teaser gets its own item. Keying remember on the callback and the teaser
                // keeps each wrapper lambda the same across recompositions until either one
                // changes. The bookmark wrapper ignores its argument and passes the teaser id.
                relatedArticles.forEach { relatedArticle ->
                    CollectionItem(
                        ThemeAccessor.dimen.itemSpacing,
                        itemCard = {
                            val audioTrackId = relatedArticle.audio?.id
                            ArticleCardSplit(
                                teaser = relatedArticle,
                                onClick = remember(onRelatedArticleClicked, relatedArticle) {
                                    { onRelatedArticleClicked(relatedArticle) }
                                },
                                onAudioClick = remember(onAudioClicked, relatedArticle) {
                                    { onAudioClicked(relatedArticle) }
                                },
                                onToggleBookmark = remember(onToggleBookmark, relatedArticle) {
                                    { _ -> onToggleBookmark(relatedArticle.id) }
                                },
                                modifier = Modifier.testTag("weekly-table-of-content-article-card"),
                                isBookmarked = relatedArticle.id in savedArticleIds,
                                // Only the card whose audio is the active track shows the playback status
                                audioState = if (
                                    audioTrackId == activeAudioTrackId ||
                                    isSameTrack(audioTrackId, activeAudioTrackId)
                                ) {
                                    // A card gets the shared status when its audio id equals the
                                    // active track id or isSameTrack matches the two. Several cards
                                    // can match at once.
                                    audioStatus
                                } else {
                                    // Cards that do not match get 0, the same status the private
                                    // composable passes for every card.
                                    0
                                }
                            )
                        }
                    )
                }
            }
        }
    )
}
