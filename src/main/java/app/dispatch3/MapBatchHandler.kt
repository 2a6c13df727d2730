/*
 * Sends one relation key map to the DownloadDao loader that kind selects, along with the stored
 * connection. Kinds 0 and 3 expect a u map, and kinds 1 and 2 an e_2.
 */
package app.dispatch3

import uk.e_2
import uk.u
import wv.a_2
import kotlin.Function1

/** Passes a relation key map to the [DownloadDao] loader selected by [kind]. */
class MapBatchHandler(
    val owner: DownloadDao,
    val connection: a_2,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(map: Any?) {
        when (kind) {
            0 -> owner.loadArticleFilesForRequests(connection, map as u<*, *>)
            1 -> owner.loadFileDownloadsByIds(connection, map as e_2<*>)
            2 -> owner.loadTasksByUrls(connection, map as e_2<*>)
            else -> owner.loadFileDownloadsForRequests(connection, map as u<*, *>)
        }
    }
}
