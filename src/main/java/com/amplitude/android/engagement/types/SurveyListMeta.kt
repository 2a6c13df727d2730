package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Response options for list based question types.
 * @property options List of available response options
 * @property listType Selection type of the list
 * @property displayType Authored layout of the options.
 * @property label Question label displayed to users
 * @property isOrderRandom When true, shuffles the order of response rows.
 * @property otherOption Optional "Other" response option
 * @property validation Validation rules applied to user input
 * @property conditionalActions Optional conditional actions
 * @property defaultAction Optional default action
 * @property defaultActions Optional default actions
 */
@Serializable
public data class SurveyListMeta(
    val options: List<String>,
    val listType: String,
    val displayType: String,
    val label: String = "",
    val isOrderRandom: Boolean = false,
    val otherOption: SurveyListOther? = null,
    val validation: ValidationConfig? = null,
    val conditionalActions: List<NudgeConditionalAction>? = null,
    val defaultAction: Action? = null,
    val defaultActions: Action? = null,
)
