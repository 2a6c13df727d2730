/*
 * Checks the required-field validation of a NudgeStep's survey blocks against collected responses.
 * requiredSurveyBlockIds is the base: it yields the uuids of required blocks in content order.
 * incompleteRequiredSurveyBlockIds narrows that list with isIncomplete, and the message lookup
 * prefers those incomplete blocks. The result then falls back to the first required message
 * anywhere in the step.
 */
package com.amplitude.android.engagement.types

fun NudgeStep.hasIncompleteRequiredSurveyBlock(surveyResponses: Map<String, SurveyResponse>): Boolean =
    incompleteRequiredSurveyBlockIds(surveyResponses).isNotEmpty()

fun NudgeStep.incompleteRequiredSurveyBlockIds(surveyResponses: Map<String, SurveyResponse>): List<String> =
    requiredSurveyBlockIds().filter { isIncomplete(surveyResponses, it) }

/**
 * Takes the first required message in content order from any of the four survey block kinds, even
 * when required.value is false or the block is answered.
 */
fun NudgeStep.getValidationMessage(): String? {
    for (block in content) {
        val validation = when (block) {
            is SurveyTextShortBlock -> block.meta.validation
            is SurveyTextBlock -> block.meta.validation
            is SurveyListBlock -> block.meta.validation
            is SurveyRatingBlock -> block.meta.validation
            else -> null
        }
        val message = validation?.required?.message
        if (message != null) {
            return message
        }
    }

    return null
}

/**
 * Example: A and B are required and only B is incomplete. B's message is tried first. If B has
 * none, the scan of all blocks may return A's.
 */
fun NudgeStep.getValidationMessage(surveyResponses: Map<String, SurveyResponse>): String? {
    val incompleteBlockIds = incompleteRequiredSurveyBlockIds(surveyResponses)
    // When every required block is complete, all required ids are tried so that a message can
    // still be produced.
    val targetBlockIds = if (incompleteBlockIds.isEmpty()) requiredSurveyBlockIds() else incompleteBlockIds

    for (blockId in targetBlockIds) {
        val message = requiredValidationMessage(blockId)
        if (message != null) {
            return message
        }
    }

    return getValidationMessage()
}

/**
 * Whitespace-only text counts as empty, and non-markdown blocks always return false.
 */
fun ContentBlock.isEmptyMarkdown(): Boolean = this is MarkdownBlock && meta.value.isBlank()

/**
 * With duplicate uuids, the first matching block in content order that has a message wins.
 */
private fun NudgeStep.requiredValidationMessage(blockId: String): String? {
    for (block in content) {
        val validation = when (block) {
            is SurveyTextShortBlock -> if (block.uuid == blockId) block.meta.validation else null
            is SurveyTextBlock -> if (block.uuid == blockId) block.meta.validation else null
            is SurveyListBlock -> if (block.uuid == blockId) block.meta.validation else null
            is SurveyRatingBlock -> if (block.uuid == blockId) block.meta.validation else null
            else -> null
        }
        val message = validation?.required?.message
        if (message != null) {
            return message
        }
    }

    return null
}

/**
 * Only an explicit required.value of true counts. A null validation or required, or false, leaves
 * the block out.
 */
fun NudgeStep.requiredSurveyBlockIds(): List<String> =
    content.mapNotNull { block ->
        when (block) {
            is SurveyTextShortBlock ->
                block.takeIf {
                    block.meta.validation
                        ?.required
                        ?.value == true
                }?.uuid
            is SurveyTextBlock ->
                block.takeIf {
                    block.meta.validation
                        ?.required
                        ?.value == true
                }?.uuid
            is SurveyListBlock ->
                block.takeIf {
                    block.meta.validation
                        ?.required
                        ?.value == true
                }?.uuid
            is SurveyRatingBlock ->
                block.takeIf {
                    block.meta.validation
                        ?.required
                        ?.value == true
                }?.uuid
            else -> null
        }
    }
