/*
 * Routes a relation map to one of four DownloadDao fill methods on a fixed connection, chosen by
 * queryType. A value of 0 selects article files by request id, 1 selects file downloads by id, 2
 * selects download tasks by url, and any other value selects file downloads by request id.
 */
package app.download.db

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.download4.DownloadRequestArticleRelEntity
import app.download4.DownloadTaskEntity
import app.download4.FileDownloadEntity

class RelationMapWriter(
    private val dao: DownloadDao,
    private val connection: SQLiteConnection,
    private val queryType: Int,
) : (Any?) -> Unit {

    /**
     * The casts check only the container class at run time. A map of the wrong kind throws
     * ClassCastException, while mismatched element types pass unchecked until the entries are
     * used.
     */
    override fun invoke(map: Any?) {
        when (queryType) {
            0 -> dao.loadArticleFilesByRequest(
                connection = connection,
                _map = map as LongSparseArray<MutableList<DownloadRequestArticleRelEntity>?>,
            )

            1 -> dao.fillFileDownloadsById(
                connection = connection,
                _map = map as ArrayMap<String?, FileDownloadEntity?>,
            )

            2 -> dao.fillDownloadTasksByUrl(
                connection = connection,
                _map = map as ArrayMap<String?, DownloadTaskEntity?>,
            )

            else -> dao.loadFileDownloadsByRequest(
                connection = connection,
                _map = map as LongSparseArray<MutableList<FileDownloadEntity>?>,
            )
        }
    }
}
