/*
 * Small private composables for the weekly screen: two fixed-data edition covers, loading
 * placeholders for articles, sections and the portrait cover, a spacer, and a themed snackbar.
 * Each one reads its sizes and colours from ThemeAccessor or passes in fixed values.
 */
package app.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.compose.dispatch.LiskovSnackbar
import app.task2.DownloadState2 as DownloadState
import app.snackbar.LiskovSnackBarState
import app.theme.ThemeAccessor
import app.weekly.EditionCoverPortraitLoading
import app.weekly.WeeklyArticleSectionLoading
import app.weekly.WeeklyArticlesShimmer
import io.reactivex.internal.functions.computeSizeClass

/**
 * Fixed data with a 500 dp wide size; the arguments are positional, so their order must follow
 * EditionCover's parameters.
 */
@Composable
private fun editionCover() = EditionCover(
    computeSizeClass(DpSize(500.dp, 1000.dp)),
    "",
    "November 18th 2023",
    "Donald Trump poses the biggest danger to the world",
    false,
    true,
    DownloadState.NOT_DOWNLOADED,
    0f,
    true,
    0,
    {},
    {},
    {},
    {},
    Modifier,
)

/**
 * Same as editionCover except the size, 2000 dp wide instead of 500, so the two differ only in the
 * size class computed.
 */
@Composable
private fun editionCoverPreview() = EditionCover(
    computeSizeClass(DpSize(2000.dp, 1000.dp)),
    "",
    "November 18th 2023",
    "Donald Trump poses the biggest danger to the world",
    false,
    true,
    DownloadState.NOT_DOWNLOADED,
    0f,
    true,
    0,
    {},
    {},
    {},
    {},
    Modifier,
)

/**
 * Uses the same horizontal padding as the portrait cover placeholder, so the two loading items
 * line up.
 */
@Composable
private fun LazyItemScope.articlesShimmer() = WeeklyArticlesShimmer(
    Modifier.padding(horizontal = ThemeAccessor.dimen.sizes.dimens.horizontalPadding)
)

@Composable
private fun LazyItemScope.stickyHeader(index: Int) {
    // Emitted before the section placeholder, spanning the full width with the theme's divider
    // thickness and colour.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = ThemeAccessor.dimen.sizes.dimens.dividerThickness,
        color = ThemeAccessor.colors.palette.divider
    )
    WeeklyArticleSectionLoading()
}

/**
 * visuals must be a LiskovSnackBarState; any other SnackbarVisuals throws ClassCastException.
 */
@Composable
private fun SnackbarData.snackbar() =
    LiskovSnackbar(
        visuals as LiskovSnackBarState,
        Modifier.padding(bottom = ThemeAccessor.dimen.sizes.spacing + ThemeAccessor.dimen.sizes.bottomOffset())
    )

/**
 * Height comes from the theme spacing, the same value added to the snackbar's bottom padding.
 */
@Composable
private fun LazyItemScope.spacer() = Spacer(Modifier.height(height = ThemeAccessor.dimen.sizes.spacing))

@Composable
private fun LazyItemScope.editionCoverPortraitLoadingItem() = EditionCoverPortraitLoading(
    Modifier.padding(horizontal = ThemeAccessor.dimen.sizes.dimens.horizontalPadding)
)
