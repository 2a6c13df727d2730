/*
 * Article list item wrapping the publisher ad request for an interscroller.
 */
package app.article.ads

import app.nativeads.PublisherAdRequest

data class InterscrollerAd(
    val nexdAdRequest: PublisherAdRequest
) : ArticleListItem()
