/*
 * Describes a card-style nudge step that serializes under the "card" type tag, with custom
 * serializers for position, alignment and margin, and works out the card's container height from
 * its height setting and the measured content height.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.max

/** Card form factor with layout preset, text animation, and dimensions. */
@Serializable
@SerialName("card")
data class CardFormFactor(
    val anchor: String,
    @Serializable(with = CardPositionSerializer::class)
    val position: CardPosition,
    @Serializable(with = CardAlignmentSerializer::class)
    val alignment: CardAlignment? = null,
    val cardWidth: CardDimensionConfig? = null,
    val cardHeight: CardDimensionConfig? = null,
    @Serializable(with = CardMarginSerializer::class)
    val cardMargin: CardMargin? = null,
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
) : FormFactor() {
    /**
     * True only when the height type is FIXED and a value is present, so a FIXED setting without a
     * value does not count as fixed.
     */
    val isFixedHeight: Boolean get() = cardHeight?.type == CardDimensionType.FIXED && cardHeight.value != null
    fun resolvedContainerHeight(contentHeight: Float): Float {
        // Without a height setting, the content height is used, floored at 1.
        val config = cardHeight ?: return max(contentHeight, 1f)
        return when (config.type) {
            // A fixed value wins over content, e.g. fixed 120 with content 240 gives 120; a
            // missing value falls back to content height, and 0 becomes 1.
            CardDimensionType.FIXED -> max(config.value ?: contentHeight, 1f)
            else -> max(contentHeight, 1f)
        }
    }
}
