package trackinginfo

/** The article (or edition) that an event is about. */
data class ArticleInfo(
    val articleTitle: String,
    val articleAuthor: String,
    val articleId: String,
)

/** The advertising identifiers that go with an event (null where the device gives none). */
data class RemoteConfigInfo(
    val adAttributionIdentifier: String?,
    val deviceAdvertisingId: String?,
)

/** The promotion that an event records: what was shown or used. */
data class PromoData(val impression: String)
