/*
 * Builds Nudge objects with filled-in defaults so that callers only set the fields they care
 * about. create maps every parameter one-to-one onto the Nudge constructor. createTour,
 * createTooltipTour and createSurvey each delegate to create, taking their steps from
 * NudgeStepFactory and fixing the NudgeType.
 */
package com.amplitude.android.engagement.types

import kotlin.random.Random

object NudgeFactory {
    /**
     * Each call that relies on the defaults draws a new random variantId and a flagKey suffix from
     * 0 to 999, so two nudges built this way can end up with the same flagKey; pass explicit
     * values where identity matters.
     */
    fun create(
        variantId: Int = Random.nextInt(),
        flagKey: String = "preview-flag-${Random.nextInt(1000)}",
        title: String = "Preview Nudge",
        steps: List<NudgeStep> = listOf(NudgeStepFactory.createModalStep()),
        showStepCounter: Boolean = false,
        isCarousel: Boolean = false,
        isDismissible: Boolean = true,
        isSnoozable: Boolean = false,
        snoozeLabel: String = "Snooze",
        type: NudgeType = NudgeType.TOUR,
        customThemeId: Int? = null,
        variant: String = "control",
    ): Nudge =
        Nudge(
            variantId = variantId,
            flagKey = flagKey,
            title = title,
            steps = steps,
            showStepCounter = showStepCounter,
            isCarousel = isCarousel,
            isDismissible = isDismissible,
            isSnoozable = isSnoozable,
            snoozeLabel = snoozeLabel,
            type = type,
            customThemeId = customThemeId,
            variant = variant,
        )

    fun createTour(
        title: String = "Product Tour",
        stepCount: Int = 3,
        showStepCounter: Boolean = true,
    ): Nudge =
        create(
            title = title,
            steps = NudgeStepFactory.createTourSteps(stepCount),
            showStepCounter = showStepCounter,
            type = NudgeType.TOUR,
        )

    /**
     * The step counter is always on here, while createTour lets the caller turn it off.
     */
    fun createTooltipTour(
        title: String = "Feature Guide",
        stepCount: Int = 3,
    ): Nudge =
        create(
            title = title,
            steps = NudgeStepFactory.createTooltipSteps(stepCount),
            showStepCounter = true,
            type = NudgeType.TOOLTIP,
        )

    /**
     * The survey steps come from NudgeStepFactory with no count argument, so only the title and
     * the counter can vary.
     */
    fun createSurvey(
        title: String = "Customer Survey",
        showStepCounter: Boolean = false,
    ): Nudge =
        create(
            title = title,
            steps = NudgeStepFactory.createSurveySteps(),
            showStepCounter = showStepCounter,
            type = NudgeType.SURVEY,
        )
}
