/*
 * Where a resolved deep link points, before it is mapped to a screen of the navigation graph.
 * Screens that take nothing are objects; the others carry the link's url, slug or id.
 */
package app.deeplinks

sealed interface LinkTarget

data object HomeTarget : LinkTarget
data object WeeklyTarget : LinkTarget
data object EditionsTarget : LinkTarget
data object PodcastTarget : LinkTarget
data object SavedTarget : LinkTarget
data object MenuTarget : LinkTarget
data object BuildQueueTarget : LinkTarget
data object VideoTarget : LinkTarget
data object VideoInsiderTarget : LinkTarget
data object ShortsTarget : LinkTarget
data object RegistrationModalTarget : LinkTarget
data object PaywallTarget : LinkTarget
data object NotificationPreferencesTarget : LinkTarget
data object ForYouFollowingTarget : LinkTarget
data object ForYouBookmarksTarget : LinkTarget
data object ForYouTopicsTarget : LinkTarget
data object ForYouAllTopicsTarget : LinkTarget
data object ForYouFeedTarget : LinkTarget
data object ForYouNewslettersTarget : LinkTarget
data object ForYouDownloadsTarget : LinkTarget

data class ShortsVideoTarget(val videoId: String, val playlistId: String) : LinkTarget
data class ArticleTarget(val url: String) : LinkTarget
data class GameTarget(val gameId: String) : LinkTarget
data class WebViewTarget(val url: String) : LinkTarget
data class ExternalWebTarget(val url: String) : LinkTarget
data class InAppBrowserTarget(val url: String) : LinkTarget
data class TopicTarget(val url: String) : LinkTarget
data class PodcastShowTarget(val slug: String) : LinkTarget
data class PodcastShowEpisodeTarget(val slug: String, val queryParams: LinkedHashMap<String, String>) : LinkTarget
