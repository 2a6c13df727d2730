/*
 * Draws a placeholder version of the podcasts feed, made only of flat colored boxes, to show while
 * content loads. PodcastsFeedSkeleton stacks four section placeholders inside one clipped,
 * full-size box that carries a single loading description for accessibility. Every section is
 * built from a few shared helpers: Bone is the only composable that paints, TextLineBox sizes a
 * bone to a text style's line height, SectionHeaderSkeleton draws a header, and SkeletonRail lays
 * out a horizontally scrolling row. The width size class is passed down to choose card widths and
 * the spacing of the all-shows rail.
 */
package app.podcasts.components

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.podcasts.allshows.ShowCardImageSize

import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor

import app.density.SpUnits
import app.typography.Tier1One
import app.typography.Tier3Base
import app.typography.TypeScaleSubtitle
import app.typography.TypeScaleTitle

import app.ui.modifier.removeParentHorizontalPadding
import app.ui.skeleton.shimmer

import app.windowsize.ColumnLayout

import com.priraro.lamarr.R

/**
 * Fixed width of the title bone in every section header, whatever the screen size.
 */
private val SectionTitleWidth: Dp = 160.dp
/**
 * Width of each chip bone in the all-shows chip row.
 */
private val ChipBoneWidth: Dp = 96.dp

@Composable
fun PodcastsFeedSkeleton(widthSizeClass: Int, modifier: Modifier = Modifier) {
    // Read once and set on the outer box, so the whole placeholder is announced as one loading
    // element.
    val loadingLabel = stringResource(R.string.generic_loading)
    val frameWidth = ThemeAccessor.dimen.sizes.frameWidth
    // BoxWithConstraints supplies maxWidth for AllShowsSkeleton, and clipToBounds cuts off
    // whatever the column draws beyond the box.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize().clipToBounds().semantics { contentDescription = loadingLabel },
    ) {
        // With unbounded wrapContentHeight, the column can measure taller than the box while
        // staying anchored to the top. Because shimmer comes before padding, it spans the frame
        // padding as well.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top, unbounded = true)
                .shimmer()
                .padding(start = frameWidth, top = Dimens.cardGap, end = frameWidth),
            verticalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.sizes.sectionSpacing),
        ) {
            // Sections are drawn top to bottom in this order, separated by sectionSpacing.
            QuickLinksSkeleton()
            CompactCarouselSkeleton()
            StandardCarouselSkeleton(widthSizeClass)
            // maxWidth is the box's own constraint. StandardCarouselSkeleton instead uses the
            // configuration's screen width.
            AllShowsSkeleton(maxWidth, widthSizeClass)
        }
    }
}

@Composable
private fun AllShowsSkeleton(availableWidth: Dp, widthSizeClass: Int) {
    // Each rail column's width is scaled from the available width, the frame width and the size
    // class.
    val railWidth = ColumnLayout.scaledWidth(availableWidth, ThemeAccessor.dimen.sizes.frameWidth, widthSizeClass)
    Column {
        SectionHeaderSkeleton(boneHeight = Dimens.sectionPadding, bottomPadding = Dimens.headerGap)
        ChipRowSkeleton(4)
        // Size classes 1 and 2 get wideCardGap, and every other value, including 0, gets cardGap.
        // The loops build three columns of three cards, which is nine card placeholders.
        SkeletonRail(spacing = if (widthSizeClass == 1 || widthSizeClass == 2) Dimens.wideCardGap else Dimens.cardGap) {
            for (i in 0..2) {
                Column(modifier = Modifier.width(railWidth), verticalArrangement = Arrangement.spacedBy(Dimens.itemGap)) {
                    for (j in 0..2) {
                        ShowCardSkeleton()
                    }
                }
            }
        }
    }
}

@Composable
private fun Bone(modifier: Modifier = Modifier, shape: Shape = RectangleShape) {
    // The shape is used both to clip and to paint, so corners are cut for anything drawn inside
    // the box too.
    Box(modifier.clip(shape).background(ThemeAccessor.colors.palette.skeleton, shape))
}

@Composable
private fun ChipRowSkeleton(count: Int) {
    // This is a rail with railGap between chips and headerGap below. When count is 0, the row is
    // empty but still takes up its bottom padding.
    SkeletonRail(Modifier.padding(bottom = Dimens.headerGap), Dimens.railGap) {
        for (i in 0..<count) {
            // The outer box is chipRowGap tall and centers the chip bone, which is only
            // chipHeightGap tall.
            Box(modifier = Modifier.height(Dimens.chipRowGap), contentAlignment = Alignment.Center) {
                Bone(Modifier.width(ChipBoneWidth).height(Dimens.chipHeightGap), RoundedCornerShape(Dimens.railGap))
            }
        }
    }
}

