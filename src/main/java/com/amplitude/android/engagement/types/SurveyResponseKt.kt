/*
 * Helpers that read typed values out of a nullable SurveyResponse for one block and decide whether
 * responses are missing, blank or too long. Each getter first checks that the response addresses
 * the requested block, then smart-casts to one subtype and repackages its fields. A mismatch on
 * either check gives null. Length checks compare UTF-16 code units with
 * MAX_SURVEY_RESPONSE_LENGTH, and the map helpers apply the per-response checks to entries of a
 * map.
 */
@file:JvmName("SurveyResponseKt")

package com.amplitude.android.engagement.types

/**
 * Per-value cap on survey response content.
 * Responses strictly longer than this (in UTF-16 code units) count as oversized.
 */
public const val MAX_SURVEY_RESPONSE_LENGTH: Int = 1000

public fun SurveyResponse?.getEmojiValue(blockId: String): Pair<Int, String>? {
    // A null receiver makes the left side null, which never equals the non-null blockId, so null
    // input also returns null.
    if (this?.blockId != blockId) return null
    if (this is SurveyResponseEmoji) {
        return value to stringResponse
    }
    return null
}

public fun SurveyResponse?.getMultiSelectValues(blockId: String): SurveyResponseItems? {
    if (this?.blockId != blockId) return null
    if (this is SurveyResponseMultiSelect) {
        return SurveyResponseItems(
            indexList = value,
            textList = stringResponse,
            otherText = otherText,
        )
    }
    return null
}

public fun SurveyResponse?.getNPSValue(blockId: String): Int? {
    if (this?.blockId != blockId) return null
    if (this is SurveyResponseNPS) {
        return value
    }
    return null
}

public fun SurveyResponse?.getNumberValue(blockId: String): Int? {
    if (this?.blockId != blockId) return null
    if (this is SurveyResponseNumber) {
        return value
    }
    return null
}

public fun SurveyResponse?.getSelectValue(blockId: String): SurveyResponseItem? {
    if (this?.blockId != blockId) return null
    if (this is SurveyResponseSelect) {
        return SurveyResponseItem(
            index = value,
            text = stringResponse,
            otherText = otherText,
        )
    }
    return null
}

public fun SurveyResponse?.getTextValue(blockId: String): String? {
    if (this?.blockId != blockId) return null
    if (this is SurveyResponseText) {
        return stringResponse
    }
    return null
}

/**
 * True when any value is oversized; an empty map gives false.
 */
public fun Map<String, SurveyResponse>.hasOversizedResponse(): Boolean =
    values.any { it.isOversized() }

/** True when this response is non-null and addresses `blockId`. Does not inspect the value. */
private fun SurveyResponse?.hasResponse(blockId: String): Boolean =
    this?.blockId == blockId

/**
 * For example, a text value of three spaces counts as incomplete, while any other subtype counts
 * as complete once it addresses the block.
 */
public fun SurveyResponse?.isIncomplete(blockId: String?): Boolean =
    blockId == null || !hasResponse(blockId) || (this is SurveyResponseText && value.isBlank())

public fun SurveyResponse?.isOversized(): Boolean {
    if (this == null) return false
    // A text of 1000 units passes and 1001 is oversized; a null otherText counts as length 0, and
    // one over-long choice text in a multi-select is enough.
    return when (this) {
        is SurveyResponseText -> value.length > MAX_SURVEY_RESPONSE_LENGTH
        is SurveyResponseSelect -> (otherText?.length ?: 0) > MAX_SURVEY_RESPONSE_LENGTH
            || stringResponse.length > MAX_SURVEY_RESPONSE_LENGTH
        is SurveyResponseMultiSelect -> (otherText?.length ?: 0) > MAX_SURVEY_RESPONSE_LENGTH
            || stringResponse.any { it.length > MAX_SURVEY_RESPONSE_LENGTH }
        else -> false
    }
}

/**
 * Short message for a response exceeding [MAX_SURVEY_RESPONSE_LENGTH].
 * `overage` is how many characters beyond the cap.
 */
public fun surveyResponseTooLongMessage(overage: Int): String =
    "-$overage"

/** `SurveyResponse == null` means nothing has been provided for this block yet. */
public fun Map<String, SurveyResponse>.isIncomplete(blockId: String?): Boolean {
    if (blockId == null) return true
    // A missing key yields null, which the per-response check treats as incomplete.
    return this[blockId].isIncomplete(blockId)
}
