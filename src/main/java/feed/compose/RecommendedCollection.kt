/*
 * Renders a recommended collection as a full-width column: a header, then one article card per
 * teaser item, with dividers between the cards. Each card's saved flag comes from savedArticleIds,
 * and its audio indicator comes from matching the article's audio id against the active track.
 * Every click is passed to the caller's callbacks along with collectionIndex. Compact windows get
 * the top-image card layout and others the split layout. Viewability tracking is attached only
 * when onArticleViewed is supplied.
 */
package feed.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import audio.isSameTrack
import app.feed.events.Recommended
import app.content.feed.ArticleTeaser as Article
import app.ui.collection.CollectionHeader
import app.ui.collection.CollectionItemDivider
import app.ui.collection.HeaderAlignment as HeaderStyle
import app.ui.theme.AppTheme
import app.ui.theme.computeWindowSizeClass
import viewability.trackViewability2
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardSplitTop
import ui.compose.card.CardStyle

import com.priraro.lamarr.R

import app.home.model.ArticleClickSource

@Composable
fun RecommendedCollection(
    collection: Recommended,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioIndicator: Int,
    onArticleClick: (Article, ArticleClickSource, Int) -> Unit, // Map card clicks → ArticleClickSource.ARTICLE
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    collectionIndex: Int,
    modifier: Modifier = Modifier,
    onArticleViewed: ((Article) -> Unit)? = null,
) {
    // This one list drives the item count label and the card loop. It is also passed whole to
    // onAudioClick, so the caller receives every article in the collection, not just the tapped
    // one.
    val items = collection.collectionTeaser.itemIds
    val itemCount = items.size

    // Accessibility description for the collection header: title and item count.
    val itemCountLabel = pluralStringResource(
        R.plurals.collection_a11y_item_count,
        itemCount,
        itemCount,
    )
    // The header text joins the title with the plural count label. For 3 items, the label is the
    // plural resource chosen for 3 and formatted with 3.
    val headerContentDescription =
        stringResource(R.string.collection_a11y_header, collection.collectionTitle, itemCountLabel)

    val windowSizeClass = computeWindowSizeClass(LocalConfiguration.current)
    // Only width class 0 selects the top-image card. Every other class falls through to the split
    // card.
    val isCompactWidth = windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimen.contentMargin.horizontalPadding())
                .semantics(mergeDescendants = false) {
                    contentDescription = headerContentDescription
                },
        horizontalAlignment = Alignment.Start,
    ) {
        CollectionHeader(title = collection.collectionTitle, showTopDivider = false, style = HeaderStyle.Standard /* , shouldAnimatePlaying = false */)

        items.forEachIndexed { index, article ->
            if (index > 0) {
                CollectionItemDivider(Modifier.padding(vertical = AppTheme.dimen.contentMargin.horizontalPadding()))
            }

            // A card is active on an exact id match or when AudioIdMatcher accepts the pair. An
            // article without audio has a null id, which never equals the non-null active id.
            val isActive =
                article.audio?.id == activeAudioTrackId ||
                    isSameTrack(article.audio?.id, activeAudioTrackId)
            // Inactive cards always get indicator 0, whatever activeAudioIndicator is.
            val audioIndicator = if (isActive) activeAudioIndicator else 0
            val isSaved = article.id in savedArticleIds

            val onClick = { onArticleClick(article, ArticleClickSource.ARTICLE, collectionIndex) }
            val onAudio = { onAudioClick(article, items, collectionIndex) }
            // The lambda ignores its Article argument and always reports the loop's article.
            val onBookmark: (Article) -> Unit = { onBookmarkClick(article, collectionIndex) }

            // Without a callback, the plain Modifier is used, so no viewability tracking runs.
            val viewabilityModifier =
                onArticleViewed?.let { viewed ->
                    trackViewability2(50) { viewed(article) }
                } ?: Modifier

            if (isCompactWidth) {
                ArticleCardSplitTop(
                    teaser = article,
                    onClick = onClick,
                    onAudioClick = onAudio,
                    onToggleBookmark = onBookmark,
                    modifier = viewabilityModifier,
                    cardStyle = CardStyle.STANDARD,
                    isBookmarked = isSaved,
                    audioState = audioIndicator,
                )
            } else {
                // The split card gets no style argument, so it uses its own default.
                ArticleCardSplit(
                    teaser = article,
                    onClick = onClick,
                    onAudioClick = onAudio,
                    onToggleBookmark = onBookmark,
                    modifier = viewabilityModifier,
                    isBookmarked = isSaved,
                    audioState = audioIndicator,
                )
            }
        }
    }
}
