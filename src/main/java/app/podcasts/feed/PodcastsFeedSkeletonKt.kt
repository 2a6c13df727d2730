/*
 * Draws a static loading placeholder for the podcasts feed, stacking four sections in a fixed
 * order: quick-link tiles, a compact episode carousel, a standard episode carousel, and an
 * all-shows grid with filter chips. Every visible shape is a Bone, a clipped box filled with the
 * theme's skeleton colour. Text lines are TextLineBox bones, each sized from a text style's line
 * height. PodcastsFeedSkeleton applies one shimmer modifier to the whole column, so the smaller
 * pieces stay plain and all animate together. Rails can be wider than the screen because their
 * scrolling is turned off, and the outer box clips whatever runs past the edge.
 */
package app.podcasts.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priraro.lamarr.R

import app.podcasts.artwork.ShowArtworkSize
import app.podcasts.sizing.CompactEpisodeCardWidth
import app.podcasts.sizing.renderSectionWidth
import app.ui.helper.shimmer
import app.ui.layout.ignoreHorizontalParentPadding
import app.ui.text.TextStyleSpec
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

/**
 * Every placeholder chip has this fixed width, so a row's length depends only on its count. Four
 * chips take 4 × 96 = 384 dp plus three gaps of spacingS.
 */
private val ChipWidth = 96.dp

@Composable
fun PodcastsFeedSkeleton(
    widthSizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    // The whole box carries a single loading description, so accessibility services announce one
    // loading state rather than dozens of empty bones.
    val loadingDescription = stringResource(R.string.generic_loading)
    val screenSpacing = AppTheme.dimen.layout.horizontalPadding
    // BoxWithConstraints supplies maxWidth, which AllShowsSkeleton uses to size its columns.
    // clipToBounds cuts off the parts of the column and rails that run past the box.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .semantics { contentDescription = loadingDescription },
    ) {
        // With unbounded wrapContentHeight, the column measures its full natural height even when
        // that is taller than the box. It stays pinned to the top, and the parent's clip hides the
        // overflow instead of the sections being squeezed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top, unbounded = true)
                .shimmer()
                .padding(start = screenSpacing, top = AppDimens.spacingL, end = screenSpacing),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimen.layout.sectionSpacing),
        ) {
            QuickLinksSkeleton()
            CompactCarouselSkeleton()
            StandardCarouselSkeleton(widthSizeClass)
            // This width comes from the layout constraints, while StandardCarouselSkeleton reads
            // the screen width from the configuration. The two can differ when the skeleton does
            // not span the whole screen.
            AllShowsSkeleton(maxWidth, widthSizeClass)
        }
    }
}

@Preview
@Composable
private fun PodcastsFeedSkeletonPreview() {
    // The preview renders the Compact layout inside the app theme, which supplies the AppTheme
    // dimensions and colours that every piece reads.
    LiskovTheme {
        PodcastsFeedSkeleton(WindowWidthSizeClass.Compact)
    }
}

@Composable
private fun Bone(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
) {
    // The clip comes before the background, so the skeleton colour fills only the given shape and
    // never its bounding rectangle.
    Box(
        modifier = modifier
            .clip(shape)
            .background(AppTheme.colors.neutral.skeleton),
    )
}

@Composable
private fun ChipRowSkeleton(count: Int) {
    SkeletonRail(
        modifier = Modifier.padding(bottom = AppDimens.spacingM),
        spacing = AppDimens.spacingS,
    ) {
        repeat(count) {
            // Each chip bone is centred in a box of the touch height. The row is therefore as tall
            // as real chips with their touch target, while the visible bar is only chipHeight.
            Box(Modifier.height(AppDimens.chipTouchHeight), contentAlignment = Alignment.Center) {
                Bone(Modifier.width(ChipWidth).height(AppDimens.chipHeight), RoundedCornerShape(AppDimens.spacingS))
            }
        }
    }
}

@Composable
private fun CompactEpisodeCardSkeleton() {
    Column(modifier = Modifier.width(CompactEpisodeCardWidth)) {
        // With aspect ratio 1, the artwork height equals the card width, so it is a square of
        // CompactEpisodeCardWidth.
        Bone(Modifier.fillMaxWidth().aspectRatio(1f))
        Spacer(Modifier.height(AppDimens.spacingS))
        TextLineBox(TextStyleSpec.Body, Modifier.fillMaxWidth())
        TextLineBox(TextStyleSpec.Body, Modifier.fillMaxWidth(0.8f))
        Spacer(Modifier.height(AppDimens.spacingXs))
        TextLineBox(TextStyleSpec.Caption, Modifier.fillMaxWidth(0.6f))
        ToolbarSkeleton()
    }
}

