/*
 * Holds an episode's title, link and analytics info for the gifting sheet, usable as both
 * EventUiBase and GiftingSheetContent; contentRecommenderInfo defaults to null.
 */
package insider.event

import analytics.info.ContentInfo
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo
import gifting.GiftingSheetContent

internal data class GiftInsiderEpisode(
    override val title: String,
    override val link: String,
    override val contentInfo: ContentInfo?,
    override val navigationInfo: NavigationInfo,
    override val contentRecommenderInfo: ContentRecommenderInfo? = null,
) : EventUiBase(), GiftingSheetContent
