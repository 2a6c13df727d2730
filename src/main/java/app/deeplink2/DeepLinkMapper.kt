/*
 * Turns a parsed route into the destination the app should navigate to, wrapped in a Result. The
 * when expression handles specific route types first, and each branch builds its own target id and
 * argument Bundle. Route types with fixed targets are looked up in a map keyed by exact runtime
 * class, but only when no branch matched. A FailureRoute returns its own error as a failure. A
 * route that matches neither a branch nor the map yields a failure with a generic exception.
 */
package app.deeplink2

import android.os.Bundle
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.ads.StandardAdPlacement
import app.ads.MiveViaAdPlacement
import app.model.content.CollectionType
import app.content2.GeneralWebViewArgs
import app.content2.ReportingHelper
import app.media3.createVideoBundle
import app.paywall.PaywallArguments
import app.paywall.toPaywallNavigation
import app.podcast.PodcastDetailHeaderColor
import app.routing.*
import app.topics.ManageTopicsTab
import app.video.ui.VerticalVideoViewModel
import app.videohome.tabs.VideoHomeTabViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import paywall.NavigateToDirectUpgrade
import paywall.NavigateToPaywall
import kotlin.reflect.KClass

/**
 * Maps a RouteResult to a DeepLinkTarget.
 */
fun RouteResult.toDestination(): Result<DeepLinkTarget> {
    // The map is built anew on every call, so each lookup returns fresh Bundle instances rather
    // than ones shared between callers. The keys are exact classes, so a subclass of a listed
    // route is not found here. Several entries open the same navigationForYou target and differ
    // only in their subNav value.
    val routeResultToDestinationMap: Map<KClass<out RouteResult>, Result<DeepLinkTarget>> = mapOf(
        PreferencesRoute::class to Result.success(
            ContentDestination(
                resId = R.id.navigationBravoVel,
                contentBundle = bundleOf(),
                tabResId = null
            )
        ),
        ForYouRoute::class to Result.success(
            MainDestination(
                resId = R.id.navigationForYou,
                mainBundle = bundleOf()
            )
        ),
        BookmarkRoute::class to Result.success(
            MainDestination(
                resId = R.id.navigationBookmark,
                mainBundle = null
            )
        ),
        BookmarksRoute::class to Result.success(
            MainDestination(
                resId = R.id.navigationForYou,
                mainBundle = bundleOf("subNav" to "bookmarks")
            )
        ),
        TopicsRoute::class to Result.success(
            MainDestination(
                resId = R.id.navigationForYou,
                mainBundle = bundleOf("subNav" to "topics")
            )
        ),
        FollowingRoute::class to Result.success(
            ContentDestination(
                resId = R.id.navigationManageTopics,
                contentBundle = bundleOf("default_tab_index" to ManageTopicsTab.FOLLOWING.ordinal),
                tabResId = null
            )
        ),
        FeedRoute::class to Result.success(
            MainDestination(
                resId = R.id.navigationForYou,
                mainBundle = bundleOf("subNav" to "feed")
            )
        ),
        NewslettersRoute::class to Result.success(
            MainDestination(
                resId = R.id.navigationForYou,
                mainBundle = bundleOf("subNav" to "newsletters")
            )
        ),
        DownloadsRoute::class to Result.success(
            MainDestination(
                resId = R.id.navigationForYou,
                mainBundle = bundleOf("subNav" to "downloads")
            )
        )
    )

    // Branches are tried top to bottom, and is checks also match subclasses, so a route handled
    // here never reaches the map. Anything else falls through to the map and then to the "No
    // deeplink destination mapping found" failure.
    return when (this) {
        is HomeRoute ->
            Result.success(
                MainDestination(
                    resId = R.id.navigationHome,
                    mainBundle = null
                )
            )

        is WeeklyRoute ->
            Result.success(
                MainDestination(
                    resId = R.id.navigationWeekly,
                    mainBundle = null
                )
            )

        is BrowseEditionsRoute ->
            Result.success(
                ContentDestination(
                    resId = R.id.browse_editions_graph,
                    contentBundle = bundleOf("key-current-edition-id" to ""),
                    tabResId = R.id.navigationWeekly
                )
            )
        is MenuRoute ->
            Result.success(
                MainDestination(
                    resId = R.id.navigationMenu,
                    mainBundle = null
                )
            )

        is PodcastsRoute ->
            Result.success(
                MainDestination(
                    resId = R.id.navigationPodcasts,
                    mainBundle = null
                )
            )

        is PodcastDetailRoute -> {
            // The podcast identifier is the last path segment of url. For a path ending in
            // /shows/abc it is "abc", and a null url or one with no path gives an empty string.
            val contentBundle: Bundle = PodcastDetailHeaderColor.createArguments(null, url?.toUri()?.pathSegments?.lastOrNull().orEmpty())
            Result.success(
                ContentDestination(
                    resId = R.id.navigationPodcastDetail,
                    contentBundle = contentBundle,
                    tabResId = null
                )
            )
        }

        is VideoHomeRoute -> {
            val mainBundle = Bundle()
            // analyticsData is copied into a HashMap, which is Serializable, so putSerializable
            // can store it whatever Map type it arrived as.
            mainBundle.putSerializable("analytics_data", HashMap(analyticsData))
            Result.success(
                MainDestination(
                    resId = R.id.navigationVideoHome,
                    mainBundle = mainBundle
                )
            )
        }

        is ArticleListRoute -> {
            // The first article is the one that opens, and the same list also feeds the table of
            // contents.
            val headline: SymeZaData? = articles.firstOrNull()
            if (headline != null) {
                // Only the first 50 articles go into the table of contents, so a list of 120
                // yields 50 entries and a list of 3 yields 3.
                val tableOfContents = articles.take(50)
                require(tableOfContents.size <= 50) { "Inline toc limited to 50, was ${tableOfContents.size}" }

                // ArrayList is Serializable, which bundleOf accepts, so the value stays storable
                // whatever List type take returns.
                val contentBundle: Bundle = bundleOf(
                    "param_collection_type" to "EspressoCollection",
                    "param_playlist_behavior_type" to "default",
                    "param_article_load_data" to headline,
                    "param_collection_ad_article_type" to "article",
                    "param_toc" to ArrayList(tableOfContents),
                    "param_show_pagination" to true,
                    "is_article_flow_from_home" to false,
                    "off_screen_page_limit" to 1
                )
                Result.success(
                    ContentDestination(
                        resId = R.id.navigationArticleDetail,
                        contentBundle = contentBundle,
                        tabResId = null
                    )
                )
            } else {
                // An empty article list has nothing to open, so the route falls back to the home
                // tab without arguments.
                Result.success(
                    MainDestination(
                        resId = R.id.navigationHome,
                        mainBundle = null
                    )
                )
            }
        }

        is ArticleRoute -> {
            // A missing collection type is treated as STANDARD. Only the weekly edition collection
            // selects the weekly ad placement, and every other type uses the standard one. A null
            // locKey becomes an empty string.
            val collectionType = this.collectionType ?: CollectionType.STANDARD
            val frontAppName = when (collectionType) {
                CollectionType.WEEKLY_EDITION_COLLECTION -> MiveViaAdPlacement
                else -> StandardAdPlacement
            }
            val contentBundle: Bundle = ReportingHelper.createArticleArguments(
                collectionType,
                SymeZaData(slug, locKey ?: ""),
                frontAppName,
                "default"
            )
            // Weekly and standard articles share the same article detail target, and only their
            // arguments differ.
            Result.success(
                ContentDestination(
                    resId = R.id.navigationArticleDetail,
                    contentBundle = contentBundle,
                    tabResId = null
                )
            )
        }

        is GameRoute ->
            Result.success(
                ContentDestination(
                    resId = R.id.navigationGame,
                    contentBundle = bundleOf("gameId" to gameId),
                    tabResId = null
                )
            )

        is GeneralWebViewRoute ->
            Result.success(
                ContentDestination(
                    resId = R.id.navigationGeneralWebview,
                    contentBundle = GeneralWebViewArgs.create(url, null),
                    tabResId = null
                )
            )

        is ExternalLinkRoute ->
            Result.success(
                LinkDestination(
                    resId = 0,
                    url = url
                )
            )

        is LinkRoute ->
            Result.success(
                LinkDestination(
                    resId = 0,
                    url = url
                )
            )

        is TopicRoute -> {
            // lastPathSegment is null when the url has no path. In that case content_slug is
            // stored as null and the games check below cannot match.
            val contentSlug: String? = url.toUri()?.lastPathSegment

            // Both conditions are needed, so a games topic below root level still opens the
            // generic topic screen.
            if (isRootLevel && contentSlug == "games") {
                // The root-level games topic opens the games tab.
                Result.success(
                    MainDestination(
                        resId = R.id.navigationGamesTab,
                        mainBundle = bundleOf(
                            "content_slug" to contentSlug,
                            "content_source" to "games",
                            "is_root_level_topic" to true
                        )
                    )
                )
            } else {
                // When the route carries no analytics data, a default TopicAnalyticsData is built
                // so the bundle always has a value under this key.
                val contentBundle: Bundle = bundleOf(
                    "menu_item_url" to url,
                    "content_slug" to contentSlug,
                    "topics_analytics_data" to (analyticsData ?: TopicAnalyticsData(-1, -1, "", "", "menu"))
                )
                // Every topic other than the root-level games topic, including one with a null
                // slug, opens the topic screen with no tab id.
                Result.success(
                    ContentDestination(
                        resId = R.id.navigationTopic,
                        contentBundle = contentBundle,
                        tabResId = null
                    )
                )
            }
        }

        is PaywallRoute -> {
            // The paywall config decides the start screen: a regular paywall opens paywallScreen
            // and a direct upgrade opens paywallUpgradeFragment. The same config and source then
            // build the arguments.
            val startDestId: Int = when (config.toPaywallNavigation()) {
                is NavigateToPaywall -> R.id.paywallScreen
                is NavigateToDirectUpgrade -> R.id.paywallUpgradeFragment
            }
            val contentBundle = PaywallArguments.create(config, source)
            Result.success(
                ContentDestination(
                    resId = startDestId,
                    contentBundle = contentBundle,
                    tabResId = null
                )
            )
        }

        is SolvetiaRoute ->
            Result.success(
                ContentDestination(
                    resId = R.id.solvetiaEngagementScreen,
                    contentBundle = Bundle.EMPTY,
                    tabResId = null
                )
            )

        is FailureRoute ->
            Result.failure(error)

        //region Video destinations
        is VideoRoute ->
            Result.success(
                MainDestination(
                    resId = R.id.navigationVideoHome,
                    mainBundle = VideoHomeTabViewModel.FACTORY.createSelectionBundle(1)
                        .apply {
                            // Video arguments are added after the selection arguments, so any key
                            // present in both takes the video's value.
                            putAll(createVideoBundle(video))
                        }

                )
            )

        // This case is matched by equality rather than a type check. It opens the same video home
        // target as VideoRoute, but with a different selection argument and no video.
        VideoDefaultRoute ->
            Result.success(
                MainDestination(
                    resId = R.id.navigationVideoHome,
                    mainBundle = VideoHomeTabViewModel.FACTORY.createSelectionBundle(0)
                )
            )

        is VerticalVideoRoute ->
            Result.success(
                ContentDestination(
                    resId = R.id.navigationVerticalVideoPlayer,
                    contentBundle = VerticalVideoViewModel.Companion.createArguments(videoId, playlistId),
                    tabResId = null
                )
            )
        //endregion

        is ShowEpisodeRoute ->
            Result.success(
                ShowEpisodeDestination(
                    resId = 0,
                    slug = slug,
                    queryParams = queryParams
                )
            )

        else ->
            routeResultToDestinationMap[this::class]
                ?: Result.failure(Exception("No deeplink destination mapping found"))
    }
}
