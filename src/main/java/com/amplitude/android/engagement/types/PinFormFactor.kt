package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pin: annotation anchored to a UI element.
 */
@Serializable
@SerialName("pin")
data class PinFormFactor(
    val anchor: String,
    val anchorSelector: ElementSelector? = null,
    val isOpenByDefault: Boolean = true,
    val isShowingMask: Boolean = false,
    val advanceTrigger: String? = null,
    val offset: OffsetValue? = null,
    val position: PinPosition? = null,
    val alignment: PinAlignment? = null,
    val pointer: PinPointer = PinPointer(PinPointerType.ARROW),
    val canClickOutsideToClose: Boolean = true,
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
) : FormFactor() {
    /** Effective selector: prefers the structured selector if present. */
    val selector: String = anchorSelector?.selector ?: anchor
}
