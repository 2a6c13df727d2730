package app.article.ads

import nexd.NexdAdRequest

/**
 * List item carrying the request needed to load this ad.
 */
data class InterscrollerAd(
    val nexdAdRequest: NexdAdRequest
) : ArticleListItem()
