/*
 * What the link resolver (app.deeplink.DeepLinkRouter) makes of a link: a tab of the app, a
 * screen over a tab with what it opens, a paywall, a web page, no route (the home) or an error.
 * app.navigation.DeepLinkRouteMapper turns a route into the screen of the navigation graph.
 */
package routing

import app.model.content.CollectionType
import app.paywall4.PaywallType
import com.priraro.liskov.core.model.article.SymeZaData
import sdk.error.SdkBaseException

interface RouteResult

/** No screen of its own: the app stays on (or goes to) the home. */
data object NoRoute : RouteResult

data object ExploreTab : RouteResult
data object ThisWeekTab : RouteResult
data object WeeklyEditionsTab : RouteResult
data object BookmarksTab : RouteResult
data object PodcastsTab : RouteResult
data object ShortsTab : RouteResult
data object ForYouTab : RouteResult
data object FeedTab : RouteResult
data object NewslettersTab : RouteResult
data object ForYouBookmarksTab : RouteResult
data object DownloadsTab : RouteResult
data object TopicsTab : RouteResult
data object AuthenticatedTopicsTab : RouteResult
data object ManageAlertsTab : RouteResult

/** An article by its id, with its web address when the lookup gave one. */
data class ArticleRoute(
    val tegId: String,
    val collectionType: CollectionType? = null,
    val path: String? = null,
) : RouteResult

/** The articles of the world in brief, in their order. */
data class ArticleTeaserData(val articles: List<SymeZaData>) : RouteResult

data class TopicRoute(val url: String, val openPagesOnAnChoice: Boolean) : RouteResult

data class PodcastRoute(val podcastUrl: String) : RouteResult

data class GameRoute(val gameId: String) : RouteResult

data class VerticalVideoRoute(val videoId: String, val channelSlug: String) : RouteResult

/** The video tab, with the link's query. */
data class VideoQueryRoute(val query: Map<String, String>) : RouteResult

/** The Insider hub: the video tab's Insider page. */
data class InsiderHubRoute(val analyticsData: Map<String, String> = emptyMap()) : RouteResult

/** An Insider episode by its slug, with the link's query (a time stamp, for instance). */
data class InsiderRoute(val slug: String, val queryParams: Map<String, String?>) : RouteResult

/** The paywall of the type found for the link's content. */
data class ResolvedRoute(val paywallType: PaywallType, val isInstant: Boolean) : RouteResult

/** A page of the site, shown in the app's web view. */
data class WebLink(val url: String) : RouteResult

/** A gift link, opened in the browser. */
data class GiftLink(val url: String) : RouteResult

/** The one-time code sign-in page, opened in the browser. */
data class OtpEntryRoute(val url: String) : RouteResult

/** The page that the account server returned a sign-in to: the token exchange takes its code. */
data class SignInReturnRoute(val url: String) : RouteResult

data class ErrorRoute(val error: SdkBaseException) : RouteResult
