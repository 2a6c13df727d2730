/*
 * Banner form factor, serialized under the "banner" tag, combining position, placement and
 * stickiness, with layout defaulting to classic and optional animation and media settings.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("banner")
data class BannerFormFactor(
    val position: BannerPosition,
    val placement: BannerPlacement,
    val sticky: Boolean,
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
) : FormFactor() {
    /**
     * Declared in the body with private setters, so callers cannot assign these; both start as
     * null.
     */
    override var titleAlignment: ContentAlignment? = null
        private set
    override var contentAlignment: ContentAlignment? = null
        private set
}
