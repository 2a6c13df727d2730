/*
 * Lays out a nudge step as a row of text content beside an image or video pane, with the side
 * taken from the step's form factor. The carousel branch pads the content and makes it scroll, and
 * has no close button. The other branch overlays a close button and can stretch every level to the
 * available height. Both branches fill the content column with Header, OrderedContent and
 * InlineFooter from NudgeLayoutComponents, and draw media through MediaContainer, which rounds
 * only the outer corners. Two previews render sample modal and popover steps.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ButtonType
import com.amplitude.android.engagement.types.ContentFactory
import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.types.MarkdownBlock
import com.amplitude.android.engagement.types.NudgeFactory
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.NudgeStepFactory
import com.amplitude.android.engagement.types.VideoBlock
import com.amplitude.android.engagement.types.isEmptyMarkdown
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * HorizontalLayout: content beside image/video media. Media goes on the LEFT when mediaPosition is "left",
 * otherwise on the RIGHT.
 */
@Composable
fun HorizontalLayout(
    step: NudgeStep,
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
    isCarousel: Boolean = false,
    fillsAvailableHeight: Boolean = false,
) {
    val theme = NudgeTheme.theme

    // When no image or video block exists, no media container is emitted, so the content column is
    // the only weighted child and takes the whole row width.
    val hasMedia = step.content.any { it is ImageBlock || it is VideoBlock }
    // Any mediaPosition other than exactly "left" puts media on the right, so exactly one
    // container is drawn whenever media exists.
    val mediaOnLeft = hasMedia && step.formFactor.mediaPosition == "left"
    val mediaOnRight = hasMedia && !mediaOnLeft

    // No gap between header and content when the first visible text block is markdown
    val gaps = if (theme.paddingV2 != null && step.content.firstOrNull { it !is ButtonBlock && it !is ImageBlock && it !is VideoBlock && !it.isEmptyMarkdown() } is MarkdownBlock) 0.dp else theme.gaps
    // Used only by the carousel branch, with 16dp when paddingV2 is absent. The other branch pads
    // with cardPadding instead.
    val padding = theme.paddingV2?.dp ?: 16.dp
    val cardPadding = theme.cardPadding

    // Fills available height when requested
    val flexMod = if (fillsAvailableHeight) Modifier.fillMaxHeight() else Modifier

    // This branch ignores fillsAvailableHeight and draws no close button.
    if (isCarousel) {
        // Carousel horizontal
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(theme.gaps),
            verticalAlignment = Alignment.Top,
        ) {
            if (mediaOnLeft) {
                // With weight(1f) on both the media and the content, each gets half of the row
                // width left after the spacing.
                MediaContainer(
                    components = components,
                    mediaOnLeft = true,
                    modifier = Modifier.weight(1f),
                )
            }

            // Content wrapper: padding around scrollable content, header + OrderedContent
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(padding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(theme.gaps),
                horizontalAlignment = Alignment.Start,
            ) {
                // Header + ordered content
                Column(
                    verticalArrangement = Arrangement.spacedBy(gaps),
                ) {
                    components.Header()
                    components.OrderedContent(2, isCarousel = false)
                }
                // The footer sits outside the inner column, so it is separated from the content by
                // theme.gaps rather than the possibly zero gaps.
                components.InlineFooter()
            }

            if (mediaOnRight) {
                MediaContainer(
                    components = components,
                    mediaOnLeft = false,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    } else {
        // Non-carousel: close button overlaid with zIndex(10f)
        Box(modifier = modifier.defaultMinSize(minHeight = 20.dp).then(flexMod), contentAlignment = Alignment.TopStart) {
            if (!isCarousel) {
                // The Row below is emitted after this call and would cover the button, so
                // zIndex(10f) keeps it drawn and clickable on top.
                components.Close(Modifier.align(Alignment.TopEnd).zIndex(10f))
            }

            // When stretching to full height, both sides align to the top. Otherwise the shorter
            // side is centered against the taller one.
            Row(
                modifier = Modifier.fillMaxWidth().then(flexMod),
                horizontalArrangement = Arrangement.spacedBy(theme.gaps),
                verticalAlignment = if (fillsAvailableHeight) Alignment.Top else Alignment.CenterVertically,
            ) {
                if (mediaOnLeft) {
                    MediaContainer(
                        components = components,
                        mediaOnLeft = true,
                        modifier = Modifier.weight(1f).then(flexMod),
                    )
                }

                // Content wrapper: padding around header + OrderedContent + footer
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .then(flexMod)
                        .padding(cardPadding),
                    verticalArrangement = Arrangement.spacedBy(theme.gaps),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // When filling height, the header and content column takes weight(1f) of the
                    // remaining height and scrolls by itself, so the footer stays below it inside
                    // the content column. Otherwise the column sizes to its children and does not
                    // scroll.
                    if (fillsAvailableHeight) {
                        Column(
                            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(gaps),
                        ) {
                            components.Header()
                            components.OrderedContent(2, isCarousel = false)
                        }
                        components.InlineFooter()
                    } else {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(gaps),
                        ) {
                            components.Header()
                            components.OrderedContent(2, isCarousel = false)
                        }
                        components.InlineFooter()
                    }
                }

                if (mediaOnRight) {
                    MediaContainer(
                        components = components,
                        mediaOnLeft = false,
                        modifier = Modifier.weight(1f).then(flexMod),
                    )
                }
            }
        }
    }
}

