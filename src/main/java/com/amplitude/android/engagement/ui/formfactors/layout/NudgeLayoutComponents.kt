/*
 * Builds the Compose pieces that a nudge step's layouts assemble: close button, title, body text,
 * media, survey inputs, action buttons and a step counter, all styled from NudgeTheme.theme. Each
 * piece gets the engagement instance from previewAwareEngagement(), which may be null, so every
 * action dispatch is null-safe and sends nothing without one. Survey inputs write answers into the
 * shared survey response manager through updateResponse, and Actions reads those same responses to
 * validate required answers and choose each button's action. Buttons stay faded and disabled until
 * LocalAnimationCoordinator reports the step's text animations complete. OrderedContent renders
 * all non-button blocks in content order, while Markdown, Media and Survey each render one kind of
 * block for layouts that place them separately.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.ActionSequence
import com.amplitude.android.engagement.types.BannerFormFactor
import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.ButtonType
import com.amplitude.android.engagement.types.CompleteAction
import com.amplitude.android.engagement.types.ContentAlignment
import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.types.LinkAction
import com.amplitude.android.engagement.types.MarkdownBlock
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.NudgeStepLayout
import com.amplitude.android.engagement.types.SnoozeAction
import com.amplitude.android.engagement.types.StepBackAction
import com.amplitude.android.engagement.types.StepCounterFormat
import com.amplitude.android.engagement.types.StepForwardAction
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.types.VideoBlock
import com.amplitude.android.engagement.types.hasOversizedResponse
import com.amplitude.android.engagement.types.incompleteRequiredSurveyBlockIds
import com.amplitude.android.engagement.types.isEmptyMarkdown
import com.amplitude.android.engagement.types.getValidationMessage
import com.amplitude.android.engagement.ui.LocalKeyboardRestoreHost
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.anchoring.AnchorActionRegistry
import com.amplitude.android.engagement.ui.formfactors.AnimatedMarkdown
import com.amplitude.android.engagement.ui.formfactors.LocalAnimationCoordinator
import com.amplitude.android.engagement.ui.formfactors.content.ButtonBlockView
import com.amplitude.android.engagement.ui.formfactors.content.ImageBlockView
import com.amplitude.android.engagement.ui.formfactors.content.VideoBlockView
import com.amplitude.android.engagement.ui.formfactors.content.surveys.SurveyBlockView
import com.amplitude.android.engagement.ui.state.getSurveyUuid
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Shared composable building blocks of a nudge step: close button, title,
 * markdown body, image/video content, step counter, survey blocks and
 * action buttons.
 */
