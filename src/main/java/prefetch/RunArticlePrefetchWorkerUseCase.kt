package prefetch

import app.article.state.run
import app.prefetch.WorkManagerHolder

/** Queues an article for the article prefetch worker, after any article prefetch still pending. */
class RunArticlePrefetchWorkerUseCase(private val workManagerHolder: WorkManagerHolder) {
    operator fun invoke(articleId: String) {
        workManagerHolder.run(listOf(articleId))
    }
}
