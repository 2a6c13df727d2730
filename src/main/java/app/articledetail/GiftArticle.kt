/*
 * Event carrying an article's gift-sheet data, which the event collector stores in the fragment's
 * gifting state. Its GiftingSheetContent getters map fields across: link serves as subtitle,
 * contentInfo as primary action, navigationInfo as badge, contentRecommenderInfo as image.
 */
package app.articledetail

import analytics.info.ContentInfo2
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo
import gifting.GiftingSheetContent

data class GiftArticle(
    override val title: String,
    val link: String,
    val contentInfo: ContentInfo2?,
    val navigationInfo: NavigationInfo?,
    val contentRecommenderInfo: ContentRecommenderInfo?
) : ArticleEvent(), GiftingSheetContent {

    override fun getPrimaryAction(): ContentInfo2? {
        return this.contentInfo
    }

    override fun getBadge(): NavigationInfo? {
        return this.navigationInfo
    }

    override fun getSubtitle(): String? {
        return this.link
    }

    override fun getImage(): ContentRecommenderInfo? {
        return this.contentRecommenderInfo
    }
}
