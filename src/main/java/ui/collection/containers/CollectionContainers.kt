/*
 * Renders a takeover collection as a single lazy-list item: a surface-coloured column with one
 * stacked article card per collection article. When further articles exist, a divider and a "read
 * more" header follow the cards. takeoverCollectionItems builds this block and hands card
 * rendering to the private CollectionLead. CollectionLead works out each card's variant, active
 * state and audio progress from the shared active-id set, the active audio track id and
 * activeIndex. Taps, close and ellipsis actions are passed back unchanged with the article teaser,
 * the collection and the item's article type.
 */
package ui.collection.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import com.priraro.lamarr.R
import app.audio.IdMatcher
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.TakeoverCollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier3Two
import app.ui.collection.CollectionItem
import ui.compose.card.ArticleCardStacked
import ui.compose.card.CarouselVariant
import app.ui.text2.LiskovText
import app.util12.MiscUtils

/**
 * Draws the cards in list order, all with the same card width and a variant chosen from the
 * collection type, so only the active flag, progress and header padding differ from card to card.
 */
@Composable
private fun CollectionLead(
    width: Dp,
    collection: CollectionTeaser,
    collectionArticles: List<CollectionArticle>,
    activeIds: Set<String>,
    activeAudioTrackId: String,
    activeIndex: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onSelectArticle: (ArticleTeaser) -> Unit,
    onArticleAction: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // The index sets two per-card flags: index 0 gets reduced header padding and isLast false,
        // and every later index gets isLast true. Progress is activeIndex only for the card whose
        // audio id equals or matches activeAudioTrackId, and 0 otherwise; for example, with
        // activeIndex 3 and track "a", the card with audio "a" gets 3 and the others get 0. The
        // variant is TAKEOVER when MiscUtils reports a takeover collection type, and LEAD
        // otherwise.
        collectionArticles.forEachIndexed { idx, item ->
            CollectionItem(
                width = width,
                content = {
                    val articleTeaser = item.articleTeaser
                    val isFirstItem = idx == 0
                    val carouselVariant =
                        if (MiscUtils.isTakeoverCollectionType(collection.type)) CarouselVariant.TAKEOVER
                        else CarouselVariant.LEAD
                    val isActiveArticle = activeIds.contains(articleTeaser.id)
                    val audioTrackId = articleTeaser.audio?.id
                    // Only the card whose audio track is playing shows the progress
                    val progress =
                        if (audioTrackId == activeAudioTrackId || IdMatcher.matches(audioTrackId, activeAudioTrackId)) activeIndex
                        else 0

                    ArticleCardStacked(
                        articleTeaser = articleTeaser,
                        onClick = {
                            onItemClick(item.articleTeaser, collection, item.articleType)
                        },
                        onCloseClick = {
                            onSelectArticle(item.articleTeaser)
                        },
                        onEllipsisClick = {
                            onArticleAction(item.articleTeaser, item.articleType)
                        },
                        cardWidth = width,
                        carouselVariant = carouselVariant,
                        reduceHeaderPadding = isFirstItem,
                        isActiveArticle = isActiveArticle,
                        progress = progress
                    )
                },
                collectionType = collection.type,
                isLast = idx > 0
            )
        }
    }
}

/**
 * Adds exactly one item to the lazy list, so the lead cards and the optional header scroll as one
 * block. The collection's type picks the card variant, and the same collection is reported back on
 * every item click.
 */
fun LazyListScope.takeoverCollectionItems(
    width: Dp,
    collection: TakeoverCollectionTeaser,
    collectionArticles: ArrayList<CollectionArticle>,
    activeIds: Set<String>,
    activeAudioTrackId: String,
    activeIndex: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onSelectArticle: (ArticleTeaser) -> Unit,
    onArticleAction: (ArticleTeaser, ItemType) -> Unit,
    moreCollectionArticles: List<CollectionArticle>
) {
    item {
        // Here width is a horizontal inset on both sides of the block, not the block's width; the
        // same value is also given to each card as its card width.
        val collectionModifier = Modifier
            .padding(horizontal = width)

        // The background comes after the padding in the modifier chain, so only the area inside
        // the inset is filled with the surface colour and the side margins stay uncoloured.
        Column(
            modifier =
                collectionModifier
                    .background(
                        color = AppTheme.colors.scheme.surface,
                        shape = RectangleShape
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arguments are passed by position in CollectionLead's parameter order, so the order
            // must follow its signature. The modifier keeps its default value.
            CollectionLead(
                width,
                collection,
                collectionArticles,
                activeIds,
                activeAudioTrackId,
                activeIndex,
                onItemClick,
                onSelectArticle,
                onArticleAction
            )

            // Only whether moreCollectionArticles is empty is checked; its items are not drawn in
            // this block. When it is empty, the block ends straight after the last card with no
            // spacer.
            if (moreCollectionArticles.isNotEmpty()) {
                Spacer(modifier = Modifier.height(AppTheme.dimen.common.spacing.space_lg))
                // This padding adds to the outer column's inset, so the divider and header sit
                // twice width in from the list edges, with space_md above them.
                Column(
                    modifier = Modifier
                        .padding(horizontal = width)
                        .padding(top = AppTheme.dimen.common.spacing.space_md),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The divider's size comes from the theme's common width and height
                    // dimensions, not from the column's width.
                    HorizontalDivider(
                        modifier = Modifier
                            .size(
                                width = AppTheme.dimen.common.width,
                                height = AppTheme.dimen.common.height
                            ),
                        color = AppTheme.colors.scheme.divider
                    )
                    Spacer(modifier = Modifier.height(AppTheme.dimen.common.spacing.space_sm))
                    // The "section-header" test tag lets UI tests find this header. The header
                    // text uses the divider colour.
                    LiskovText(
                        annotatedText = AnnotatedString(
                            stringResource(R.string.read_more)
                        ),
                        fontType = Tier3Two,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("section-header"),
                        textStyle = AppTypography.primarySansLf.header,
                        color = AppTheme.colors.scheme.divider
                    )
                }

                // The bottom gap uses width as its height, so the space below the header matches
                // the horizontal inset.
                Spacer(modifier = Modifier.height(width))
            }
        }
    }
}