@Composable
private fun CompactCarouselSkeleton() {
    Column {
        SectionHeaderSkeleton(showTrailing = true)
        SkeletonRail(spacing = ThemeAccessor.dimen.sizes.railWidthDp) {
            CompactEpisodeCardSkeleton()
        }
    }
}

@Composable
private fun CompactEpisodeCardSkeleton() {
    // The card has a fixed width of BASE_SIZE, square artwork from aspectRatio(1f), title lines at
    // full and 80% width, then a 60% meta line and the toolbar.
    Column(modifier = Modifier.width(ColumnLayout.BASE_SIZE)) {
        Bone(Modifier.fillMaxWidth().aspectRatio(1f))
        Spacer(Modifier.height(Dimens.railGap))
        TextLineBox(Tier3Base, Modifier.fillMaxWidth())
        TextLineBox(Tier3Base, Modifier.fillMaxWidth(0.8f))
        Spacer(Modifier.height(Dimens.tinyGap))
        TextLineBox(Tier1One, Modifier.fillMaxWidth(0.6f))
        ToolbarSkeleton()
    }
}

@Composable
private fun PodcastsFeedSkeletonPreview() {
    LiskovTheme {
        // Size class 0 makes the rails use cardGap.
        PodcastsFeedSkeleton(widthSizeClass = 0)
    }
}

