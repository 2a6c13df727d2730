/*
 * Carries one loaded article's identifiers, flags, render type and timestamp as an
 * `ArticleDataEvent`. As `ScreenDependencies`, it returns `article` as the source and
 * `twibRenderType` as the preferences.
 */
package app.articledetail

import app.renderable.RenderableArticle
import app.renrobex.TwibRenderType

internal data class DataLoaded(
    val articleId: String,
    val tegId: String,
    val isBookmarked: Boolean,
    val shouldShowGifting: Boolean,
    val showAiSummary: Boolean,
    val article: RenderableArticle,
    val twibRenderType: TwibRenderType,
    val interscrollerFailed: Boolean,
    val updateTimestamp: Long
) : ArticleDataEvent(), ScreenDependencies {
    override fun getArticleSource(): RenderableArticle = article

    override fun getPreferences(): TwibRenderType = twibRenderType
}
