/*
 * Turns one untyped callback value into a call on the ArticleViewModel, chosen by the kind fixed
 * at construction, so each instance acts as one specific callback. Each branch casts the value to
 * the type it expects, and a value of the wrong type makes that cast throw. Most kinds wrap the
 * value in an event and pass it to onEvent.
 */
package app.articledetail

import com.priraro.liskov.core.model.Tag

class ArticleCallbacks(
    private val owner: ArticleViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val article = value as RenderableArticle
                owner.notifyAdPlaceholdersInserted(article)
            }
            1 -> {
                val article = value as RenderableArticle
                owner.notifyAdLoaded(article)
                // After the owner is notified, each ad banner part whose ad data is not null has
                // that data added to adBannerData.
                article.bodyParts.forEach { part ->
                    if (part is com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart) {
                        part.adData?.let { owner.adBannerData.add(it) }
                    }
                }
            }
            2 -> {
                val url = value as String
                owner.onEvent(app.articledetail.LinkClicked(url))
            }
            3 -> {
                val teaser = value as String
                owner.onEvent(app.articledetail.ToggleRelatedBookmark(teaser))
            }
            4 -> {
                val tag = value as Tag
                owner.onEvent(app.articledetail.TagClicked(tag))
            }
            5 -> {
                val teaser = value as ArticleTeaser
                val episodeId = teaser.episodeId
                // A teaser without an episode id is dropped, and no download event is sent.
                if (episodeId != null) {
                    owner.onEvent(
                        app.articledetail.DownloadRelatedEpisode(
                            episodeId = episodeId,
                            isPremium = teaser.isPremiumPodcast,
                        )
                    )
                }
            }
            6 -> {
                val percent = value as Float
                owner.onEvent(app.articledetail.ArticleScrollPercent(percent))
            }
            else -> {
                // Any kind outside 0 to 6 is handled like kind 2, as a clicked link.
                val url = value as String
                owner.onEvent(app.articledetail.LinkClicked(url))
            }
        }
    }
}
