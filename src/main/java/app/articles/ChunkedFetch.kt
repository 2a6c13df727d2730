/*
 * Collects Long ids via k4_2.G on the DAO's database, then passes them to DeleteStaleArticles 500
 * at a time under runWithPermit, summing the Int results.
 */
package app.articles

import app.audio.track.ArticleDao2
import app.dispatch3.DeleteStaleArticles
import app.dispatch3.LongKeyActionFunction
import app.delegates.UseCaseHost
import com.google.android.gms.internal.measurement.k4_2

suspend fun ChunkedFetch(repo: UseCaseHost, cutoff: Long): Int {
    val dao = repo.secondary as ArticleDao2
    val items = k4_2.G(
        dao.database,
        true,
        false,
        LongKeyActionFunction(cutoff, 17)
    ) as List<Long>
    // For example, 1,201 ids run as 500, 500 and 201, and no ids returns 0.
    return items.chunked(500).sumOf { chunk ->
        val executor = repo.tertiary as ThrottledExecutor
        executor.runWithPermit(DeleteStaleArticles(repo, chunk, cutoff, null))
    }
}
