/*
 * Builds a fresh loaded UI state for an article and ignores the state passed in. Both reducers
 * take the article id from the view model's load data. They take the teg id from the view model's
 * current article and fall back to an empty string. Both reset interscrollerFailed to false and
 * stamp the current time.
 */
package app.article.ui3

import app.renderable.Article
import app.renrobex.TwibRenderType

/**
 * Sets the state to [ZingerArticleDataLoaded] for the given article.
 *
 * @param isBookmarked Whether the article is bookmarked.
 * @param article The loaded article.
 */
internal class ZingerStateReducer(
    private val articleViewModel: ArticleViewModel,
    private val isBookmarked: Boolean,
    private val article: Article,
    private val twibRenderType: TwibRenderType
) : (EpisodeCardFlyTitleComposables) -> ArticleDetailItemUIState {
    /**
     * The Zinger state has no content-type or AI-summary flags, unlike the full state.
     */
    override fun invoke(state: EpisodeCardFlyTitleComposables): ArticleDetailItemUIState =
        ZingerArticleDataLoaded(
            articleId = articleViewModel.symeZaData.string,
            tegId = articleViewModel.article?.metadata?.tegId ?: "",
            isBookmarked = isBookmarked,
            article = article,
            twibRenderType = twibRenderType,
            interscrollerFailed = false,
            updateTimestamp = System.currentTimeMillis(),
        )
}

/**
 * Sets the state to [DataLoaded] for the given article.
 *
 * @param isBookmarked Whether the article is bookmarked.
 * @param originalArticle The loaded article.
 */
internal class ArticleStateReducer(
    private val articleViewModel: ArticleViewModel,
    private val originalArticle: Article,
    private val isBookmarked: Boolean,
    private val twibRenderType: TwibRenderType
) : (EpisodeCardFlyTitleComposables) -> ArticleDetailItemUIState {
    /**
     * hasExpectedArticleContent is true when the article, its metadata or its content type is
     * missing. It is false only when isUnexpected() returns true.
     */
    override fun invoke(state: EpisodeCardFlyTitleComposables) =
        DataLoaded(
            articleId = articleViewModel.symeZaData.string,
            tegId = articleViewModel.article?.metadata?.tegId ?: "",
            isBookmarked = isBookmarked,
            hasExpectedArticleContent =
                articleViewModel.article?.metadata?.contentType?.isUnexpected() != true,
            hasAiSummary = articleViewModel.hasAiSummaries(),
            article = originalArticle,
            twibRenderType = twibRenderType,
            interscrollerFailed = false,
            updateTimestamp = System.currentTimeMillis(),
        )
}
