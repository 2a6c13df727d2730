/*
 * Lays out one nudge step vertically in Compose: media on top, then header, then ordered content,
 * then actions or footer. VerticalLayout scans the step's content blocks to learn whether media
 * exists and whether the first meaningful block is markdown. It then picks one of three
 * arrangements: a carousel column with scrolling content and fixed actions, a height-filling
 * column with scrolling content and a pinned footer, or a plain column that does not scroll.
 * VerticalMediaAndClose places the close button, and the two preview functions render sample steps
 * inside NudgeTheme.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
 * Reads all spacing from NudgeTheme.theme, so it must run inside a NudgeTheme, as both previews
 * do. The carousel flag takes precedence: when isCarousel is true, fillsAvailableHeight is never
 * read. The carousel branch uses cardPadding, while the other branches use nudgePadding.
 */
@Composable
fun VerticalLayout(
    step: NudgeStep,
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
    isCarousel: Boolean = false,
    fillsAvailableHeight: Boolean = false,
) {
    val theme = NudgeTheme.theme
    val cardPadding = theme.cardPadding
    // paddingV2 is optional. When it is absent, horizontal and vertical padding fall back to
    // 16.dp, and every V2-specific gap and close-button rule below is switched off.
    val nudgePadding = theme.paddingV2?.dp ?: 16.dp
    
    // Check if media exists (image or video)
    val hasMedia = step.content.any { it is ImageBlock || it is VideoBlock }
    
    // Check if first meaningful content block is markdown for adaptive spacing
    val firstContentItem = step.content.find { 
        // Buttons, media and empty markdown are skipped when finding the first meaningful block.
        // For example, content [image, empty markdown, markdown, button] yields the second
        // markdown block, so isMarkdown is true. If nothing qualifies, find returns null.
        it !is ButtonBlock && 
        it !is ImageBlock && 
        it !is VideoBlock && 
        !it.isEmptyMarkdown() 
    }
    // A null firstContentItem is not a MarkdownBlock, so steps with only buttons or media count as
    // not starting with markdown.
    val isMarkdown = firstContentItem is MarkdownBlock
    val isPaddingV2 = theme.paddingV2 != null
    
    // Calculate adaptive top padding for content when padding V2 is applied and not markdown
    val contentTopPadding = if (isPaddingV2 && !isMarkdown) theme.gaps else 0.dp
    
    // This branch never calls components.Close, so carousel pages show no close button of their
    // own.
    if (isCarousel) {
        // For carousel context: Use Column with weight-based height distribution
        // Content area gets remaining space, actions always visible at bottom
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Scrollable content area
            Column(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
            ) {
                // Media at top with full width and no horizontal padding
                if (hasMedia) {
                    // Media sits outside the padded column, so it spans the full width. Only its
                    // top corners are rounded by 6.dp.
                    components.Media(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)),
                    )
                }

                // Header section
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = cardPadding),
                ) {
                    components.Header(
                        modifier = Modifier.padding(top = theme.gaps),
                    )

                    // Content section
                    Column(
                        modifier = Modifier.padding(top = contentTopPadding),
                    ) {
                        // Every branch calls OrderedContent with these same arguments, so the
                        // content renders identically and only the surrounding padding differs.
                        components.OrderedContent(5.dp, false)
                    }
                }
            }

            // Fixed actions at bottom
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = cardPadding)
                        .padding(bottom = cardPadding),
                verticalArrangement = Arrangement.spacedBy(theme.gaps),
            ) {
                // Actions sit outside the weighted scroll column. The scroll area takes weight(1f)
                // of the remaining height, so the actions stay visible however long the content
                // is.
                components.Actions()
                
                // Add spacing if step counter exists and is enabled
                if (components.nudge.showStepCounter) {
                    // Adds a cardPadding-high gap below the actions when the step counter is
                    // shown. Because of spacedBy, a further theme.gaps sits above it.
                    Spacer(modifier = Modifier.height(cardPadding))
                }
            }
        }
    } else {
        // Standard layout for non-carousel contexts
        val boxModifier = if (fillsAvailableHeight) {
            // fillMaxHeight gives the inner Column a bounded height, which its weight(1f) scroll
            // area needs to split space with the footer.
            Modifier
                .defaultMinSize(minHeight = 20.dp)
                .fillMaxHeight()
        } else {
            Modifier
                .defaultMinSize(minHeight = 20.dp)
        }
        
        // Content gets a top gap in padding V2 unless it starts with markdown
        val contentModifier = if (isPaddingV2 && !isMarkdown) {
            Modifier.padding(top = theme.gaps)
        } else {
            Modifier
        }
        
        // A Box is used so the close button can overlay the column. The caller's modifier comes
        // first, and the size rules from boxModifier are chained after it.
        Box(
            modifier = modifier.then(boxModifier),
            contentAlignment = Alignment.TopStart,
        ) {
        // Close button positioned absolutely at top-right in padding V2 (non-carousel only)
        if (isPaddingV2 && !hasMedia) {
            // Together with VerticalMediaAndClose, this ensures exactly one close button is drawn
            // outside carousel mode. With V2 and no media it is drawn here. With media, or without
            // V2, the helper draws it. The zIndex lifts it above the column declared after it in
            // the Box.
            components.Close(
                Modifier
                    .align(Alignment.TopEnd)
                    .zIndex(10f), // Ensure close button is above other content
            )
        }
        
        // Chosen when the parent gives a fixed height. The header and content scroll, while
        // InlineFooter stays pinned beneath them.
        if (fillsAvailableHeight) {
            // Nudge content and primary actions stay together
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
            ) {
                // Scrollable content area
                Column(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = if (isPaddingV2) Arrangement.spacedBy(theme.gaps) else Arrangement.Top,
                ) {
                    // In V2 the parent's spacedBy puts theme.gaps between media and header. That
                    // is why the header's top padding drops to 0.dp when media is present.
                    VerticalMediaAndClose(hasMedia, isPaddingV2, components)
                    // Example: with V2 and media, top padding is 0.dp. With V2 and no media, or
                    // without V2, it is nudgePadding.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = nudgePadding)
                                .padding(top = if (isPaddingV2 && hasMedia) 0.dp else nudgePadding),
                    ) {
                        components.Header()

                        Column(
                            modifier = contentModifier,
                        ) {
                            components.OrderedContent(5.dp, false)
                        }
                    }
                }

                // Actions pinned at the bottom
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = nudgePadding)
                            .padding(bottom = nudgePadding),
                ) {
                    // Uses InlineFooter rather than Actions, which the carousel uses. The bottom
                    // nudgePadding keeps it off the container edge.
                    components.InlineFooter()
                }
            }
        } else {
            // Always-visible sections (No scrolling)
            Column(
                verticalArrangement = if (isPaddingV2) Arrangement.spacedBy(theme.gaps) else Arrangement.Top,
            ) {
                // Media at top with full width and no horizontal padding
                VerticalMediaAndClose(hasMedia, isPaddingV2, components)

                // Standard layout: header section
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = nudgePadding)
                            .padding(bottom = nudgePadding)
                            .padding(top = if (isPaddingV2 && hasMedia) 0.dp else nudgePadding),
                ) {
                    // Unlike the fill-height branch, header, content and footer share one padded
                    // column, so bottom padding follows the footer.
                    components.Header()

                    Column(
                        modifier = contentModifier,
                    ) {
                        components.OrderedContent(5.dp, false)
                    }

                    // Standard layout: actions follow the content
                    components.InlineFooter()
                }
            }
        }
    }
    }
}

