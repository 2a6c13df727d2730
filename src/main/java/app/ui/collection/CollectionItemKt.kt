/*
 * Renders one collection entry as a Column whose background depends on the collection type. When
 * addBottomDivider is set, it places a spacer, an inset CollectionItemDivider and an ItemDivider
 * above the supplied card, and then the card itself. Takeover and edition collections share one
 * branch: they take the secondary background and use the item height as the divider's horizontal
 * padding. All other types take the primary background and the theme's divider inset. A non-null
 * ad slot size replaces height for the leading spacer and for a FULL-style ItemDivider. The two
 * private previews wrap the item in LiskovTheme, one for each background branch.
 */
package app.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp

import app.content.feed.ArticleTeaser as Article
import app.model.article.ItemDividerStyle

import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme


import app.model.content.CollectionType

import app.ui.divider.ItemDivider

import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardSplitTop

/**
 * Lays out [itemCard] in a column on a background that depends on [collectionType],
 * optionally preceded by a spacer, a divider and a second spacer.
 */
@Composable
fun CollectionItem(
    height: Dp,
    itemCard: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    collectionType: CollectionType = CollectionType.STANDARD,
    dividerStyle: ItemDividerStyle = ItemDividerStyle.FULL,
    addBottomDivider: Boolean = true,
    adSlotSize: Dp? = null
) {
    // The value is computed once and reused below, so the background choice and the divider
    // padding always take the same branch for a given collectionType.
    val isTakeoverCollection = collectionType == CollectionType.TAKEOVER_COLLECTION
    val backgroundColor = if (isTakeoverCollection || collectionType == CollectionType.EDITION_COLLECTION) {
        AppTheme.colors.background.secondary
    } else {
        AppTheme.colors.background.primary
    }

    Column(
        modifier = modifier
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag("article-card-for-article-")
            .background(backgroundColor, RectangleShape)
    ) {
        if (addBottomDivider) {
            // The ad slot's height wins over height whenever adSlotSize is non-null. For example,
            // a null slot with a height of 8.dp gives an 8.dp spacer, while a slot 50.dp tall
            // gives 50.dp whatever height is.
            Spacer(Modifier.height(adSlotSize ?: height))
            
            // In takeover or edition collections, the Dp passed as height is reused as horizontal
            // padding on both sides of the divider. Other types use the theme's fixed
            // dividerInset.
            val dividerPadding = if (isTakeoverCollection || collectionType == CollectionType.EDITION_COLLECTION) {
                height
            } else {
                AppTheme.dimen.layout.spacing.dividerInset
            }
            
            CollectionItemDivider(
                modifier = Modifier.padding(horizontal = dividerPadding),
                dividerStyle = dividerStyle
            )
            
            // Only the FULL style follows the ad slot height or height; every other divider style
            // uses the theme's fixed bottomSpacing.
            val dividerHeight = if (dividerStyle == ItemDividerStyle.FULL) {
                adSlotSize ?: height
            } else {
                AppTheme.dimen.layout.spacing.bottomSpacing
            }
            
            ItemDivider(modifier = Modifier, height = dividerHeight)
        }
        // The card is emitted last, so any spacer and dividers sit above it in the column. With
        // addBottomDivider false, the card is the column's only child.
        itemCard()
    }
}

@Composable
private fun CollectionItemSlimCardPreview(article: Article) {
    LiskovTheme {
        // STANDARD takes the primary background, and the divider uses the theme's dividerInset.
        CollectionItem(
            height = AppTheme.dimen.layout.spacing.itemSpacing,
            collectionType = CollectionType.STANDARD,
            itemCard = {
                ArticleCardSplit(
                    teaser = article,
                    onClick = {},
                    onAudioClick = {},
                    onToggleBookmark = {},
                    isBookmarked = false
                )
            }
        )
    }
}

@Composable
private fun CollectionItemRegularPreview(article: Article) {
    LiskovTheme {
        // TAKEOVER_COLLECTION takes the secondary background, and the divider padding equals
        // itemSpacing on each side.
        CollectionItem(
            height = AppTheme.dimen.layout.spacing.itemSpacing,
            collectionType = CollectionType.TAKEOVER_COLLECTION,
            itemCard = {
                ArticleCardSplitTop(
                    teaser = article,
                    onClick = {},
                    onAudioClick = {},
                    onToggleBookmark = {}
                )
            }
        )
    }
}
