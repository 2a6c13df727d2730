/*
 * Gifting state holding a title and URL, the remaining gift count, a flag for a loading gift
 * action, and three optional analytics info objects.
 */
package gifting

import analytics.info.ContentInfo2
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo

data class ReadyToGift (
    val title: String,
    val url: String,
    val remainingGifts: Int,
    val giveGiftLoading: Boolean,
    val contentInfo: ContentInfo2?,
    val navigationInfo: NavigationInfo?,
    val contentRecommenderInfo: ContentRecommenderInfo?
) : GiftingStateBase()
