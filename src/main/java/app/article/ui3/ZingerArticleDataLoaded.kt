package app.article.ui3

import app.renderable.Article
import app.renrobex.TwibRenderType

/** Loaded state for a Zinger article. */
data class ZingerArticleDataLoaded(
    val articleId: String,
    val tegId: String,
    val isBookmarked: Boolean,
    override val article: Article,
    override val twibRenderType: TwibRenderType,
    val interscrollerFailed: Boolean,
    val updateTimestamp: Long,
) : EpisodeCardFlyTitleComposables(), ArticleDetailItemUIState
