/*
 * Turns a deep link's target into the screen of the navigation graph that opens it, with that
 * screen's arguments. Main tabs are MainDestinations, screens pushed over a tab are
 * ContentDestinations, web links to open outside are LinkDestinations, and a show's episode is
 * a ShowEpisodeDestination, opened by its slug. The targets are the link resolver's routes
 * (package routing). An error route, or a target with no screen in the graph, yields a failure.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.deeplink2.ContentDestination
import app.deeplink2.DeepLinkTarget
import app.deeplink2.LinkDestination
import app.deeplink2.MainDestination
import app.deeplink2.ShowEpisodeDestination
import app.deeplinks.*
import app.model.content.CollectionType
import navargs.createArticleDetailArguments
import routing.ErrorRoute
import routing.SignInReturnRoute
import app.videohome.tabs.VideoHomeTabType
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.lamarr.R

typealias DeepLinkRoute = DeepLinkTarget

object DeepLinkRouteMapper {
    fun map(target: LinkTarget): Result<DeepLinkTarget> = when (target) {
        HomeTarget -> main(R.id.navigationHome)
        WeeklyTarget -> main(R.id.navigationWeekly)
        // The editions browser, over the weekly tab that opens it.
        EditionsTarget -> Result.success(ContentDestination(R.id.browseEditionsFragment, Bundle(), R.id.navigationWeekly))
        MenuTarget -> main(R.id.navigationMenu)
        PodcastTarget -> main(R.id.navigationPodcasts)
        SavedTarget -> main(R.id.navigationBookmark)
        ForYouFeedTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "feed"))
        ForYouBookmarksTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "bookmarks"))
        ForYouTopicsTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "topics"))
        ForYouNewslettersTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "newsletters"))
        ForYouDownloadsTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "downloads"))
        // A signed-in reader's topics link: the all-topics screen on its all-topics tab.
        ForYouAllTopicsTarget -> content(R.id.navigationManageTopics, bundleOf("default_tab_index" to 1))
        is VideoTarget -> main(R.id.navigationVideoHome)
        is VideoInsiderTarget -> main(R.id.navigationVideoHome, videoHomeTab(VideoHomeTabType.INSIDER))
        ShortsTarget -> main(R.id.navigationVideoHome, videoHomeTab(VideoHomeTabType.SHORTS))
        is PaywallTarget -> content(R.id.paywallScreen, Bundle())
        ForYouFollowingTarget -> main(R.id.navigationForYou, Bundle())
        NotificationPreferencesTarget -> content(R.id.navigationBravoVel, Bundle())
        is ShortsVideoTarget -> content(
            R.id.navigationVerticalVideoPlayer,
            bundleOf("video_key" to target.videoId, "playlist_key" to target.channelSlug, "is_deep_link" to true),
        )
        // The article by its id (and its address when the lookup gave one), in its collection.
        is ArticleTarget -> content(
            R.id.navigationArticleDetail,
            createArticleDetailArguments(
                SymeZaData(articleId = target.tegId, articleUrl = target.path.orEmpty()),
                target.collectionType ?: CollectionType.STANDARD, null, null,
            ),
        )
        // The world in brief: its first article opens, with the first 50 as its table of contents;
        // with none, the home.
        is BuildQueueTarget -> target.articles.firstOrNull()?.let { first ->
            content(
                R.id.navigationArticleDetail,
                bundleOf("param_article_load_data" to first, "param_toc" to ArrayList(target.articles.take(50))),
            )
        } ?: main(R.id.navigationHome)
        // A show by its slug, the address's last segment.
        is PodcastShowTarget -> content(
            R.id.navigationPodcastDetail,
            bundleOf("param_podcast_slug" to Uri.parse(target.podcastUrl).lastPathSegment.orEmpty()),
        )
        is GameTarget -> content(R.id.navigationGame, bundleOf("gameId" to target.gameId))
        is WebViewTarget -> content(R.id.navigationGeneralWebview, bundleOf("param_url" to target.url))
        is TopicTarget -> content(
            R.id.navigationTopic,
            bundleOf("menu_item_url" to target.url, "content_slug" to target.url.substringAfterLast('/').ifBlank { null }),
        )
        is ExternalWebTarget -> Result.success(LinkDestination(0, target.url))
        is InAppBrowserTarget -> Result.success(LinkDestination(0, target.url))
        is PodcastShowEpisodeTarget -> Result.success(
            ShowEpisodeDestination(0, target.slug, LinkedHashMap(target.queryParams.mapValues { it.value.orEmpty() })),
        )
        // The account server's return from a sign-in: the token exchange, over the main screen.
        is SignInReturnRoute -> content(R.id.navigationAuthTokenExchangeScreen, bundleOf("param_url" to target.url))
        // A link that told of an error opens nothing: the error is the failure.
        is ErrorRoute -> Result.failure(target.error)
        else -> Result.failure(IllegalArgumentException("No screen in the navigation graph for $target"))
    }

    private fun main(resId: Int, bundle: Bundle? = null): Result<DeepLinkTarget> =
        Result.success(MainDestination(resId, bundle))

    private fun content(resId: Int, bundle: Bundle): Result<DeepLinkTarget> =
        Result.success(ContentDestination(resId, bundle, null))

    private fun videoHomeTab(tab: VideoHomeTabType): Bundle = bundleOf("video_home_tab_selection" to tab.ordinal)
}
