/*
 * Supplies two lazy-list item composables for an edition collection: a grid of the collection's
 * items with a fixed number of columns, and a header that shows the collection's cover with a
 * divider beneath it. The grid reads the theme grid gap once. It uses that gap for its own
 * vertical padding and also passes it to CollectionGridContent, which fills the cells from the
 * collection, the saved ids, the click callbacks and savedDataVersion. The header draws nothing at
 * all when the collection has no cover.
 */
package ui.collection.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.ui.theme.AppTheme

@Composable
fun LazyItemScope.CollectionItemsGrid(
    columns: Int,
    modifier: Modifier,
    collection: CollectionTeaser,
    savedArticleIds: Set<String>,
    onArticleClick: (String, String, String) -> Unit,
    onBookmarkClick: (ItemType) -> Unit,
    onShareClick: (ArticleTeaser, ItemType?) -> Unit,
    savedDataVersion: Int,
) {
    // The gap is read once so that the grid's outer vertical padding matches the spacing that
    // CollectionGridContent applies between cells.
    val gridSpacing = AppTheme.dimen.spacing.gridGap()

    // GridCells.Fixed gives every row exactly `columns` cells whatever the available width, and it
    // requires a positive count. The same `columns` value is passed on so the content can arrange
    // items per row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        // The grid sits inside a lazy list item, so its height has to be bounded.
        modifier = modifier.heightIn(max = 2000.dp)
            .background(AppTheme.colors.background.section)
            .padding(
                horizontal = AppTheme.dimen.layout.margins.horizontal,
                vertical = gridSpacing,
            ),
        content = {
            CollectionGridContent(
                collection = collection,
                columns = columns,
                gridSpacing = gridSpacing,
                savedArticleIds = savedArticleIds,
                onArticleClick = onArticleClick,
                onBookmarkClick = onBookmarkClick,
                onShareClick = onShareClick,
                savedDataVersion = savedDataVersion,
            )
        },
    )
}

/**
 * Shows the cover block and its divider only when the collection has a cover.
 */
@Composable
fun LazyItemScope.CollectionItemsHeader(
    collection: CollectionTeaser,
    showDragHandle: Int,
    isVisible: Int,
    modifier: Modifier,
    horizontalPadding: Dp,
) {
    // When cover() returns null, both the cover and the divider are skipped, so the item is left
    // empty.
    val cover = collection.cover()
    if (cover != null) {
        // The formatted published date is uppercased before it is shown.
        EditionCollectionCover(
            showDragHandle = showDragHandle,
            isVisible = isVisible,
            coverImageUrl = cover.imageUrl,
            collectionDate = cover.publishedDateFormatted.uppercase(),
            coverHeadline = cover.headline,
            coverIntro = cover.introduction,
            modifier = modifier,
        )
        // The divider reuses the caller's modifier and adds the section background. Its horizontal
        // padding comes from the caller and its vertical padding from the theme's divider gap.
        HorizontalDivider(
            modifier = modifier.background(AppTheme.colors.background.section)
                .padding(
                    horizontal = horizontalPadding,
                    vertical = AppTheme.dimen.spacing.dividerGap(),
                ),
            color = AppTheme.colors.divider.primary,
        )
    }
}
