/*
 * One serializable nudge step. If the input has no goal, it decodes as null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
public data class NudgeStep(
    val id: Int,
    val title: String,
    val content: List<ContentBlock>,
    val formFactor: FormFactor,
    val goal: Goal? = null
)
