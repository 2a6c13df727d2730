/*
 * Renders a card with a header and a vertically scrolling list of related article cards, which
 * open an article, play its audio or toggle its bookmark through caller-supplied callbacks. A card
 * shows as saved when its article id is in savedArticleIds. The one playback position goes only to
 * the card whose audio id matches the active track, directly or through AudioIdMatcher. A private
 * preview builds the card from a one-article list.
 */
package app.articledetail.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.audio.AudioIdMatcher
import app.model.article.Article
import app.renderable.Article as RenderableArticle
import app.ui.collection.CollectionItem
import app.ui.compose.SectionHeader
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import ui.compose.card.ArticleCardSplit

/**
 * Stateless: saved and playback state arrive as parameters, and each interaction is reported
 * through a callback given the article or its id.
 */
@Composable
fun FooterTOCCard(
    modifier: Modifier = Modifier,
    flyTitle: String,
    relatedArticles: List<Article>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    position: Int,
    onRelatedArticleClicked: (Article) -> Unit,
    onAudioClicked: (Article) -> Unit,
    onToggleBookmark: (String) -> Unit,
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface.card),
    ) {
        // All related articles are composed at once, because forEach inside a scrolling Column is
        // not lazy.
        Column(
            modifier = Modifier.padding(AppDimens.cardContentPadding).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(text = flyTitle, showDivider = false)

            relatedArticles.forEach { article ->
                CollectionItem(height = AppTheme.dimen.collection.item.height) {
                    ArticleCardSplit(
                        article = article,
                        onOpenArticle = { onRelatedArticleClicked(article) },
                        onOpenAudio = { onAudioClicked(article) },
                        onToggleBookmark = { onToggleBookmark(article.id) },
                        modifier = Modifier.testTag("weekly-table-of-content-article-card"),
                        isSaved = article.id in savedArticleIds,
                        showFlyTitle = false,
                        // Only the card whose audio matches the active track gets the playback position.
                        audioPosition =
                            if (article.audio?.id == activeAudioTrackId ||
                                AudioIdMatcher.matches(
                                    id = article.audio?.id,
                                    otherId = activeAudioTrackId,
                                )
                            ) {
                                // Example: if the active track id equals this article's audio id
                                // and position is 5000, this card gets 5000. An article without
                                // audio has a null id, so it can pass only through the
                                // AudioIdMatcher check.
                                position
                            } else {
                                0
                            },
                    )
                }
            }
        }
    }
}

@FatPreview
@Composable
private fun FooterRelatedArticlePreview(renderableArticle: RenderableArticle) {
    LiskovTheme {
        val article = PreviewData.renderableArticle

        // The active track id comes from the preview article itself, or an empty string when it
        // has none, so an article with audio shows the playing state.
        val audioTrackId = article.audio?.id?.orEmpty().orEmpty()

        val isAudioActive =
            article.audio?.id == audioTrackId ||
                AudioIdMatcher.matches(id = article.audio?.id, otherId = audioTrackId)
        // A nonzero position is passed only on a match, the same rule the card applies to each
        // item.
        val audioPosition = if (isAudioActive) 120000 else 0

        FooterTOCCard(
            flyTitle = "This Week",
            relatedArticles = listOf(article),
            savedArticleIds = emptySet(),
            activeAudioTrackId = audioTrackId,
            position = audioPosition,
            onRelatedArticleClicked = {},
            onAudioClicked = {},
            onToggleBookmark = {},
        )
    }
}
