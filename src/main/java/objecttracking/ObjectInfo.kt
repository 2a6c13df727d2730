package objecttracking

import app.analytics.AnalyticsEvent
import trackinginfo.ArticleInfo
import trackinginfo.PromoData
import trackinginfo.RemoteConfigInfo

/**
 * An interaction with an object of a screen (the weekly screen's delete of a download: its
 * impression names what was deleted), with the content it concerns and the advertising ids.
 */
data class ObjectInfo(
    val articleInfo: ArticleInfo,
    val remoteConfigInfo: RemoteConfigInfo,
    val promoData: PromoData,
) : AnalyticsEvent {
    override val eventName: String = "object_interaction"

    override val properties: Map<String, Any?>
        get() = mapOf(
            "article_id" to articleInfo.articleId,
            "article_title" to articleInfo.articleTitle,
            "article_author" to articleInfo.articleAuthor,
            "ad_attribution_id" to remoteConfigInfo.adAttributionIdentifier,
            "device_advertising_id" to remoteConfigInfo.deviceAdvertisingId,
            "promo_impression" to promoData.impression,
        )
}
