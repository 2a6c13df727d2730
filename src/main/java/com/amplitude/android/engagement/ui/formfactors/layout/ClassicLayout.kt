/*
 * Renders one nudge step with Jetpack Compose. ClassicLayout first checks the editing state and
 * hands off to KeyboardEditingLayout when keyboard editing applies. Otherwise it stacks a
 * scrollable content area above an actions area, with the close button overlaid in the same Box.
 * Every visible piece comes from the NudgeLayoutComponents slots, and ContentLayoutOrder decides
 * their order. The preview functions build sample steps with the factories and wrap ClassicLayout
 * in NudgeTheme so the theme values it reads are available.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ButtonType
import com.amplitude.android.engagement.types.ContentAlignment
import com.amplitude.android.engagement.types.ContentFactory
import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.types.MarkdownBlock
import com.amplitude.android.engagement.types.NudgeFactory
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.NudgeStepFactory
import com.amplitude.android.engagement.types.NudgeStepLayout
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.VideoBlock
import com.amplitude.android.engagement.types.isEmptyMarkdown
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * The default nudge layout: a scrollable area with the header and the ordered content,
 * followed by the actions and the footer.
 *
 * In showcase order, media is placed between the header and the remaining content,
 * and the inline footer replaces the actions and footer.
 */
@Composable
fun ClassicLayout(
    step: NudgeStep,
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
    isCarousel: Boolean = false,
    contentLayout: ContentLayoutOrder = ContentLayoutOrder.CLASSIC,
    fillsAvailableHeight: Boolean = false,
) {
    val theme = NudgeTheme.theme
    // True only when the theme has paddingV2 and the first block, after skipping buttons and empty
    // markdown, is markdown. For example, [empty markdown, button, markdown] gives true, while
    // [image, markdown] gives false. When true, the classic content column uses zero spacing
    // instead of theme gaps.
    val startsWithMarkdown = theme.paddingV2 != null && step.content.filterNot { it is ButtonBlock || it.isEmptyMarkdown() }.firstOrNull() is MarkdownBlock
    val cardPadding = theme.cardPadding
    // hasButtons and the step counter flag below together decide the bottom padding and the
    // spacing of the actions column.
    val hasButtons = step.content.any { it is ButtonBlock }
    val showStepCounterFromComponents = components.nudge.showStepCounter
    // Converts the step's alignment into a View text-alignment constant for OrderedContent. Any
    // value other than the three listed falls back to text start.
    val textAlignment = when (step.formFactor.contentAlignment) {
        ContentAlignment.START -> View.TEXT_ALIGNMENT_TEXT_START
        ContentAlignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
        ContentAlignment.END -> View.TEXT_ALIGNMENT_TEXT_END
        else -> View.TEXT_ALIGNMENT_TEXT_START
    }

    // Checked after the theme values are read but before any layout is emitted. The early return
    // means the Box below is never built while this editing layout is shown.
    if (LocalNudgeEditingState.current.isActive && step.formFactor.usesKeyboardEditingLayout) {
        KeyboardEditingLayout(step, components, modifier)
        return
    }

    // A Box lets the close button overlay the content column instead of taking space in it. It
    // fills the available height only when fillsAvailableHeight is set.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(if (fillsAvailableHeight) Modifier.fillMaxHeight() else Modifier),
    ) {
        // Carousel steps get no close button from this layout.
        if (!isCarousel) {
            // The close button sits on the side opposite to an end-aligned title
            components.Close(
                modifier = Modifier
                    .align(
                        if (step.formFactor.titleAlignment == ContentAlignment.END) Alignment.TopStart else Alignment.TopEnd,
                    )
                    .zIndex(10f)
            )
        }
        // The scroll area inside this column has weight 1, so the actions below keep their own
        // height and the content scrolls when space runs short. With fill=false (not a carousel
        // and not filling height), the scroll area can end up shorter than its weighted share. The
        // 20dp minimum height keeps the column from collapsing to nothing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 20.dp)
                .then(if (fillsAvailableHeight) Modifier.fillMaxHeight() else Modifier),
            verticalArrangement = Arrangement.spacedBy(theme.gaps),
        ) {
            // Scrollable content area
            Column(
                modifier = Modifier
                    .weight(1f, fill = isCarousel || fillsAvailableHeight)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
            ) {
                // Only this parameter picks the content order; the step's own layout field is not
                // consulted here.
                when (contentLayout) {
                    // Classic order puts the header and all content in one padded column, spaced
                    // by theme gaps unless startsWithMarkdown set the spacing to zero.
                    ContentLayoutOrder.CLASSIC -> Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = cardPadding)
                            .padding(top = cardPadding),
                        verticalArrangement = Arrangement.spacedBy(if (startsWithMarkdown) 0.dp else theme.gaps),
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            components.Header(modifier = Modifier.fillMaxWidth())
                        }
                        // usesVisualLayout is left at its default here, whereas showcase order
                        // passes false.
                        components.OrderedContent(textAlignment)
                    }
                    // Showcase order pads each section separately with a top gap of theme.gaps
                    // instead of using spacedBy. The media section is skipped when the step has no
                    // image or video.
                    ContentLayoutOrder.SHOWCASE -> {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = cardPadding)
                                .padding(top = cardPadding),
                        ) {
                            components.Header(modifier = Modifier.fillMaxWidth())
                        }
                        // Any image or video anywhere in the content list triggers the media slot,
                        // even if it is not the first block.
                        if (step.content.any { it is ImageBlock || it is VideoBlock }) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = cardPadding)
                                    .padding(top = theme.gaps),
                            ) {
                                components.Media(modifier = Modifier.fillMaxWidth())
                            }
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = cardPadding)
                                .padding(top = theme.gaps),
                        ) {
                            // The rest of the content is rendered with usesVisualLayout set to
                            // false.
                            components.OrderedContent(textAlignment, usesVisualLayout = false)
                        }
                    }
                }
            }

            // Actions and footer below the scrollable area
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = cardPadding)
                    .then(if (hasButtons || showStepCounterFromComponents) Modifier.padding(bottom = cardPadding) else Modifier),
                verticalArrangement = if (hasButtons && showStepCounterFromComponents && contentLayout == ContentLayoutOrder.CLASSIC) Arrangement.spacedBy(theme.gaps) else Arrangement.Top,
            ) {
                // Showcase order replaces the actions and footer with the inline footer. Spacing
                // between actions and footer applies only in classic order with both buttons and a
                // step counter.
                if (contentLayout == ContentLayoutOrder.SHOWCASE) {
                    components.InlineFooter()
                } else {
                    components.Actions()
                    // In a carousel the footer is left out, so only the actions are shown.
                    if (!isCarousel) {
                        components.Footer()
                    }
                }
            }
        }
    }
}