data class NudgeLayoutComponents(
    val nudge: Nudge,
    val step: NudgeStep,
    val stepIndex: Int = 0,
    val onClose: () -> Unit,
) {
    /** Close button rendered for dismissible nudges. */
    @Composable
    fun Close(modifier: Modifier = Modifier) {
        // Non-dismissible nudges get no close control at all, so callers can place Close
        // unconditionally.
        if (!nudge.isDismissible) return

        // Inset the button from the card's content padding, never below zero.
        val buttonPadding = max(NudgeTheme.theme.cardPadding - 8.dp, 0.dp)
        // Example: a theme cardPadding of 20.dp gives 12.dp of padding, and a cardPadding of 6.dp
        // gives 0.dp rather than a negative inset.
        Box(modifier = modifier.padding(buttonPadding)) {
            // Clicking calls onClose directly; the close button does not dispatch a nudge action
            // through the engagement instance.
            IconButton(
                onClick = onClose,
                modifier =
                    modifier
                        .size(16.dp)
                        .background(
                            color = NudgeTheme.theme.iconButtonTertiary.backgroundColor,
                        ),
            ) {
                Text(text = "×")
            }
        }
    }

    /** Step title, optionally animated. */
    @Composable
    fun Header(modifier: Modifier = Modifier) {
        // Null when no engagement instance is available; title link clicks then send nothing but
        // are still reported as handled.
        val engagement = previewAwareEngagement()
        // Vertical banners always center the title; otherwise follow the title alignment.
        val textAlign =
                if (step.formFactor !is BannerFormFactor ||
                                step.formFactor.layout != NudgeStepLayout.VERTICAL
                ) {
                    // The when yields the integer textAlign value that AnimatedMarkdown takes; a
                    // titleAlignment outside the three listed cases falls through to the same
                    // value as START.
                    when {
                        step.formFactor.titleAlignment == ContentAlignment.START -> 5
                        step.formFactor.titleAlignment == ContentAlignment.CENTER -> 4
                        step.formFactor.titleAlignment == ContentAlignment.END -> 6
                        else -> 5
                    }
                } else {
                    // Example: a banner with VERTICAL layout and titleAlignment END still gets 4,
                    // the same value CENTER maps to above.
                    4
                }
        // The animationId embeds the variant and step ids with a title suffix, so the title's
        // animation is tracked apart from each body block's.
        AnimatedMarkdown(
                text = step.title,
                modifier = modifier.fillMaxWidth(),
                animationType = step.formFactor.textAnimation,
                animationId = "nudge:${nudge.variantId}:step:${step.id}:title",
                color = NudgeTheme.theme.contentPrimaryColor,
                linkColor = NudgeTheme.theme.linkColor,
                textAlign = textAlign,
                fontSize = NudgeTheme.theme.titleFont().fontSize.value,
                fontWeight =
                        FontWeight(
                                NudgeTheme.theme.titleFont().fontWeight?.weight
                                        ?: NudgeTheme.theme.fontWeightSemiBold
                        ),
                typeface = NudgeTheme.theme.typeface,
                lineHeight = NudgeTheme.theme.lineHeightSnug,
                onLinkClick =
                        ({ url, meta ->
                            engagement?.execNudgeAction(
                                    nudge.variantId,
                                    LinkAction(value = url),
                                    meta,
                            )
                            // The handler returns true after dispatching the LinkAction, even when
                            // engagement is null and nothing was sent.
                            true
                        }),
        )
    }

    /** Markdown-formatted body content (the step's markdown blocks). */
    @Composable
    fun Markdown(textAlign: Int = 5) {
        val engagement = previewAwareEngagement()
        // Blank markdown blocks are dropped before indexing, so the index below counts only
        // rendered markdown blocks and each animationId stays unique within the step.
        val markdownBlocks = step.content.filterIsInstance<MarkdownBlock>()
            .filterNot { it.isEmptyMarkdown }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            markdownBlocks.forEachIndexed {
                    index,
                    markdownBlock,
                ->
                // Strip a leading newline
                val markdown = if (markdownBlock.meta.value.startsWith("\n")) {
                    // Only one newline is removed: "\n\nHi" becomes "\nHi".
                    markdownBlock.meta.value.drop(1)
                } else {
                    markdownBlock.meta.value
                }
                // Every literal "<br>" becomes a newline; other spellings such as "<br/>" are left
                // as they are.
                val processedMarkdown = markdown.replace(
                    "<br>",
                    "\n",
                )

                // Body text passes delayMillis 100L, while the Header call passes no delay.
                AnimatedMarkdown(
                        text = processedMarkdown,
                        modifier = Modifier.fillMaxWidth(),
                        animationType = step.formFactor.textAnimation,
                        animationId = "nudge:${nudge.variantId}:step:${step.id}:content:$index",
                        color =
                                NudgeTheme.theme.contentSecondaryColor,
                        linkColor =
                                NudgeTheme.theme.linkColor,
                        textAlign = textAlign,
                        fontSize =
                                NudgeTheme.theme.contentFont().fontSize.value,
                        fontWeight =
                                FontWeight(
                                        NudgeTheme.theme.contentFont().fontWeight?.weight
                                                ?: NudgeTheme.theme.fontWeightMedium
                                ),
                        typeface = NudgeTheme.theme.typeface,
                        lineHeight =
                                NudgeTheme.theme.lineHeightNormal,
                        delayMillis = 100L,
                        onLinkClick =
                                ({ url, meta ->
                                    engagement?.execNudgeAction(
                                            nudge.variantId,
                                            LinkAction(value = url),
                                            meta,
                                    )
                                    true
                                }),
                )
            }
        }
    }

    /** Image and video content blocks. */
    @Composable
    fun Media(modifier: Modifier = Modifier) {
        val engagement = previewAwareEngagement()
        // Only image and video blocks are kept, in their content order.
        val mediaBlocks =
                step.content.filter { it is ImageBlock || it is VideoBlock }

        // All media blocks are children of one Box with no arrangement, so several of them are
        // drawn on top of each other.
        Box(modifier = modifier) {
            // Images get a tap handler only when their action is a LinkAction; videos receive the
            // caller's modifier unchanged.
            mediaBlocks.forEach { block ->
                when (block) {
                    is ImageBlock ->
                            ImageBlockView(
                                    block = block,
                                    modifier = modifier.withImageTap(engagement, block),
                            )
                    is VideoBlock ->
                            VideoBlockView(
                                    block = block,
                                    modifier = modifier,
                            )
                    else -> {}
                }
            }
        }
    }

    /**
     * Stacks the action buttons above the step counter in one column spaced by the theme gaps;
     * carousels never get this counter.
     */
    @Composable
    fun InlineFooter() {
        Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps),
                horizontalAlignment = Alignment.Start,
        ) { 
            Actions()
            // Footer checks showStepCounter again, so the extra check here only adds the carousel
            // exclusion.
            if (nudge.showStepCounter && !nudge.isCarousel) {
                Footer()
            }
        }
    }

    /**
     * Action buttons. If [stackActionsHorizontally] is true, renders them in a
     * [Row] sharing the width equally; otherwise as a [Column].
     */
    @Composable
    fun Actions(stackActionsHorizontally: Boolean = false) {
        val engagement = previewAwareEngagement()
        val surveyResponseManager = previewAwareSurveyResponseManager()
        // The same responses the survey inputs write through updateResponse; each button's
        // resolved action and validation below are derived from them.
        val responses = surveyResponseManager.responses
        // Buttons come from the step's ButtonBlocks; OrderedContent skips these, so they are
        // rendered only here.
        val contentButtons = step.content.filterIsInstance<ButtonBlock>()

        // Its value is read by the second LaunchedEffect below to decide when the buttons are
        // revealed.
        val areAllAnimationsComplete = LocalAnimationCoordinator.current.areAllAnimationsComplete
        val theme = NudgeTheme.theme

        // Buttons are only gated behind a reveal fade when a text animation is
        // active for this step.
        val shouldAnimate =
                step.formFactor.textAnimation != null &&
                        step.formFactor.textAnimation.toString().lowercase() !=
                        "none"

        // Shared by all buttons of the step so they reveal together.
        var revealed by remember(step.id, shouldAnimate) { mutableStateOf(!shouldAnimate) }
        // Forces revealed to true whenever no animation applies, keyed like the remember so it
        // reruns on every new step; a textAnimation whose string form is "NONE" counts as no
        // animation.
        LaunchedEffect(step.id, shouldAnimate) {
            if (!shouldAnimate) {
                revealed = true
            }
        }

        // Reruns when the completion flag, the step or the animation choice changes; within a step
        // revealed is only ever set to true, so buttons stay shown even if the flag later drops.
        LaunchedEffect(areAllAnimationsComplete.value, step.id, shouldAnimate) {
            if (shouldAnimate && areAllAnimationsComplete.value) {
                revealed = true
            }
        }
        // Fades the button block from 0 to 1 over 300 ms once revealed; with no animation the
        // target is 1 from the start.
        val headerAlpha by
            animateFloatAsState(
                targetValue = if (shouldAnimate && !revealed) 0f else 1f,
                animationSpec =
                        tween(
                                durationMillis = 300,
                        ),
            )

        // A missing order sorts as 0 and sortedBy is stable, so equal orders keep content order:
        // orders [2, null, 1] render as null, 1, 2.
        val orderedButtons = contentButtons.sortedBy { it.meta.order ?: 0 }

        // Alpha is applied only when animating; the same modifier frames both the horizontal Row
        // and the vertical Column of buttons.
        val headerMod =
            Modifier
                    .fillMaxWidth()
                    .padding(top = theme.gaps)
                    .alpha(if (shouldAnimate) headerAlpha else 1f)

        // Declared inside Actions so it captures engagement, responses, shouldAnimate and revealed
        // from this composition.
        @Composable
        fun ActionButton(
                block: ButtonBlock,
                modifier: Modifier = Modifier,
        ) {
            // Step-forward taps send a fresh StepForwardAction together with the button's meta.
            fun stepForwardAction(meta: ButtonMeta) {
                engagement?.execNudgeAction(nudge.variantId, StepForwardAction(), meta)
            }

            // Returns whether the registry handled the id; a false result lets the link fall back
            // to a normal nudge action.
            fun triggerAnchorAction(anchorId: String): Boolean =
                    AnchorActionRegistry.trigger(anchorId)

            // Preference order: what engagement.determineAction returns for this step, button and
            // the current responses, then the button's configured action, then CompleteAction.
            // With a null engagement determineAction is not called, so the configured action or
            // CompleteAction is used.
            val defaultAction =
                    engagement?.determineAction(step, block.meta, responses, nudge.variantId)
                            ?: block.meta.action
                            ?: CompleteAction()

            // Back and dismiss navigation (also as the navigation leg of a
            // sequence) is never blocked by survey validation.
            val isBackNavigationAction =
                    defaultAction is StepBackAction ||
                            (defaultAction is ActionSequence &&
                                    defaultAction.navigation is StepBackAction)
            // A button counts as dismissing when its type is SNOOZE, even if its resolved action
            // is something else.
            val isDismissAction =
                    block.meta.buttonType == ButtonType.SNOOZE ||
                            defaultAction is SnoozeAction ||
                            (defaultAction is ActionSequence &&
                                    defaultAction.navigation is SnoozeAction)

            // An oversized survey response blocks forward buttons, but back and dismiss buttons
            // stay usable so the user can still leave the step.
            val hasPayloadTooLarge =
                    hasOversizedResponse(responses) &&
                            !isBackNavigationAction &&
                            !isDismissAction
            // Computed for every button; the ids are reused below to highlight the unfinished
            // blocks.
            val incompleteIds = incompleteRequiredSurveyBlockIds(step, responses)
            val hasIncompleteRequired =
                    incompleteIds.isNotEmpty() &&
                            !isBackNavigationAction &&
                            !isDismissAction
            val hasError = hasIncompleteRequired || hasPayloadTooLarge
            // With an oversized response getValidationMessage is skipped and no message is shown;
            // otherwise the message comes from getValidationMessage for this step and its
            // responses.
            val validationMessage =
                    if (hasPayloadTooLarge) null else getValidationMessage(step, responses)
            // Example: required answers all filled but the reveal fade not yet done gives enabled
            // false; once revealed it becomes true.
            val enabled = !hasError && !(shouldAnimate && !revealed)

            Box(modifier = modifier) {
                // The message argument is non-null only when the button has an error, and the
                // highlight lambda is passed only when required answers are missing, so an
                // oversized response highlights no blocks.
                ButtonBlockView(
                        block,
                        enabled,
                        if (hasError) validationMessage else null,
                        if (hasIncompleteRequired) {
                            { surveyResponseManager.highlightBlocks(incompleteIds.toSet()) }
                        } else {
                            null
                        },
                        {
                            // The tap branches on the resolved action, not on block.meta.action,
                            // so determineAction's result decides what a tap does.
                            when (defaultAction) {
                                is StepForwardAction -> stepForwardAction(block.meta)
                                is LinkAction ->
                                        if (!triggerAnchorAction(defaultAction.value)) {
                                            // Reached only when no anchor action handled the link
                                            // value.
                                            engagement?.execNudgeAction(
                                                    nudge.variantId,
                                                    defaultAction,
                                                    block.meta
                                            )
                                        }
                                else ->
                                        engagement?.execNudgeAction(
                                                nudge.variantId,
                                                defaultAction,
                                                block.meta
                                        )
                            }
                        },
                )
            }
        }

        if (stackActionsHorizontally) {
            // Every direct Row child is a button, so equal weights share the width.
            Row(
                modifier = headerMod,
                horizontalArrangement = Arrangement.spacedBy(theme.gaps),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each button gets weight 1f, so three buttons each take a third of the width left
                // after the gaps.
                orderedButtons.forEach { block ->
                    ActionButton(
                            block = block,
                            modifier = Modifier.weight(1f),
                    )
                }
            }
        } else {
            // In vertical mode an outer full-width Row bottom-aligns the button column, and the
            // column carries the fade and top padding.
            Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
            ) {
                Column(
                        modifier = headerMod,
                        verticalArrangement = Arrangement.spacedBy(theme.gaps),
                        horizontalAlignment = Alignment.Start,
                ) {
                // Buttons keep their natural width and are spaced by the theme gaps, in the sorted
                // order.
                orderedButtons.forEach { block ->
                    ActionButton(
                        block = block,
                    )
                }
            }
            }
        }
    }

    /** Step counter ("1/3", "1 of 3" or dots). */
    @Composable
    fun StepCounter() {
        // The counter is 1-based: stepIndex 0 in a three-step nudge shows "1/3", "1 of 3", or
        // three dots with the first one filled.
        val current = stepIndex + 1
        // Total counts all of the nudge's steps, whichever step this instance renders.
        val total = nudge.steps.size

        // Formats other than the three handled here render nothing.
        when (nudge.stepCounterFormat) {
            StepCounterFormat.NUMERIC ->
                    Text(
                            text = "$current/$total",
                            style = NudgeTheme.theme.contentFont(),
                            color = NudgeTheme.theme.contentSecondaryColor,
                    )
            StepCounterFormat.VERBOSE ->
                    Text(
                            text = "$current of $total",
                            style = NudgeTheme.theme.contentFont(),
                            color = NudgeTheme.theme.contentSecondaryColor,
                    )
            // One 8 dp circle per step; only the dot whose index equals stepIndex uses the primary
            // color, the rest use the secondary background color.
            StepCounterFormat.DOTS ->
                    Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                    ) {
                        (0 until total).forEach { index ->
                            Box(
                                    modifier =
                                            Modifier.size(8.dp)
                                                    .clip(CircleShape)
                                                    .background(
                                                            if (index ==
                                                                            stepIndex
                                                            ) {
                                                                NudgeTheme.theme
                                                                        .contentPrimaryColor
                                                            } else {
                                                                NudgeTheme.theme
                                                                        .backgroundSecondaryColor
                                                            },
                                                    ),
                            )
                        }
                    }
            else -> {}
        }
    }

    /**
     * Centers the step counter across the full width and renders nothing when the nudge hides its
     * counter.
     */
    @Composable
    fun Footer(){
        if (nudge.showStepCounter) { 
            Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                StepCounter()
            }
        }
    }

    /** Survey / form input blocks (text, choice, rating). */
    @Composable
    fun Survey() {
        // Shares the response manager with Actions, so answers entered here feed button validation
        // and action choice.
        val surveyResponseManager = previewAwareSurveyResponseManager()
        val responses = surveyResponseManager.responses
        val highlightedBlockIds = surveyResponseManager.highlightedBlockIds
        // The editing flag and the focused text block id together decide whether other survey
        // blocks are hidden while a text block is edited.
        val editing = LocalNudgeEditingState.current.isActive
        val focusedBlockId =
                LocalKeyboardRestoreHost.current.focusedTextBlockId.value

        // Only long text blocks count here; a short text block alone never triggers the full-size
        // editing layout.
        val hasTextInput = step.content.any { it is SurveyTextBlock }
        val surveyBlocks =
                step.content.filter {
                    it is SurveyTextShortBlock ||
                            it is SurveyTextBlock ||
                            it is SurveyListBlock ||
                            it is SurveyRatingBlock
                }
                        .let { blocks ->
                            // While a text block is being edited, show only the focused block
                            if (editing &&
                                            focusedBlockId != null &&
                                            blocks.size > 1
                            ) {
                                // Applies only when more than one survey block exists, so a single
                                // block is shown as is even while editing; if no block's uuid
                                // matches the focused id, no survey block is rendered.
                                blocks.filter {
                                    it.getSurveyUuid() == focusedBlockId
                                }
                            } else blocks
                        }

        // The column fills all available space only while editing a step that has a long text
        // block and whose form factor uses the keyboard editing layout.
        Column(
                modifier =
                        Modifier.fillMaxWidth()
                                .then(
                                        if (editing &&
                                                        hasTextInput &&
                                                        step.formFactor.usesKeyboardEditingLayout
                                        ) {
                                            Modifier.fillMaxSize()
                                        } else {
                                            Modifier
                                        },
                                ),
                verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps),
                horizontalAlignment = Alignment.Start,
        ) {
            // Blocks without a survey uuid have no key to store a response under and are skipped.
            surveyBlocks.forEach { block ->
                val blockId = block.getSurveyUuid() ?: return@forEach
                // A missing entry in responses passes null, as for a block the user has not
                // answered yet.
                SurveyBlockView(
                        block = block,
                        step = step,
                        response = responses[blockId],
                        isHighlighted = highlightedBlockIds.contains(blockId),
                        onResponse =
                                { id, response ->
                                    surveyResponseManager.updateResponse(id, response)
                                },
                )
            }
        }
    }

    /** Renders the step's content blocks in their declared order. */
    @Composable
    fun OrderedContent(textAlign: Int = 5, includeMedia: Boolean = true) {
        // Renders text and survey blocks interleaved as authored; includeMedia false lets a layout
        // pair it with Media placed elsewhere.
        val engagement = previewAwareEngagement()
        val surveyResponseManager = previewAwareSurveyResponseManager()
        val responses = surveyResponseManager.responses
        val highlightedBlockIds = surveyResponseManager.highlightedBlockIds
        Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps),
                horizontalAlignment = Alignment.Start
        ) {
            // Here index is the block's position in the full content list, so markdown
            // animationIds count skipped and non-markdown blocks too.
            step.content.forEachIndexed { index, block ->
                when (block) {
                    is MarkdownBlock -> {
                        // Skip whitespace-only / `<br>`-only markdown blocks so the
                        // parent `verticalArrangement` doesn't space around them.
                        if (block.isEmptyMarkdown) return@forEachIndexed
                        // Strip a leading newline
                        val markdown = if (block.meta.value.startsWith("\n")) {
                            block.meta.value.drop(1)
                        } else {
                            block.meta.value
                        }
                        // Same single-newline strip and "<br>" conversion as Markdown, so both
                        // paths render the same text.
                        val processedMarkdown = markdown.replace(
                            "<br>",
                            "\n",
                        )

                        // Same styling and 100 ms delay as Markdown, with textAlign supplied by
                        // the caller.
                        AnimatedMarkdown(
                            text = processedMarkdown,
                            modifier = Modifier.fillMaxWidth(),
                            animationType = step.formFactor.textAnimation,
                            animationId = "nudge:${nudge.variantId}:step:${step.id}:content:$index",
                            color = NudgeTheme.theme.contentSecondaryColor,
                            linkColor = NudgeTheme.theme.linkColor,
                            textAlign = textAlign,
                            fontSize =
                                NudgeTheme.theme.contentFont().fontSize.value,
                            fontWeight =
                                FontWeight(
                                        NudgeTheme.theme.contentFont().fontWeight?.weight
                                                ?: NudgeTheme.theme.fontWeightMedium
                                ),
                            typeface = NudgeTheme.theme.typeface,
                            lineHeight =
                                NudgeTheme.theme.lineHeightNormal,
                            delayMillis = 100L,
                            onLinkClick =
                                ({ url, meta ->
                                    engagement?.execNudgeAction(
                                        nudge.variantId,
                                        LinkAction(value = url),
                                        meta,
                                    )
                                    true
                                }),
                        )
                    }
                    is SurveyTextShortBlock,
                    is SurveyTextBlock,
                    is SurveyListBlock,
                    is SurveyRatingBlock -> {
                        // Survey blocks without a uuid are skipped as in Survey, but this path
                        // applies no focused-block filtering.
                        val blockId = block.getSurveyUuid() ?: return@forEachIndexed
                        SurveyBlockView(
                            block = block,
                            step = step,
                            response = responses[blockId],
                            isHighlighted = highlightedBlockIds.contains(blockId),
                            onResponse = { id, response ->
                                surveyResponseManager.updateResponse(id, response)
                            },
                        )
                    }
                    is ImageBlock ->
                        if (includeMedia) {
                            // Images span the width and become tappable only with a LinkAction and
                            // an engagement instance.
                            ImageBlockView(
                                block = block,
                                modifier = Modifier.fillMaxWidth()
                                    .withImageTap(engagement, block),
                            )
                        }
                    is VideoBlock ->
                        if (includeMedia) {
                            // Videos get no tap handler; button blocks fall through below and are
                            // left to Actions.
                            VideoBlockView(
                                block = block,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    is ButtonBlock -> {}
                    else -> {}
                }
            }
        }

    }

    /** Makes an image with a link action tappable. */
    private fun Modifier.withImageTap(
        engagement: AmplitudeEngagementImpl?,
        block: ImageBlock,
    ): Modifier {
        // Only a LinkAction on the image meta makes it tappable; any other action type leaves the
        // image inert.
        val linkAction = block.meta.action as? LinkAction
        if (linkAction == null || engagement == null) {
            // Returning the receiver unchanged leaves images without click handling when there is
            // no link or no engagement instance, as in previews.
            return this
        }
        return clickable {
            // Image taps pass null meta, unlike button taps, which pass the button's meta.
            engagement.execNudgeAction(nudge.variantId, linkAction, null)
        }
    }

}
