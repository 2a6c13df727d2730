package app.articledetail

import audio.playback.history.MultiIdsParam
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs while the history flow stays open; collectLatest cancels an unfinished handler when a newer
 * status arrives.
 */
suspend fun loadArticles(
    owner: ArticleViewModel,
    articleIds: ArrayList<String>,
    articleUrls: ArrayList<String>,
    kind: Int,
) {
    val flow = owner.articleDetailItemUseCases.videoHistoryUseCase.observeVideoHistoryStatus(
        MultiIdsParam(
            articleIds = articleIds,
            articleUrls = articleUrls,
        )
    )
    // Each kind hands the emissions to its own handler on the owner
    flow.collectLatest { status ->
        owner.onHistoryStatus(status, kind)
    }
}