/**
 * Preview of a modal step in classic order with markdown, a survey list and a primary and a
 * secondary button. All other ClassicLayout parameters keep their defaults.
 */
@Composable
fun ClassicModalPreview() {
    val step = NudgeStepFactory.createModalStep(
        title = "Modal Nudge",
        content = listOf(
            ContentFactory.markdown("In excepteur ullamco ipsum ad Lorem labore tempor."),
            ContentFactory.surveyList(options = listOf("Alice", "Bob", "Carol")),
            ContentFactory.button("Get started"),
            ContentFactory.button("Maybe later", buttonType = ButtonType.SECONDARY),
        ),
    )
    // NudgeTheme must wrap the layout because ClassicLayout reads NudgeTheme.theme.
    NudgeTheme {
        ClassicLayout(
            step = step,
            components = NudgeLayoutComponents(
                nudge = NudgeFactory.create(),
                step = step,
                onButtonClick = {},
            ),
        )
    }
}

/**
 * Preview of a popover step that has a subtitle instead of a title and includes an image block,
 * still in classic order.
 */
@Composable
fun ClassicPopoverPreview() {
    val step = NudgeStepFactory.createPopoverStep(
        subtitle = "Popover Nudge",
        content = listOf(
            ContentFactory.markdown("In excepteur ullamco ipsum ad Lorem labore tempor."),
            ContentFactory.image(),
            ContentFactory.button("Get started"),
            ContentFactory.button("Maybe later", buttonType = ButtonType.SECONDARY),
        ),
    )
    NudgeTheme {
        ClassicLayout(
            step = step,
            components = NudgeLayoutComponents(
                nudge = NudgeFactory.create(),
                step = step,
                onButtonClick = {},
            ),
        )
    }
}

/**
 * Compact layout used while keyboard editing is active: header followed by the survey.
 */
@Composable
fun KeyboardEditingLayout(
    step: NudgeStep,
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
) {
    val theme = NudgeTheme.theme
    // With a text survey block present, the survey gets weight 1 and fills the height left after
    // the header; otherwise it takes only its natural height.
    val hasSurveyTextBlock = step.content.any { it is SurveyTextBlock }
    // Uses the theme's plain padding rather than cardPadding and fills the whole available size.
    // The header and survey are the only slots; the actions, footer and close button are not shown
    // here.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = theme.padding)
            .padding(top = theme.padding),
        verticalArrangement = Arrangement.spacedBy(theme.gaps),
    ) {
        components.Header(modifier = Modifier.fillMaxWidth())
        if (hasSurveyTextBlock) {
            Box(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .fillMaxWidth(),
            ) {
                components.Survey()
            }
        } else {
            components.Survey()
        }
    }
}

/**
 * Preview of showcase order. The step is built with the SHOWCASE layout, but contentLayout must
 * still be passed, because ClassicLayout reads only its parameter.
 */
@Composable
fun ShowcaseModalPreview() {
    val step = NudgeStepFactory.createModalStep(
        title = "Showcase Nudge",
        content = listOf(
            ContentFactory.image(),
            ContentFactory.markdown("Highlight a feature with media between the title and supporting content."),
            ContentFactory.button("Try it"),
            ContentFactory.button("Not now", buttonType = ButtonType.SECONDARY),
        ),
        layout = NudgeStepLayout.SHOWCASE,
    )
    // The image block comes first in the content, yet showcase order still shows the header above
    // the media.
    NudgeTheme {
        ClassicLayout(
            step = step,
            components = NudgeLayoutComponents(
                nudge = NudgeFactory.create(),
                step = step,
                onButtonClick = {},
            ),
            contentLayout = ContentLayoutOrder.SHOWCASE,
        )
    }
}
