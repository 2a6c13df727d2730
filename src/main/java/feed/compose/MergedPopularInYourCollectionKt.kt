/*
 * Renders one feed collection as a titled header followed by a carousel of article teasers, with
 * optional tag badges under each teaser. MergedPopularInYourCollection reads the title, item ids
 * and display options from the collection's default teaser, and looks up each article's tags in
 * piyTagsByArticleId. The article, audio and bookmark callbacks are wrapped so the caller also
 * gets the collection's positionInFeed. PiyTagBadgesRow lays the tags out in a wrapping row and
 * gives accessibility services one description for them, and PiyTagBadge draws each tag.
 */
package feed.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineHeightStyle

import app.collection.teaser.CollectionTeaser
import app.collection.teaser.MergedPopularInYourCollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.LiskovTextVariant
import app.ui.badge.LiskovBadge
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderAlignment
import app.ui.text2.LiskovText
import containers.DefaultCarouselCollectionItems

@Composable
fun MergedPopularInYourCollection(
    collection: MergedPopularInYourCollectionTeaser,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    onArticleClick: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
    onBookmarkClick: (ArticleTeaser, Int) -> Unit,
    indexOffset: Int,
    onAudioClick: (ArticleTeaser, List<ArticleTeaser>, Int) -> Unit,
    scrollState: ScrollState,
    positionInFeed: Int,
    modifier: Modifier = Modifier,
    onItemAction: ((ArticleTeaser) -> Unit)? = null,
) {
    val defaultTeaser = collection.defaultCollectionTeaser
    // Announces the collection title and its item count to accessibility services
    val itemCount = defaultTeaser.itemIds.size
    // With title "Top" and one id this yields "Top: header. 1 item", while zero or several ids use
    // the plural, e.g. "Top: header. 0 items".
    val headerDescription = "${defaultTeaser.title}: header. $itemCount ${if (itemCount == 1) "item" else "items"}"
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = headerDescription },
    ) {
        CollectionHeader(
            defaultTeaser.title,
            false,
            Modifier.padding(horizontal = ThemeAccessor.getDimen().layout.horizontalPadding),
            onClick = null,
            showCloseButton = false,
            isCentred = false,
            style = HeaderAlignment.Standard,
        )
        // The carousel's second click argument and the bookmark index are dropped, so callers
        // always receive positionInFeed instead. onArticleClick receives the merged collection
        // rather than its default teaser.
        DefaultCarouselCollectionItems(
            ThemeAccessor.getDimen().layout.horizontalPadding,
            collection.defaultCollectionTeaser,
            collection.carouselVariant,
            collection.showImages,
            activeAudioTrackId,
            savedArticleIds,
            scrollState,
            indexOffset,
            { teaser, _, type -> onArticleClick(teaser, collection, type, positionInFeed) },
            { teaser -> onAudioClick(teaser, collection.defaultCollectionTeaser.itemIds, positionInFeed) },
            { teaser, index -> onBookmarkClick(teaser, positionInFeed) },
            onScroll = onItemAction,
        ) { articleTeaser ->
            val tags = collection.piyTagsByArticleId[articleTeaser.id]
            // A missing map entry and an empty list both skip the row, so teasers without tags get
            // no extra bottom padding.
            if (!tags.isNullOrEmpty()) {
                PiyTagBadgesRow(
                    collectionTitle = collection.defaultCollectionTeaser.title,
                    tags = tags,
                    modifier = Modifier.padding(bottom = Dimens.spacingMedium),
                )
            }
        }
    }
}

// /////////////////////////////////////////////////
// private composables: PIY tag badges
// /////////////////////////////////////////////////

@Composable
private fun PiyTagBadge(tagName: String) {
    // Font padding is removed and the line height is centred so the short badge text sits
    // vertically centred inside the badge.
    LiskovBadge({
        LiskovText(
            AnnotatedString(tagName),
            LiskovTextVariant.Regular,
            color = ThemeAccessor.getColors().text.badge,
            style = TypographyTheme.primarySansSc.small.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        )
    })
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PiyTagBadgesRow(
    collectionTitle: String,
    tags: List<String>,
    modifier: Modifier = Modifier,
) {
    // All tags are read out as a single description
    val description = "$collectionTitle: ${tags.joinToString(", ")}"
    // clearAndSetSemantics hides the individual badges from accessibility, so title "News" with
    // tags A and B is read once as "News: A, B". No row holds more than two badges, so five tags
    // wrap into rows of 2, 2 and 1.
    FlowRow(
        modifier = modifier.clearAndSetSemantics {
            contentDescription = description
        },
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
        maxItemsInEachRow = 2,
    ) {
        // Badges follow the list order, and a duplicate tag is drawn once for each time it
        // appears.
        tags.forEach { tag ->
            PiyTagBadge(tagName = tag)
        }
    }
}
