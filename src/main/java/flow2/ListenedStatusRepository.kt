/*
 * Exposes lookups on the listened_status table as flows built by k_2.k over the DAO's database.
 * flowOn moves their upstream work onto the injected IO dispatcher.
 */
package flow2

import app.content3.DownloadRequestDao
import app.continuation.SqlStatementBlock
import app.textmenu2.Utils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import app.bootstrap.k_2

class ListenedStatusRepository(
    val ioDispatcher: CoroutineDispatcher,
    val listenedStatusDao: DownloadRequestDao,
) : ListenedContentRepository {

    /**
     * Utils.appendListSize builds the IN list from contentIds and closes it with ")". The same
     * list is then passed to SqlStatementBlock as its arguments, along with 8.
     */
    override fun findListenedIds(contentIds: List<String>): Flow<List<String>> =
        k_2.k(
            listenedStatusDao.db,
            false,
            arrayOf("listened_status"),
            SqlStatementBlock(Utils.appendListSize(contentIds, StringBuilder().append("SELECT id FROM listened_status WHERE id IN ("), ")", "toString(...)"), contentIds, 8)
        ).flowOn(ioDispatcher)

    /**
     * This has the same shape as findListenedIds, but it matches the url column against audioIds
     * and passes 10 instead of 8 to SqlStatementBlock.
     */
    override fun findListenedUrls(audioIds: List<String>): Flow<List<String>> =
        k_2.k(
            listenedStatusDao.db,
            false,
            arrayOf("listened_status"),
            SqlStatementBlock(Utils.appendListSize(audioIds, StringBuilder().append("SELECT url FROM listened_status WHERE url IN ("), ")", "toString(...)"), audioIds, 10)
        ).flowOn(ioDispatcher)
}
