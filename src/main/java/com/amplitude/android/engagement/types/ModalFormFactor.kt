/*
 * Describes a modal FormFactor: the shared layout and alignment settings, plus whether tapping
 * outside the modal may close it.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fills absent fields with these defaults, and "modal" names this subtype.
 */
@Serializable
@SerialName("modal")
data class ModalFormFactor(
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
    val canClickOutsideToClose: Boolean = false,
) : FormFactor()
