package app.articledetail

import app.deeplink3.DeeplinkDestination

/** Route to a destination deeplink. */
data class RouteToDestination(
    val destination: DeeplinkDestination
) : ArticleEvent()
