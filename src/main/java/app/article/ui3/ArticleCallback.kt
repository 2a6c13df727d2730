/*
 * Turns untyped screen callbacks into view-model calls. The callback code, fixed when the object
 * is built, decides how the value is cast and which event or notification is sent. Each branch
 * casts the value to the type it expects, so a value of the wrong type throws ClassCastException.
 */
package app.article.ui3

import app.renderable.Article
import app.teaser.ArticleTeaser
import com.priraro.liskov.core.model.Tag
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart

/** Forwards callbacks from the article screen to the [ArticleViewModel]. */
internal class ArticleCallback(
    private val articleViewModel: ArticleViewModel,
    private val callbackType: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (callbackType) {
            2 -> articleViewModel.trackEvent(OpenItem(value as String))
            3 ->
                articleViewModel.trackEvent(ToggleRelatedBookmark(value as String))
            4 -> articleViewModel.trackEvent(TagClicked(value as Tag))
            5 -> {
                val articleTeaser = value as ArticleTeaser
                // Teasers without an episode id send no download event.
                articleTeaser.episodeId?.let {
                    articleViewModel.trackEvent(
                        DownloadRelatedEpisode(
                            episodeId = it,
                            isPremiumPodcast = articleTeaser.isPremiumPodcast
                        )
                    )
                }
            }
            0 -> {
                val modifiedArticle = value as Article
                articleViewModel.notifyAdPlaceholdersInserted(modifiedArticle)
            }
            1 -> {
                // After the ad-loaded notification, every banner part's non-null advertisement is
                // added to loadedAds. Parts with no advertisement are skipped.
                val modifiedArticle = value as Article
                articleViewModel.notifyAdLoaded(modifiedArticle)
                // Store ads that were loaded on this article
                modifiedArticle.bodyParts.forEach { part ->
                    if (part is AdBannerBodyPart) {
                        part.advertisement?.let { ad -> articleViewModel.loadedAds.add(ad) }
                    }
                }
            }
            // Forwards the web view's scroll position as a float.
            6 -> {
                articleViewModel.trackEvent(WebViewScrollPercent(value as Float))
            }
            else -> articleViewModel.trackEvent(OpenItem(value as String))
        }
    }
}
