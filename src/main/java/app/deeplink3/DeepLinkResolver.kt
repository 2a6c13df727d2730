/*
 * Turns a parsed deep link into a navigation target for the app. The one extension function
 * switches on the link's concrete type. Types that need data from the link, such as a URL slug,
 * article id or table of contents, get their argument bundles built inline. Types with fixed
 * destinations fall through to a lookup table keyed by class. Results wrap NavActionSimple,
 * NavActionWithArgs, ActionNavigation or WebNavigation values. An Error link, or a type found in
 * neither the when nor the table, yields a failed Result. The two private constants cap the Twib
 * playlist and its pager.
 */
package app.deeplink3

import android.net.Uri
import android.os.Bundle
import anr.CoreHelper
import app.coroutines12.VideoHomeViewModel
import app.model.content.CollectionType
import app.section.ArticleSection2
import app.section.WeeklySection
import app.video.VerticalVideoViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.h5_2
import io.talbelia.internal.functions.b_2
import media.MediaUtils
import paywall.NavigateToDirectUpgrade
import paywall.NavigateToPaywall
import paywall.PaywallBundleFactory
import deeplinks.AggregateMetrics
import app.navigation.route.Article
import deeplinks.BookmarkLink
import app.navigation.route.BookmarksDeepLink
import deeplinks.DeepLink
import app.navigation.route.DownloadsDeepLink
import app.navigation.route.Error
import app.navigation.route.FeedDeepLink
import app.navigation.route.FollowingDeepLink
import app.navigation.route.ForYouDeepLink
import app.navigation.route.Game2
import app.navigation.route.GiftLink
import app.navigation.route.HomeDeepLink
import app.navigation.route.MenuDeepLink
import app.navigation.route.NewslettersDeepLink
import app.navigation.route.OtpLink
import app.navigation.route.Paywall
import app.navigation.route.PodcastsDeepLink
import app.navigation.route.PodcastsDetail
import app.navigation.route.SolvetiaDeepLink
import app.navigation.route.ShortsFeedDeepLink
import app.navigation.route.ShortsVideo
import app.navigation.route.ShowEpisodeLink
import app.navigation.route.SubscriptionDeepLink
import app.navigation.route.Topic2
import app.navigation.route.TopicsDeepLink
import app.navigation.route.TopicsAnalyticsData as TopicsRouteAnalyticsData
import app.navigation.route.Twib
import app.navigation.route.Video2
import app.navigation.route.Weblink
import app.navigation.route.WeeklyBrowseDeepLink
import app.navigation.route.WeeklyDeepLink
import topics.FollowingTab

/**
 * Returns a successful Result for every handled link type and a failed Result for Error links or
 * unmatched types; the Paywall branch can still throw instead of returning a failure.
 */
