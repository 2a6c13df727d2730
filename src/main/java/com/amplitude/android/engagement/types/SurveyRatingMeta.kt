/*
 * Describes a serializable survey rating question: rating kind, end-of-scale labels, option count,
 * plus optional emojis, validation and follow-up actions.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class SurveyRatingMeta(
  val type: SurveyRatingType,
  val lowerLabel: String,
  val upperLabel: String,
  val options: Int,
  val label: String = "",
  val emojis: List<String>? = null,
  val validation: ValidationConfig? = null,
  val conditionalActions: List<NudgeConditionalAction>? = null,
  val defaultAction: Action? = null,
  val defaultActions: Action? = null,
)
