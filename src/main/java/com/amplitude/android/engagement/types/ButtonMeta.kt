/*
 * Serializable button settings: a label, a type (PRIMARY unless given) and its actions, which may
 * be plain, conditional or default; every field may be absent when decoding.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ButtonMeta(
    val label: String? = null,
    val action: Action? = null,
    val actions: Action? = null,
    val buttonType: ButtonType? = ButtonType.PRIMARY,
    val conditionalActions: List<NudgeConditionalAction>? = null,
    val defaultAction: Action? = null,
    val defaultActions: Action? = null,
)
