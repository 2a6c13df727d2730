/*
 * Builds sample NudgeStep values for previewing each form factor: banner, card, modal, pin,
 * popover and tooltip. Each single-step builder wraps an id, title and content in a NudgeStep and
 * pairs it with the matching form-factor object built from the remaining arguments. Default
 * arguments are evaluated on every call, so each step gets a freshly drawn id and its own default
 * content list. The list builders at the end reuse the single-step builders to assemble survey,
 * help-tip and tour sequences.
 */
package com.amplitude.android.engagement.types

import kotlin.random.Random

object NudgeStepFactory {
    /**
     * Creates a banner step with the given parameters.
     */
    fun createBannerStep(
        id: Int = Random.nextInt(1000, 9999), title: String = "Banner Step",
        content: List<ContentBlock> = createDefaultContent(),
        position: BannerPosition = BannerPosition.BOTTOM,
        placement: BannerPlacement = BannerPlacement.DEFAULT,
        sticky: Boolean = false,
        layout: NudgeStepLayout = NudgeStepLayout.CLASSIC
    ): NudgeStep {
        // Random.nextInt excludes its upper bound, so a defaulted id falls in 1000..9998, drawn
        // anew per call; BannerFormFactor receives position, placement and sticky positionally, so
        // their order must match its constructor.
        return NudgeStep(id, title, content, BannerFormFactor(position, placement, sticky))
    }

    /**
     * Creates a card step with the given parameters.
     */
    fun createCardStep(
        id: Int = Random.nextInt(1000, 9999),
        title: String = "Card Step",
        content: List<ContentBlock> = createDefaultContent(),
        anchor: String = "preview-anchor",
        position: CardPosition = CardPosition.AFTER,
        alignment: CardAlignment = CardAlignment.CENTER,
        layout: NudgeStepLayout = NudgeStepLayout.CLASSIC
    ): NudgeStep {
        return NudgeStep(
            id,
            title,
            content,
            CardFormFactor(anchor = anchor, position = position, alignment = alignment, layout = layout)
        )
    }

    private fun createDefaultBeaconMarker(): Marker {
        // Default tooltip marker: a beacon to the right of its target with string offsets x "10"
        // and y "0", built as a new instance on each call.
        return BeaconMarker(MarkerPositioning(TooltipPosition.RIGHT, OffsetValue("10", "0")))
    }

    private fun createDefaultContent(): List<ContentBlock> {
        // Returns a new list on each call, a markdown paragraph followed by a Continue button
        // carrying CompleteAction, so steps built with defaults never share one list.
        return listOf(
            MarkdownBlock(MarkdownMeta("This is a preview step with some sample content.")),
            ButtonBlock(
                ButtonMeta(
                    "Continue",
                    action = CompleteAction()
                )
            )
        )
    }

    /**
     * Creates a modal step with the given parameters.
     */
    fun createModalStep(
        id: Int = Random.nextInt(1000, 9999),
        title: String = "Modal Step",
        content: List<ContentBlock> = createDefaultContent(),
        layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
        textAnimation: String? = null,
        mediaPosition: String? = null
    ): NudgeStep {
        return NudgeStep(id, title, content, ModalFormFactor(layout, textAnimation, mediaPosition))
    }

    /**
     * Creates a pin step with the given parameters.
     */
    fun createPinStep(
        id: Int = Random.nextInt(1000, 9999),
        title: String = "Pin Step",
        content: List<ContentBlock> = createDefaultContent(),
        anchor: String = "preview-anchor",
        position: PinPosition = PinPosition.AUTO,
        alignment: PinAlignment = PinAlignment.CENTER,
        layout: NudgeStepLayout = NudgeStepLayout.CLASSIC
    ): NudgeStep {
        return NudgeStep(id, title, content, PinFormFactor(anchor = anchor, position = position, alignment = alignment, layout = layout))
    }

