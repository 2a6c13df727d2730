/*
 * Turns a deep link's target into the screen of the navigation graph that opens it, with that
 * screen's arguments. Main tabs are MainDestinations, screens pushed over a tab are
 * ContentDestinations, web links to open outside are LinkDestinations, and a show's episode is
 * a ShowEpisodeDestination, opened by its slug. A target with no
 * screen in the graph yields a failure.
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.deeplink2.ContentDestination
import app.deeplink2.DeepLinkTarget
import app.deeplink2.LinkDestination
import app.deeplink2.MainDestination
import app.deeplink2.ShowEpisodeDestination
import app.deeplinks.*
import app.videohome.tabs.VideoHomeTabType
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.priraro.lamarr.R

typealias DeepLinkRoute = DeepLinkTarget

object DeepLinkRouteMapper {
    fun map(target: LinkTarget): Result<DeepLinkTarget> = when (target) {
        HomeTarget -> main(R.id.navigationHome)
        WeeklyTarget -> main(R.id.navigationWeekly)
        MenuTarget -> main(R.id.navigationMenu)
        PodcastTarget -> main(R.id.navigationPodcasts)
        SavedTarget -> main(R.id.navigationBookmark)
        ForYouFeedTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "feed"))
        ForYouBookmarksTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "bookmarks"))
        ForYouTopicsTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "topics"))
        ForYouNewslettersTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "newsletters"))
        ForYouDownloadsTarget -> main(R.id.navigationForYou, bundleOf("subNav" to "downloads"))
        VideoTarget -> main(R.id.navigationVideoHome)
        VideoInsiderTarget -> main(R.id.navigationVideoHome, videoHomeTab(VideoHomeTabType.INSIDER))
        ShortsTarget -> main(R.id.navigationVideoHome, videoHomeTab(VideoHomeTabType.SHORTS))
        PaywallTarget -> content(R.id.paywallScreen, Bundle())
        is ShortsVideoTarget -> content(
            R.id.navigationVerticalVideoPlayer,
            bundleOf("video_key" to target.videoId, "playlist_key" to target.playlistId, "is_deep_link" to true),
        )
        is ArticleTarget -> content(
            R.id.navigationArticleDetail,
            bundleOf("param_article_load_data" to SymeZaData(articleUrl = target.url, loadType = SymeZaMethod.LOAD_BY_URL)),
        )
        is GameTarget -> content(R.id.navigationGame, bundleOf("gameId" to target.gameId))
        is WebViewTarget -> content(R.id.navigationGeneralWebview, bundleOf("url" to target.url))
        is TopicTarget -> content(
            R.id.navigationTopic,
            bundleOf("menu_item_url" to target.url, "content_slug" to target.url.substringAfterLast('/').ifBlank { null }),
        )
        is ExternalWebTarget -> Result.success(LinkDestination(0, target.url))
        is InAppBrowserTarget -> Result.success(LinkDestination(0, target.url))
        is PodcastShowEpisodeTarget -> Result.success(ShowEpisodeDestination(0, target.slug, target.queryParams))
        else -> Result.failure(IllegalArgumentException("No screen in the navigation graph for $target"))
    }

    private fun main(resId: Int, bundle: Bundle? = null): Result<DeepLinkTarget> =
        Result.success(MainDestination(resId, bundle))

    private fun content(resId: Int, bundle: Bundle): Result<DeepLinkTarget> =
        Result.success(ContentDestination(resId, bundle, null))

    private fun videoHomeTab(tab: VideoHomeTabType): Bundle = bundleOf("video_home_tab_selection" to tab.ordinal)
}