@Composable
private fun CompactCarouselSkeleton() {
    Column {
        SectionHeaderSkeleton(showSubtitle = true)
        SkeletonRail(spacing = AppTheme.dimen.layout.carouselSpacing) {
            repeat(3) { CompactEpisodeCardSkeleton() }
        }
    }
}

@Composable
private fun ShowCardSkeleton() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingL),
        verticalAlignment = Alignment.Top,
    ) {
        Bone(Modifier.size(ShowArtworkSize), RoundedCornerShape(AppTheme.dimen.card.imageCornerRadius))
        // The text column gets the width that remains after the artwork and the spacingL gap. The
        // fractional widths below are taken from that remainder.
        Column(Modifier.weight(1f)) {
            TextLineBox(TextStyleSpec.Caption, Modifier.fillMaxWidth(0.6f))
            TextLineBox(TextStyleSpec.Body, Modifier.padding(top = AppDimens.spacingXxs).fillMaxWidth())
            TextLineBox(TextStyleSpec.Body, Modifier.fillMaxWidth(0.8f))
            TextLineBox(TextStyleSpec.Caption, Modifier.padding(top = AppDimens.spacingS).fillMaxWidth(0.4f))
        }
    }
}

@Composable
private fun SkeletonRail(
    modifier: Modifier = Modifier,
    spacing: Dp = AppDimens.spacingL,
    content: @Composable RowScope.() -> Unit,
) {
    val contentPadding = AppTheme.dimen.layout.horizontalPadding
    // The parent's horizontal padding is cancelled and then added back inside the row. The rail
    // reaches both screen edges, yet its first item still lines up with the padded content above.
    // The disabled horizontalScroll lets the row measure wider than the screen without shrinking
    // its children, and the user cannot scroll it.
    Row(
        modifier = modifier
            .ignoreHorizontalParentPadding(contentPadding)
            .horizontalScroll(rememberScrollState(), enabled = false)
            .padding(horizontal = contentPadding),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        content()
    }
}

@Composable
private fun StandardCarouselSkeleton(widthSizeClass: WindowWidthSizeClass) {
    val contentPadding = AppTheme.dimen.layout.horizontalPadding
    // Episode card width follows the configuration's screen width, the horizontal padding, and the
    // size class, so all three cards share one width.
    val sectionWidth = renderSectionWidth(LocalConfiguration.current.screenWidthDp.dp, contentPadding, widthSizeClass)
    Column {
        SectionHeaderSkeleton()
        SkeletonRail(spacing = AppTheme.dimen.layout.carouselSpacing) {
            repeat(3) { StandardEpisodeCardSkeleton(sectionWidth) }
        }
    }
}

@Composable
private fun StandardEpisodeCardSkeleton(width: Dp) {
    val dim = AppTheme.dimen.card
    Column(
        modifier = Modifier
            .width(width)
            .clip(RoundedCornerShape(AppDimens.spacingXs)),
    ) {
        // The image height is the card width divided by 1.77. For example, a 300 dp card gets an
        // image about 169.5 dp tall.
        Bone(Modifier.fillMaxWidth().aspectRatio(1.77f))
        Column(
            Modifier.fillMaxWidth().padding(
                start = dim.contentHorizontalPadding,
                top = dim.contentVerticalPadding,
                end = dim.contentHorizontalPadding,
            ),
        ) {
            Row(Modifier.padding(bottom = AppDimens.spacingXs), verticalAlignment = Alignment.CenterVertically) {
                Bone(Modifier.size(dim.logoSize))
                Spacer(Modifier.width(AppDimens.spacingS))
                TextLineBox(TextStyleSpec.Caption, Modifier.fillMaxWidth(0.6f))
            }
            TextLineBox(dim.titleStyle, Modifier.fillMaxWidth())
            TextLineBox(dim.titleStyle, Modifier.padding(bottom = AppDimens.spacingS).fillMaxWidth(0.8f))
        }
        ToolbarSkeleton(
            Modifier.padding(
                start = dim.toolbarHorizontalPadding,
                end = dim.toolbarHorizontalPadding,
                bottom = dim.contentVerticalPadding,
            ),
        )
    }
}

