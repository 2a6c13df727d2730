/*
 * Gift status for giftable content: what to share, how many gifts remain, whether giving is in
 * progress, and optional analytics context.
 */
package gift

import analytics.ContentInfo
import app.analytics.info.ContentRecommenderInfo
import app.analytics.info.NavigationInfo

data class ReadyToGift(
    val title: String,
    val url: String,
    val remainingGifts: Int,
    val giveGiftLoading: Boolean,
    val contentInfo: ContentInfo?,
    val navigationInfo: NavigationInfo?,
    val contentRecommenderInfo: ContentRecommenderInfo?,
) : GiftStatus()
