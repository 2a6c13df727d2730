/*
 * Gift action that carries the ReadyToGift state the gift is given from.
 */
package gift

data class GiveGift(
    val readyToGift: ReadyToGift,
) : GiftAction()
