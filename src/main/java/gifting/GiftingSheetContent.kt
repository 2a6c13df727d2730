/*
 * What the story gifting sheet gifts: the content's title and link, with the analytics infos that
 * its gift events carry. The Kotlin form of the interface that its implementers (the event
 * detail's GiftInsiderEpisode) override as properties; GiftingSheetContent.java is its decompiled
 * twin, under made-up member names.
 */
package gifting

import analytics.info.ContentInfo
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo

interface GiftingSheetContent {
    val title: String
    val link: String
    val contentInfo: ContentInfo?
    val navigationInfo: NavigationInfo
    val contentRecommenderInfo: ContentRecommenderInfo?
}
