package prefetch

import app.prefetch.PrefetchArticleDataUseCase

/** Fetches the article that a link of an article's text opens (the articles query takes its address). */
class PrefetchArticleLinksUseCase(private val prefetchArticleDataUseCase: PrefetchArticleDataUseCase) {
    suspend operator fun invoke(url: String) {
        prefetchArticleDataUseCase.prefetchArticles(listOf(url))
    }
}
