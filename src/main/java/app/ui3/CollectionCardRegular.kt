/*
 * Draws one article of a collection as a split-top article card inside a collection frame, with a
 * preview that feeds it sample data. Clicks on the card, its play button and its bookmark go to
 * caller-supplied callbacks, each tagged with the article's teaser and type. The bookmark flag
 * comes from savedArticleIds, and the audio state from comparing the active track id with the
 * article's track id.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.ui.collection.CollectionItem
import audio.IdMatcher
import ui.compose.card.ArticleCardSplitTop

/**
 * Renders an [ArticleCardSplitTop] wrapped in a [CollectionItem] frame.
 *
 * [spacing] is passed directly to [CollectionItem].
 */
@Composable
fun CollectionCardRegular(
    spacing: Dp,
    collection: CollectionTeaser,
    article: CollectionArticle,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    position: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser?, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier
) {
    // The passed modifier goes on this outer column, so sizing and padding from the caller wrap
    // the whole framed card.
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // The frame's styling is chosen from the collection's type, not the article's.
        CollectionItem(
                spacing = spacing,
                collectionType = collection.type
        ) {
            // Each callback is remembered on the values it captures, so recomposition reuses the
            // same lambda until one of them changes; the bookmark and play lambdas omit collection
            // because they never use it.
            ArticleCardSplitTop(
                modifier = Modifier.testTag("article-card"),
                teaser = article.articleTeaser,
                onClick = remember(onItemClick, article, collection) {
                    { onItemClick(article.articleTeaser, collection, article.articleType) }
                },
                onPlayClick = remember(onAudioClick, article) {
                    { onAudioClick(article.articleTeaser) }
                },
                onBookmarkClick = remember(onToggleBookmark, article) {
                    { onToggleBookmark(article.articleTeaser, article.articleType) }
                },
                isBookmarked = savedArticleIds.contains(article.articleTeaser.tegId),
                audioState = if (
                    activeAudioTrackId == article.articleTeaser.audio?.trackId ||
                    IdMatcher.matches(
                        article.articleTeaser.audio?.trackId,
                        activeAudioTrackId
                    )
                ) {
                    // When the ids match by equality or by IdMatcher, the card receives position
                    // as its audio state; with position 3 and a match, audioState is 3.
                    position
                } else {
                    // Any non-matching article gets 0, the same value a matching article gets when
                    // position is 0.
                    0
                }
            )
        }
    }
}

/**
 * The preview uses the first item of the provided collection and needs that collection to be
 * non-empty with an ArticleTeaser first.
 */
@Preview
@Composable
private fun CollectionRegularPreview(
    @PreviewParameter(CollectionPreviewProvider::class) collection: CollectionTeaser
) {
    LiskovTheme {
        // With position 0 the audio state is 0 whether or not the ids match.
        CollectionCardRegular(
            spacing = ThemeAccessor.dimen.spacing.collection.cardSpacing,
            collection = collection,
            article = CollectionArticle(collection.items.first() as ArticleTeaser, ItemType.ARTICLE),
            savedArticleIds = emptySet(),
            activeAudioTrackId = "",
            position = 0,
            onItemClick = { _, _, _ -> },
            onAudioClick = {},
            onToggleBookmark = { _, _ -> }
        )
    }
}
