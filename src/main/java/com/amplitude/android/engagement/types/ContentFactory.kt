/*
 * Builds content blocks with preset defaults, wrapping each group of arguments first in its
 * matching meta object and then in the block type. Callers supply only the fields they care about,
 * and the rest fall back to fixed sample media, labels and settings. Survey builders generate an
 * id unless one is passed in, and surveyText chooses its block class from a type string. The
 * object holds no state, so each call stands alone.
 */
package com.amplitude.android.engagement.types

import kotlin.random.Random

object ContentFactory {

    fun video(
        type: String = "url",
        src: String = "https://storage.googleapis.com/gtv-videos-bucket/sample/ForBiggerMeltdowns.mp4"
    ) = VideoBlock(VideoMeta(type = type, src = src))

    fun image(
        src: String = "https://placehold.co/600x400.png",
        filename: String? = null,
        size: String? = null
    ) = ImageBlock(ImageMeta(src = src, filename = filename, size = size))

    /**
     * The button type defaults to PRIMARY, but an explicit null is passed on as null.
     */
    fun button(
        label: String? = null,
        buttonType: ButtonType? = ButtonType.PRIMARY,
        action: Action? = null
    ) = ButtonBlock(ButtonMeta(label = label, action = action, buttonType = buttonType))

    fun markdown(value: String) = MarkdownBlock(MarkdownMeta(value = value))

    /**
     * The default id is "text-" plus a number from 0 to 999, for example "text-417". Only the type
     * "short" yields SurveyTextShortBlock, and any other value, including the default, yields
     * SurveyTextBlock.
     */
    fun surveyText(
        uuid: String = "text-${Random.nextInt(1000)}",
        prompt: String,
        type: String = "",
        validation: ValidationConfig? = null
    ): ContentBlock = when (type) {
        "short" -> SurveyTextShortBlock(uuid, SurveyTextMeta(prompt, validation = validation))
        else -> SurveyTextBlock(uuid, SurveyTextMeta(prompt, validation = validation))
    }

    /**
     * Every argument goes into SurveyListMeta unchanged, with defaultAction and defaultActions
     * forwarded as separate fields. The default id is "list-" plus a number from 0 to 999.
     */
    fun surveyList(
        uuid: String = "list-${Random.nextInt(1000)}",
        options: List<String>,
        listType: String = "single",
        displayType: String = "list",
        isOrderRandom: Boolean = false,
        otherOption: SurveyListOther? = null,
        validation: ValidationConfig? = null,
        conditionalActions: List<NudgeConditionalAction>? = null,
        defaultAction: Action? = null,
        defaultActions: Action? = null
    ) = SurveyListBlock(
        uuid = uuid,
        meta = SurveyListMeta(
            options = options,
            listType = listType,
            displayType = displayType,
            isOrderRandom = isOrderRandom,
            otherOption = otherOption,
            validation = validation,
            conditionalActions = conditionalActions,
            defaultAction = defaultAction,
            defaultActions = defaultActions
        )
    )

    /**
     * The defaults describe a five-point star scale labelled Poor to Great. The options argument
     * sets the point count, and emojis stays null unless given.
     */
    fun surveyRating(
        uuid: String = "rating-${Random.nextInt(1000)}",
        type: SurveyRatingType = SurveyRatingType.STARS,
        lowerLabel: String = "Poor",
        upperLabel: String = "Great",
        options: Int = 5,
        emojis: List<String>? = null,
        validation: ValidationConfig? = null,
        conditionalActions: List<NudgeConditionalAction>? = null,
        defaultAction: Action? = null,
        defaultActions: Action? = null
    ) = SurveyRatingBlock(
        uuid = uuid,
        meta = SurveyRatingMeta(
            type = type,
            lowerLabel = lowerLabel,
            upperLabel = upperLabel,
            options = options,
            emojis = emojis,
            validation = validation,
            conditionalActions = conditionalActions,
            defaultAction = defaultAction,
            defaultActions = defaultActions
        )
    )

}