@Composable
private fun TextLineBox(style: TextStyleSpec, modifier: Modifier = Modifier) {
    // The bone is as tall as one line of the given text style
    val lineHeight = with(LocalDensity.current) { style.metrics.lineHeight.sp.toDp() }
    // The box is one line tall, and its vertical padding insets the bar, so the visible bar is the
    // line height minus twice spacingXs. Because sp converts to dp with the user's font scale, the
    // bars grow with larger system text.
    Box(modifier = modifier.height(lineHeight).padding(vertical = AppDimens.spacingXs)) {
        Bone(Modifier.fillMaxSize())
    }
}

@Composable
private fun ToolbarSkeleton(modifier: Modifier = Modifier) {
    val dim = AppTheme.dimen.card
    Row(
        modifier = modifier.fillMaxWidth().height(dim.toolbarHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A round icon bone at the leading edge, followed by a short caption bar, all centred in a
        // row of the toolbar height.
        Bone(Modifier.size(dim.toolbarIconSize), CircleShape)
        Spacer(Modifier.width(AppDimens.spacingXs))
        TextLineBox(TextStyleSpec.Caption, Modifier.fillMaxWidth(0.4f))
    }
}

@Composable
private fun AllShowsSkeleton(width: Dp, widthSizeClass: WindowWidthSizeClass) {
    // Each all-shows column takes the same section width as the standard carousel cards, but it is
    // based on the constraint width passed in.
    val columnWidth = renderSectionWidth(width, AppTheme.dimen.layout.horizontalPadding, widthSizeClass)
    Column {
        SectionHeaderSkeleton(topPadding = AppDimens.spacingXxs, bottomPadding = AppDimens.spacingM)
        ChipRowSkeleton(4)
        SkeletonRail(
            spacing = if (widthSizeClass == WindowWidthSizeClass.Medium || widthSizeClass == WindowWidthSizeClass.Expanded) {
                AppDimens.spacingXxl
            } else {
                AppDimens.spacingL
            },
        ) {
            // Three columns of three show cards make nine placeholders. The columns past the
            // screen width are clipped.
            repeat(3) {
                Column(
                    modifier = Modifier.width(columnWidth),
                    verticalArrangement = Arrangement.spacedBy(AppDimens.spacingXl),
                ) { repeat(3) { ShowCardSkeleton() } }
            }
        }
    }
}

@Composable
private fun SectionHeaderSkeleton(
    modifier: Modifier = Modifier,
    topPadding: Dp = AppDimens.spacingXxs,
    bottomPadding: Dp = AppDimens.spacingXl,
    showSubtitle: Boolean = false,
) {
    Column(modifier = modifier.padding(bottom = bottomPadding)) {
        // topPadding is not empty space. It sets the height of a full-width bone drawn above the
        // headline.
        Bone(Modifier.fillMaxWidth().height(topPadding))
        Spacer(Modifier.height(AppDimens.spacingM))
        Box(modifier = Modifier.fillMaxWidth()) {
            // The headline bar has the fixed TextLineWidth and sits vertically centred at the
            // start. When a subtitle is shown, it is pinned to the top end and is spacingXl wide.
            TextLineBox(TextStyleSpec.Headline, Modifier.align(Alignment.CenterStart).width(TextLineWidth))
            if (showSubtitle) {
                TextLineBox(TextStyleSpec.Label, Modifier.align(Alignment.TopEnd).width(AppDimens.spacingXl))
            }
        }
    }
}

@Composable
private fun QuickLinksSkeleton() {
    val tokens = AppTheme.dimen.quickLinks
    // Two rows of two tiles form a 2 × 2 grid, spaced evenly both across and down.
    Column(verticalArrangement = Arrangement.spacedBy(tokens.spacing)) {
        repeat(2) {
            Row(horizontalArrangement = Arrangement.spacedBy(tokens.spacing)) {
                // Equal weights split each row's width between the two tiles after the spacing is
                // removed.
                repeat(2) { QuickLinkTileSkeleton(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun QuickLinkTileSkeleton(modifier: Modifier = Modifier) {
    val tokens = AppTheme.dimen.quickLinks
    Row(
        modifier = modifier
            .height(tokens.tileHeight)
            .clip(RoundedCornerShape(tokens.cornerRadius)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A square bone as tall as the tile fills the leading side. The row's rounded clip shapes
        // its outer corners.
        Bone(Modifier.size(tokens.tileHeight))
        Column(Modifier.weight(1f).padding(horizontal = AppDimens.spacingM)) {
            TextLineBox(TextStyleSpec.Caption, Modifier.fillMaxWidth())
            TextLineBox(TextStyleSpec.Caption, Modifier.fillMaxWidth(0.6f))
        }
    }
}

/**
 * Fixed width of the headline bone, shared by every section header.
 */
private val TextLineWidth = 160.dp
