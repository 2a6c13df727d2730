/*
 * Builds live queries over the listened_status table for a list of content ids or audio URLs,
 * returning Flows that observe that table. Each method builds an IN clause from its list and hands
 * the SQL and the same list to a row-mapping lambda.
 */
package app.content.status

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.audio.track.ListenedStatusDao
import app.content3.QueryAction
import app.database.ArticleLambda
import sqlbuilder.HashHelper

class ListenedStatusRepository(
    private val ioDispatcher: CoroutineDispatcher,
    val listenedStatusDao: ListenedStatusDao
) : ListenedContentRepository {

    /** Whether [contentId] has a row in listened_status (its audio was heard to the end). */
    override suspend fun isListened(contentId: String): Boolean =
        withContext(ioDispatcher) { performSuspending(listenedStatusDao.database, true, false, QueryAction(contentId, 1)) as Boolean }

    fun observeListenedIds(contentIds: List<String>): Flow<List<String>> {
        val query = HashHelper.buildPlaceholderQuery(
            contentIds,
            StringBuilder("SELECT id FROM listened_status WHERE id IN ("),
            ")",
            "toString(...)"
        )

        // flowOn moves the upstream query work onto ioDispatcher, while collectors keep their own
        // context.
        return createFlow(
            listenedStatusDao.database,
            false,
            arrayOf("listened_status"),
            ArticleLambda(query, contentIds, 11)
        ).flowOn(ioDispatcher)
    }

    /**
     * Filters on the url column, so audioIds are compared with stored URLs, and the matching URLs
     * are what gets emitted.
     */
    fun observeListenedAudioUrls(audioIds: List<String>): Flow<List<String>> {
        val query = HashHelper.buildPlaceholderQuery(
            audioIds,
            StringBuilder("SELECT url FROM listened_status WHERE url IN ("),
            ")",
            "toString(...)"
        )

        return createFlow(
            listenedStatusDao.database,
            false,
            arrayOf("listened_status"),
            ArticleLambda(query, audioIds, 13)
        ).flowOn(ioDispatcher)
    }
}