    /**
     * Creates a popover step with the given parameters.
     */
    fun createPopoverStep(
        id: Int = Random.nextInt(1000, 9999),
        title: String = "Popover Step",
        content: List<ContentBlock> = createDefaultContent(),
        position: PopoverPosition = PopoverPosition.CENTER,
        layout: NudgeStepLayout = NudgeStepLayout.CLASSIC
    ): NudgeStep {
        return NudgeStep(id, title, content, PopoverFormFactor(position, layout))
    }

    /**
     * Creates a tooltip step with the given parameters.
     */
    fun createTooltipStep(
        id: Int = Random.nextInt(1000, 9999),
        title: String = "Tooltip Step",
        content: List<ContentBlock> = createDefaultContent(),
        anchor: String = "preview-anchor",
        showOn: TooltipShowOn = TooltipShowOn.HOVER,
        marker: Marker = createDefaultBeaconMarker(),
        layout: NudgeStepLayout = NudgeStepLayout.CLASSIC
    ): NudgeStep {
        // Unless overridden, the tooltip appears on HOVER and uses the beacon marker from
        // createDefaultBeaconMarker.
        return NudgeStep(
            id,
            title,
            content,
            TooltipFormFactor(
                anchor = anchor,
                showOn = showOn,
                marker = marker,
                layout = layout
            )
        )
    }

    /**
     * Creates sample steps for a survey.
     */
    fun createSurveySteps(): List<NudgeStep> {
        // Returns a single modal step whose content replaces the default blocks with a question
        // and a star rating block keyed "rating-1"; id and layout keep createModalStep's defaults.
        return listOf(
            createModalStep(
                title = "Customer Feedback",
                content = listOf(
                    MarkdownBlock(MarkdownMeta("How was your experience?")),
                    SurveyRatingBlock(
                        "rating-1",
                        SurveyRatingMeta(SurveyRatingType.STARS, "Poor", "Great", 5)
                    )
                )
            )
        )
    }

    /**
     * Creates a sequence of tooltip steps for help/tips.
     */
    fun createTooltipSteps(count: Int = 3): List<NudgeStep> {
        // Titles and anchors are numbered from 1; count 0 gives an empty list and a negative count
        // makes List throw IllegalArgumentException. Example: count = 4 yields anchors element-1
        // to element-4 with markers beacon, icon, image, beacon.
        return List(count) { i ->
            createTooltipStep(
                title = "Help Tip ${i + 1}",
                anchor = "element-${i + 1}",
                marker = when (i % 3) {
                    0 -> createDefaultBeaconMarker()
                    // Index 1 mirrors the beacon: an info-circle icon on the left with x offset
                    // "-10"; index 2 gets an image marker on the right.
                    1 -> IconMarker(IconType.INFO_CIRCLE, MarkerPositioning(TooltipPosition.LEFT, OffsetValue("-10", "0")))
                    else -> ImageMarker("help-icon.png", MarkerPositioning(TooltipPosition.RIGHT, OffsetValue("10", "0")))
                }
            )
        }
    }

    /**
     * Creates a tour with multiple steps.
     */
    fun createTourSteps(count: Int = 3): List<NudgeStep> {
        // Indexes 0, 1 and 2 map to a welcome modal, a bottom-right popover and a banner titled
        // "Final Step"; later indexes become modals titled by 1-based position. Example: count = 5
        // gives modal, popover, banner, "Tour Step 4", "Tour Step 5", while count = 2 stops before
        // the banner.
        return List(count) { i ->
            when (i) {
                0 -> createModalStep(title = "Welcome to the Tour")
                1 -> createPopoverStep(
                    title = "Feature Overview",
                    position = PopoverPosition.BOTTOM_RIGHT
                )

                2 -> createBannerStep(
                    title = "Final Step",
                    position = BannerPosition.BOTTOM
                )

                else -> createModalStep(title = "Tour Step ${i + 1}")
            }
        }
    }
}