@Composable
private fun QuickLinkTileSkeleton(modifier: Modifier = Modifier) {
    // hintHolder supplies the tile height, corner radius and grid spacing used here and in
    // QuickLinksSkeleton.
    val quickLinks = ThemeAccessor.dimen.hintHolder
    Row(
        modifier = modifier.height(quickLinks.tileHeight).clip(RoundedCornerShape(quickLinks.cornerRadius)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The square image bone has a side of tileHeight, and the text column takes the rest of
        // the row through weight(1f).
        Bone(Modifier.size(quickLinks.tileHeight))
        Column(modifier = Modifier.weight(1f).padding(horizontal = Dimens.headerGap)) {
            TextLineBox(Tier1One, Modifier.fillMaxWidth())
            TextLineBox(Tier1One, Modifier.fillMaxWidth(0.6f))
        }
    }
}

@Composable
private fun QuickLinksSkeleton() {
    val quickLinks = ThemeAccessor.dimen.hintHolder
    // Builds a 2×2 grid. Each tile has weight 1f, so the two tiles split a row's width equally
    // after the spacing is taken out.
    Column(verticalArrangement = Arrangement.spacedBy(quickLinks.spacing)) {
        for (i in 0..<2) {
            Row(horizontalArrangement = Arrangement.spacedBy(quickLinks.spacing)) {
                for (j in 0..<2) {
                    QuickLinkTileSkeleton(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun SectionHeaderSkeleton(
    modifier: Modifier = Modifier,
    boneHeight: Dp = Dimens.sectionPadding,
    bottomPadding: Dp = Dimens.itemGap,
    showTrailing: Boolean = false,
) {
    // The header is a full-width bone of boneHeight, a headerGap, and then a title bone at the
    // start. Only CompactCarouselSkeleton passes showTrailing = true, which adds a small bone,
    // itemGap wide, at the top end.
    Column(modifier = modifier.padding(bottom = bottomPadding)) {
        Bone(Modifier.fillMaxWidth().height(boneHeight))
        Spacer(Modifier.height(Dimens.headerGap))
        Box(modifier = Modifier.fillMaxWidth()) {
            TextLineBox(TypeScaleTitle, Modifier.align(Alignment.CenterStart).width(SectionTitleWidth))
            if (showTrailing) {
                TextLineBox(TypeScaleSubtitle, Modifier.align(Alignment.TopEnd).width(Dimens.itemGap))
            }
        }
    }
}

@Composable
private fun ShowCardSkeleton() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.cardGap),
        verticalAlignment = Alignment.Top,
    ) {
        // The square image is ShowCardImageSize wide and tall, and the text column fills the
        // remaining width.
        Bone(Modifier.size(ShowCardImageSize), RoundedCornerShape(ThemeAccessor.dimen.episodeCard.imageCornerRadius))
        Column(modifier = Modifier.weight(1f)) {
            TextLineBox(Tier1One, Modifier.fillMaxWidth(0.6f))
            // This padding comes before TextLineBox sets its height, so it adds sectionPadding
            // above the line instead of shrinking the bone.
            TextLineBox(Tier3Base, Modifier.padding(top = Dimens.sectionPadding).fillMaxWidth())
            TextLineBox(Tier3Base, Modifier.fillMaxWidth(0.8f))
            TextLineBox(Tier1One, Modifier.padding(top = Dimens.railGap).fillMaxWidth(0.4f))
        }
    }
}

@Composable
private fun SkeletonRail(
    modifier: Modifier = Modifier,
    spacing: Dp = Dimens.cardGap,
    content: @Composable RowScope.() -> Unit,
) {
    // removeParentHorizontalPadding gets the same frameWidth the feed column pads with. The
    // padding after horizontalScroll adds frameWidth back inside the scrolling content.
    val frameWidth = ThemeAccessor.dimen.sizes.frameWidth
    Row(
        modifier = modifier
            .removeParentHorizontalPadding(frameWidth)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = frameWidth),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        content = content,
    )
}

@Composable
private fun StandardCarouselSkeleton(widthSizeClass: Int) {
    val frameWidth = ThemeAccessor.dimen.sizes.frameWidth
    // Card width is scaled from the configuration's screen width in dp, not from the box
    // constraints, so it follows the whole screen.
    val cardWidth = ColumnLayout.scaledWidth(LocalConfiguration.current.screenWidthDp.dp, frameWidth, widthSizeClass)
    Column {
        SectionHeaderSkeleton()
        SkeletonRail(spacing = ThemeAccessor.dimen.sizes.railWidthDp) {
            for (i in 0..2) {
                StandardEpisodeCardSkeleton(cardWidth)
            }
        }
    }
}

@Composable
private fun StandardEpisodeCardSkeleton(width: Dp) {
    val card = ThemeAccessor.dimen.episodeCard
    Column(modifier = Modifier.width(width).clip(RoundedCornerShape(Dimens.tinyGap))) {
        // Height is width divided by 1.77, so a card 354 dp wide gets a 200 dp image bone.
        Bone(Modifier.fillMaxWidth().aspectRatio(1.77f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = card.contentHeight, top = card.captionSize, end = card.contentHeight),
        ) {
            Row(
                modifier = Modifier.padding(bottom = Dimens.tinyGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Bone(Modifier.size(card.gapSize))
                Spacer(Modifier.width(Dimens.railGap))
                TextLineBox(Tier1One, Modifier.fillMaxWidth(0.6f))
            }
            // card.bannerHeight is passed as the text style, so these two lines take their height
            // from its line metrics.
            TextLineBox(card.bannerHeight, Modifier.fillMaxWidth())
            TextLineBox(card.bannerHeight, Modifier.padding(bottom = Dimens.railGap).fillMaxWidth(0.8f))
        }
        ToolbarSkeleton(Modifier.padding(start = card.footerHeight, end = card.footerHeight, bottom = card.captionSize))
    }
}

// A bone as tall as one line of the given text style.
@Composable
private fun TextLineBox(style: SpUnits, modifier: Modifier = Modifier) {
    // The style's line height in sp is converted to dp with the current density. At a font scale
    // of 1, a 20 sp line gives 20 dp, and larger font scales make the bone taller.
    val lineHeight = with(LocalDensity.current) { style.metrics.lineHeight.sp.toDp() }
    // The tinyGap padding on top and bottom leaves a bone of lineHeight minus twice tinyGap, so
    // stacked lines show a gap between them.
    Box(modifier.height(lineHeight).padding(vertical = Dimens.tinyGap)) {
        Bone(Modifier.fillMaxSize())
    }
}

@Composable
private fun ToolbarSkeleton(modifier: Modifier = Modifier) {
    val card = ThemeAccessor.dimen.episodeCard
    // The toolbar row is chipHeight tall and holds a circular icon bone followed by a label bone
    // at 40% width. Both episode card placeholders use it.
    Row(
        modifier = modifier.fillMaxWidth().height(card.chipHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Bone(Modifier.size(card.toolbarIconSize), CircleShape)
        Spacer(Modifier.width(Dimens.tinyGap))
        TextLineBox(Tier1One, Modifier.fillMaxWidth(0.4f))
    }
}
