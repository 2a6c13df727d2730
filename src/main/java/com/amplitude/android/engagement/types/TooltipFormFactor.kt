/*
 * Describes a tooltip step that attaches to an anchor, optionally located by an element selector.
 * It is serialized as a FormFactor subtype under the "tooltip" name, with its show trigger, marker
 * and pointer.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing pointer becomes a NONE pointer, but an explicit null stays null; layout defaults to
 * CLASSIC.
 */
@Serializable
@SerialName("tooltip")
data class TooltipFormFactor(
    val anchor: String,
    val anchorSelector: ElementSelector? = null,
    val showOn: TooltipShowOn,
    val marker: Marker,
    val pointer: TooltipPointer? = TooltipPointer(type = TooltipPointerType.NONE),
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null
) : FormFactor()
