/*
 * Runs a QueryAction for one content id on the repository's database through k_2.M, passing 1 when
 * kind is 0 and 2 for any other kind.
 */
package flow2

import app.content3.QueryAction
import app.bootstrap.k_2

internal class ContentFetchCoroutine(
    private val repository: ListenedStatusRepository,
    private val contentId: String,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? {
        val lane = if (kind == 0) 1 else 2
        return k_2.M(
            this.repository.listenedStatusDao.db,
            true,
            false,
            QueryAction(contentId, lane),
        )
    }
}