/**
 * Draws the top row for non-carousel layouts. With media, the close button overlays the media's
 * top-end corner. Without media and without V2, the close button gets its own full-width row. With
 * V2 and no media it draws nothing, because VerticalLayout places the close button on its outer
 * Box instead.
 */
@Composable
private fun VerticalMediaAndClose(
    hasMedia: Boolean,
    isPaddingV2: Boolean,
    components: NudgeLayoutComponents,
) {
    // Media at top with full width and no horizontal padding
    if (hasMedia) {
        // When media exists, close button is overlaid on top of media
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Media receives no width modifier here; the full-width Box around it sets the
            // available width.
            components.Media(
                Modifier.clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)),
            )
            // zIndex keeps the button above the media, which is declared first in the same Box.
            components.Close(
                Modifier
                    .align(Alignment.TopEnd)
                    .zIndex(10f),
            )
        }
    } else if (!isPaddingV2) {
        // When no media and not padding V2, add close button
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // No zIndex is needed, since nothing else shares this Box.
            components.Close(
                Modifier
                    .align(Alignment.TopEnd),
            )
        }
    }
}

/**
 * The first meaningful block here is markdown and there is no media. So isMarkdown is true,
 * hasMedia is false, and the close button follows the no-media rules.
 */
@Composable
fun VerticalModalPreview() {
    val step =
        NudgeStepFactory.createModalStep(
            title = "Modal Nudge",
            content =
                listOf(
                    ContentFactory.markdown("In excepteur ullamco ipsum ad Lorem labore tempor."),
                    ContentFactory.surveyList(
                        options = listOf("Alice", "Bob", "Carol"),
                        style = "dropdown",
                    ),
                    ContentFactory.button("Get started"),
                    ContentFactory.button(
                        "Maybe later",
                        type = ButtonType.SECONDARY,
                    ),
                ),
        )

    NudgeTheme {
        // Neither isCarousel nor fillsAvailableHeight is set, so this renders the plain column
        // that does not scroll.
        VerticalLayout(
            step = step,
            components =
                NudgeLayoutComponents(
                    nudge = NudgeFactory.create(),
                    presentingStep = step,
                    onAction = {},
                ),
        )
    }
}

/**
 * The image block makes hasMedia true, so the close button is overlaid on the media. The first
 * meaningful block is still the markdown, since the image is skipped.
 */
@Composable
fun VerticalPopoverPreview() {
    val step =
        NudgeStepFactory.createPopoverStep(
            title = "Popover Nudge",
            content =
                listOf(
                    ContentFactory.markdown("In excepteur ullamco ipsum ad Lorem labore tempor."),
                    ContentFactory.image(),
                    ContentFactory.button("Get started"),
                    ContentFactory.button(
                        "Maybe later",
                        type = ButtonType.SECONDARY,
                    ),
                ),
        )

    NudgeTheme {
        // Renders the same plain non-scrolling arrangement, with the image spanning the full width
        // above the header.
        VerticalLayout(
            step = step,
            components =
                NudgeLayoutComponents(
                    nudge = NudgeFactory.create(),
                    presentingStep = step,
                    onAction = {},
                ),
        )
    }
}