fun DeepLink.resolveDestination(): Result<NavAction> {
    // Deep links whose destination does not depend on their content
    val mapping = mapOf(
        SubscriptionDeepLink::class to Result.success(
            NavActionWithArgs(
                destinationId = R.id.navigationBravoVel, Bundle(0)
            )
        ),
        ForYouDeepLink::class to Result.success(
            NavActionSimple(
                destinationId = R.id.navigationForYou, Bundle(0)
            )
        ),
        BookmarkLink::class to Result.success(
            NavActionSimple(
                destinationId = R.id.navigationBookmark, null
            )
        ),
        BookmarksDeepLink::class to Result.success(
            NavActionSimple(
                destinationId = R.id.navigationForYou, h5_2.c("subNav" to "bookmarks")
            )
        ),
        TopicsDeepLink::class to Result.success(
            NavActionSimple(
                destinationId = R.id.navigationForYou, h5_2.c("subNav" to "topics")
            )
        ),

        FollowingDeepLink::class to Result.success(
            NavActionWithArgs(
                destinationId = R.id.navigationManageTopics, h5_2.c("default_tab_index" to FollowingTab.FOLLOWING.tabIndex)
            )
        ),

        FeedDeepLink::class to Result.success(
            NavActionSimple(
                destinationId = R.id.navigationForYou, h5_2.c("subNav" to "feed")
            )
        ),
        NewslettersDeepLink::class to Result.success(
            NavActionSimple(
                destinationId = R.id.navigationForYou, h5_2.c("subNav" to "newsletters")
            )
        ),
        DownloadsDeepLink::class to Result.success(
            NavActionSimple(
                destinationId = R.id.navigationForYou, h5_2.c("subNav" to "downloads")
            )
        ),
    )

    // Explicit branches are checked first, and only the else branch consults the mapping. The
    // mapping is looked up by exact runtime class, so a subclass of a mapped type would not match
    // and would get the "No deeplink destination mapping found" failure.
    return when (this) {
        is HomeDeepLink -> Result.success(NavActionSimple(destinationId = R.id.navigationHome, null))
        is WeeklyDeepLink -> return Result.success(NavActionSimple(destinationId = R.id.navigationWeekly, null))
        is WeeklyBrowseDeepLink -> return Result.success(
            NavActionWithArgs(
                destinationId = R.id.navigationWeekly, h5_2.c("weekly_browse_editions" to true)
            )
        )
        is MenuDeepLink -> return Result.success(NavActionSimple(destinationId = R.id.navigationMenu, null))
        is PodcastsDeepLink -> Result.success(NavActionSimple(destinationId = R.id.navigationPodcasts, null))
        is PodcastsDetail -> {
            // The slug is the last path segment of the URL, for example "show-name" from
            // ".../podcasts/show-name". A null URL or a path with no segments leaves an empty slug
            // rather than failing.
            val podcastSlug = this.url?.let { Uri.parse(it) }?.pathSegments?.lastOrNull() ?: ""
            Result.success(
                NavActionWithArgs(
                    destinationId = R.id.navigationPodcastDetail,
                    Bundle().apply { putString("param_podcast_slug", podcastSlug) }
                )
            )
        }
        is Video2 -> Result.success(
            NavActionSimple(
                destinationId = R.id.navigationVideoHome, bundle = Bundle().apply {
                    // The analytics map is copied into a HashMap because putSerializable needs a
                    // Serializable value.
                    putSerializable(
                        "analytics_data", HashMap(this@resolveDestination.analyticsData)
                    )
                })
        )

        is Twib -> {
            // An empty table of contents has no first article, so the link falls back to plain
            // home navigation.
            Result.success(this.toc.firstOrNull()?.let { firstArticle ->
                val toc = this.toc.take(ALLOWED_PLAYLIST_SIZE)
                require(toc.size <= ALLOWED_PLAYLIST_SIZE) { "Inline toc limited to 50, was ${toc.size}" }

                // The first entry is passed as the article to load, and the whole list, cut to at
                // most 50 entries, is passed as the pageable table of contents.
                NavActionWithArgs(
                    destinationId = R.id.navigationArticleDetail, h5_2.c(
                        "param_collection_type" to "EspressoCollection",
                        "param_playlist_behavior_type" to "default",
                        "param_article_load_data" to firstArticle,
                        "param_collection_ad_article_type" to "article",
                        "param_toc" to ArrayList(toc),
                        "param_show_pagination" to true,
                        "is_article_flow_from_home" to false,
                        "off_screen_page_limit" to OFF_SCREEN_PAGE_LIMIT
                    )
                )
            } ?: NavActionSimple(destinationId = R.id.navigationHome, null))
        }

        is Article -> {
            // A missing collection type is treated as STANDARD. Only WEEKLY_EDITION_COLLECTION
            // selects the weekly section; every other type opens in the article section.
            val collectionType = this.collectionType ?: CollectionType.STANDARD
            val section =
                if (collectionType === CollectionType.WEEKLY_EDITION_COLLECTION) WeeklySection.WEEKLY else ArticleSection2.ARTICLE
            // A missing article URL becomes an empty string, so the bundle is built from the
            // article id alone.
            val targetArticle = SymeZaData(this.articleId, this.articleUrl ?: "")
            val args = CoreHelper.createCollectionBundle(collectionType, targetArticle, section, "default")
            Result.success(NavActionWithArgs(R.id.navigationArticleDetail, args))
        }
        is Game2 -> Result.success(NavActionWithArgs(destinationId = R.id.navigationGame, h5_2.c("gameId" to this.gameId)))
        is Weblink -> Result.success(
            NavActionWithArgs(
                destinationId = R.id.navigationGeneralWebview,
                b_2.m(this.url, null)
            )
        )
        is GiftLink -> Result.success(ActionNavigation(url = this.url))
        is OtpLink -> Result.success(ActionNavigation(url = this.url))
        is Topic2 -> {
            // The last path segment is the content slug, for example "games" from
            // ".../topics/games".
            val uri = Uri.parse(this.url)
            val contentSlug = uri?.lastPathSegment

            // The games tab is used only when the topic is root-level and its slug is exactly
            // "games". A non-root "games" topic still opens the generic topic screen.
            if (this.isRootLevelTopic && contentSlug == "games") {
                Result.success(
                    NavActionSimple(
                        destinationId = R.id.navigationGamesTab, h5_2.c("content_slug" to contentSlug, "content_source" to "games", "is_root_level_topic" to true)
                    )
                )
            } else {
                // When the link has no analytics data, a placeholder with -1 positions, empty
                // strings and a "menu" source is sent, so the topic screen always gets a value.
                Result.success(
                    NavActionWithArgs(
                        destinationId = R.id.navigationTopic, h5_2.c("menu_item_url" to this.url, "content_slug" to contentSlug, "topics_analytics_data" to (this.analyticsData
                            ?: TopicsRouteAnalyticsData(-1, -1, "", "", "menu")))
                    )
                )
            }
        }

        is Paywall -> {
            // The paywall type decides between the full paywall screen and the direct-upgrade
            // screen. Any other result throws NoWhenBranchMatchedException out of this function
            // instead of producing a failed Result.
            val destination = c4_2.M(this.paywallType)
            val navDestinationId = when (destination) {
                is NavigateToPaywall -> R.id.paywallScreen
                is NavigateToDirectUpgrade -> R.id.paywallUpgradeFragment
                else -> throw NoWhenBranchMatchedException()
            }

            // Both destinations get the same bundle, built from the paywall type and the
            // consumed-access flag.
            Result.success(
                NavActionWithArgs(
                    destinationId = navDestinationId,
                    PaywallBundleFactory.createBundle(this.paywallType, this.solviRenAccessConsumed)
                )
            )
        }

        is SolvetiaDeepLink -> Result.success(NavActionWithArgs(destinationId = R.id.solvetiaEngagementScreen, Bundle.EMPTY))
        is Error -> Result.failure(this.exception)
        is AggregateMetrics -> Result.success(
            NavActionSimple(
                destinationId = R.id.navigationVideoHome, bundle = VideoHomeViewModel.createVideoArguments(1).apply {
                    // The metrics entries are merged on top of the base video arguments, so a key
                    // present in both takes the metrics value.
                    putAll(MediaUtils.createMetricsBundle(this@resolveDestination.aggregateMetrics))
                }
            )
        )
        // ShortsFeedDeepLink is matched by equality, with no `is`, so it is compared as a single
        // instance. It reaches the same destination as AggregateMetrics but with argument 0 and no
        // metrics.
        ShortsFeedDeepLink -> Result.success(
            NavActionSimple(
                destinationId = R.id.navigationVideoHome, bundle = VideoHomeViewModel.createVideoArguments(0)
            )
        )
        is ShortsVideo -> Result.success(
            NavActionWithArgs(
                destinationId = R.id.navigationVerticalVideoPlayer, VerticalVideoViewModel.createArgs(
                    videoKey = this.videoKey, playlistKey = this.playlistKey
                )
            )
        )
        is ShowEpisodeLink -> Result.success(WebNavigation(url = this.slug, additionalParams = this.queryParams))
        else -> mapping[this::class] ?: Result.failure(Exception("No deeplink destination mapping found"))
    }
}

/**
 * Number of pages the Twib article pager keeps beside the current one.
 */
private const val OFF_SCREEN_PAGE_LIMIT = 1

/**
 * Upper bound on Twib table-of-contents entries passed to the article pager. Longer lists are
 * truncated, not rejected.
 */
private const val ALLOWED_PLAYLIST_SIZE = 50
