/*
 * Gifting event whose only data is a ReadyToGift state.
 */
package gifting

data class GiveGift(
    val readyToGift: ReadyToGift
) : GiftingEventBase()
