/*
 * Data event bundling a loaded renderable article with its ids, bookmark flag, render type,
 * failure flag and timestamp; as ScreenDependencies it exposes the article as article source and
 * twibRenderType as preferences.
 */
package app.articledetail

import app.renderable.RenderableArticle
import app.renrobex.TwibRenderType

/**
 * Data event carrying a loaded article and its rendering details.
 */
data class ZingerArticleDataLoaded(
    val articleId: String,
    val tegId: String,
    val isBookmarked: Boolean,
    val article: RenderableArticle,
    val twibRenderType: TwibRenderType,
    val interscrollerFailed: Boolean,
    val updateTimestamp: Long
) : ArticleDataEvent(), ScreenDependencies {

    override fun getArticleSource(): RenderableArticle {
        return this.article
    }

    override fun getPreferences(): TwibRenderType {
        return this.twibRenderType
    }
}
