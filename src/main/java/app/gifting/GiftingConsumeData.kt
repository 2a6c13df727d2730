/*
 * A gift made by the gifting service's /consume: the gift's link, its short form, and whether
 * the gift was made.
 */
package app.gifting

data class GiftingConsumeData(
    val giftUrl: String,
    val shortUrl: String,
    val giftsLeft: Boolean,
)
