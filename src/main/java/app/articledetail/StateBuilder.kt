/*
 * Builds a freshly loaded article state from the view model's current data and does not read the
 * previous state passed to invoke. Branch 0, chosen by the constructor that takes forceReload
 * before source, yields ZingerArticleDataLoaded; any other value yields DataLoaded. Each call
 * takes a new timestamp from System.currentTimeMillis.
 */
package app.articledetail

import app.article.model.ArticleListener
import app.renderable.RenderableArticle

/**
 * Builds the loaded article state; [iTypeNum] 0 gives the zinger variant.
 */
class StateBuilder private constructor(
    val iTypeNum: Int,
    val presenter: ArticleDetailItemViewModel,
    val source: RenderableArticle,
    val forceReload: Boolean,
    val listener: ArticleListener,
) : (UiState) -> UiState {

    constructor(presenter: ArticleDetailItemViewModel, source: RenderableArticle, forceReload: Boolean, listener: ArticleListener) :
        this(1, presenter, source, forceReload, listener)

    constructor(presenter: ArticleDetailItemViewModel, forceReload: Boolean, source: RenderableArticle, listener: ArticleListener) :
        this(0, presenter, source, forceReload, listener)

    override fun invoke(value: UiState): UiState {
        return when (iTypeNum) {
            // A missing article detail or core data gives an empty fallback id in either branch.
            0 -> ZingerArticleDataLoaded(
                presenter.symeZaData.articleId,
                presenter.articleDetail?.coreData?.id ?: "",
                forceReload,
                source,
                listener,
                false,
                System.currentTimeMillis()
            )
            else -> DataLoaded(
                presenter.symeZaData.articleId,
                presenter.articleDetail?.coreData?.id ?: "",
                forceReload,
                presenter.articleDetail?.coreData?.accessInfo?.isLimited() != true,
                presenter.hasArticleSummary(),
                source,
                listener,
                false,
                System.currentTimeMillis()
            )
        }
    }
}