/**
 * Clips the media to a shape that depends on which side of the row it sits on, then lets
 * components.Media fill the width. The height comes from the media itself.
 */
@Composable
fun MediaContainer(
    components: NudgeLayoutComponents,
    mediaOnLeft: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only the outer corners are rounded by 6dp: topStart and bottomStart for left media, topEnd
    // and bottomEnd for right media. The edge next to the content stays square. Start and End
    // follow the layout direction.
    val shape = if (mediaOnLeft) {
        RoundedCornerShape(topStart = 6.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 6.dp)
    } else {
        RoundedCornerShape(topStart = 0.dp, topEnd = 6.dp, bottomEnd = 6.dp, bottomStart = 0.dp)
    }
    Box(
        modifier = modifier
            .clip(shape),
        contentAlignment = Alignment.TopStart,
    ) {
        components.Media(modifier = Modifier.fillMaxWidth())
    }
}

@Preview
@Composable
fun HorizontalModalPreview() {
    // Passing mediaPosition = "left" places the image on the left of the markdown and buttons.
    val step = NudgeStepFactory.createModalStep(
        title = "Modal Nudge",
        content = listOf(
            ContentFactory.markdown("In excepteur ullamco ipsum ad Lorem labore tempor."),
            ContentFactory.image(),
            ContentFactory.button("Get started"),
            ContentFactory.button("Maybe later", ButtonType.SECONDARY),
        ),
        mediaPosition = "left",
    )
    NudgeTheme {
        Box(modifier = Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
            // The 300dp Box bounds the height. fillsAvailableHeight keeps its false default, so
            // the row is centered vertically rather than stretched.
            HorizontalLayout(
                step = step,
                components = NudgeLayoutComponents(
                    NudgeFactory.create(),
                    step,
                    0,
                    {},
                ),
            )
        }
    }
}

@Preview
@Composable
fun HorizontalPopoverPreview() {
    // No mediaPosition argument is passed here, so the media side depends on what
    // createPopoverStep stores in the form factor.
    val step = NudgeStepFactory.createPopoverStep(
        title = "Popover Nudge",
        content = listOf(
            ContentFactory.markdown("In excepteur ullamco ipsum ad Lorem labore tempor."),
            ContentFactory.image(),
            ContentFactory.button("Get started"),
            ContentFactory.button("Maybe later", ButtonType.SECONDARY),
        ),
    )
    NudgeTheme {
        Box(modifier = Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
            HorizontalLayout(
                step = step,
                components = NudgeLayoutComponents(
                    NudgeFactory.create(),
                    step,
                    0,
                    {},
                ),
            )
        }
    }
}
