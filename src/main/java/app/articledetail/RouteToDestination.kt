package app.articledetail

import app.deeplink2.DeepLinkTarget as DeeplinkDestination

/** Route to a destination deeplink. */
data class RouteToDestination(
    val destination: DeeplinkDestination
) : ArticleEvent()
