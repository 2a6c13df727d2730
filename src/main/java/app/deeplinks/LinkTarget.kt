/*
 * Where a resolved deep link points, before it is mapped to a screen of the navigation graph: the
 * main activity's view model names the link resolver's routes (package routing) by these names.
 */
package app.deeplinks

import routing.RouteResult

typealias LinkTarget = RouteResult

typealias HomeTarget = routing.NoRoute
typealias WeeklyTarget = routing.ThisWeekTab
typealias EditionsTarget = routing.WeeklyEditionsTab
typealias PodcastTarget = routing.PodcastsTab
typealias SavedTarget = routing.BookmarksTab
typealias MenuTarget = routing.ExploreTab
typealias BuildQueueTarget = routing.ArticleTeaserData
typealias VideoTarget = routing.VideoQueryRoute
typealias VideoInsiderTarget = routing.InsiderHubRoute
typealias ShortsTarget = routing.ShortsTab
typealias PaywallTarget = routing.ResolvedRoute
typealias NotificationPreferencesTarget = routing.ManageAlertsTab
typealias ForYouFollowingTarget = routing.ForYouTab
typealias ForYouBookmarksTarget = routing.ForYouBookmarksTab
typealias ForYouTopicsTarget = routing.TopicsTab
typealias ForYouAllTopicsTarget = routing.AuthenticatedTopicsTab
typealias ForYouFeedTarget = routing.FeedTab
typealias ForYouNewslettersTarget = routing.NewslettersTab
typealias ForYouDownloadsTarget = routing.DownloadsTab
typealias ShortsVideoTarget = routing.VerticalVideoRoute
typealias ArticleTarget = routing.ArticleRoute
typealias GameTarget = routing.GameRoute
typealias WebViewTarget = routing.WebLink
typealias ExternalWebTarget = routing.GiftLink
typealias InAppBrowserTarget = routing.OtpEntryRoute
typealias TopicTarget = routing.TopicRoute
typealias PodcastShowTarget = routing.PodcastRoute
typealias PodcastShowEpisodeTarget = routing.InsiderRoute

/** The registration modal, which no route of the resolver leads to. */
data object RegistrationModalTarget : LinkTarget
