/*
 * Runs one of thirty small tasks, chosen by the integer mode. Each task casts the captured target
 * and payload, and the argument given to invoke, to the types it expects. Most tasks receive an
 * SQLite connection as the argument and hand the payload to an insert, update or upsert adapter.
 * Two tasks read weekly_editions rows into WeeklyEdition objects. Two pass an ArrayMap on for
 * relation loading. The last few update Compose or paywall state instead of touching the database.
 * If the mode does not match the types actually captured, the first failing cast throws
 * ClassCastException before any work is done.
 */
package app.content3

import android.database.SQLException
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.paywall4.BillingPlan
import app.paywall4.PaywallEntitlement
import bookmark.BookmarkEntity
import bookmarkdb.BookmarkDao
import collection.ArrayMap
import dbsupport.SqlQuery
import edition.WeeklyEdition
import entity.PdfReadPositionEntity
import entity.PlaybackHistoryEntity
import app.db.entity.PodcastEpisodeEntity
import entity.ReadPositionEntity
import app.db.entity.ReadStatusEntity
import app.entitlement.ui.Failure
import paywall.PaywallState
import paywall.PaywallViewModel
import paywall.SuccessState
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.room.util.getColumnIndex
import app.tags2.TagEntity
import app.tags2.TagTopicCollectionEntity
import app.tags2.TopicCollectionEntity
import upsert.UpsertAdapter
import app.video.db.VideoCollectionExpiryEntity
import app.video.db.VideoEntity

// The mode selects which database or state task runs with the argument.
@Suppress("UNCHECKED_CAST")
class ConnectionTaskRunner
    (
    val mode: Int,
    val target: Any?,
    val payload: Any?,
) : Function1<Any?, Any?> {
    // Insert tasks return Unit, while the query and state tasks return their typed result through
    // Any?. Any mode outside 0 to 28, including a negative one, falls through to insertBookmark.
    override fun invoke(argument: Any?): Any? {
        return when (mode) {
            0 -> insertPodcastEpisode(argument)
            1 -> insertPodcasts(argument)
            2 -> insertPlaylists(argument)
            3 -> insertBatch(argument)
            4 -> insertReadStatuses(argument)
            5 -> insertReadStatus(argument)
            6 -> insertPlaybackHistory(argument)
            7 -> insertTopicCollection(argument)
            8 -> loadTagRelations(argument)
            9 -> insertTagTopicCollection(argument)
            10 -> insertTag(argument)
            11 -> insertTopics(argument)
            12 -> insertVideoCollectionExpiry(argument)
            13 -> insertVideo(argument)
            14 -> insertPlaylistVideos(argument)
            15 -> loadPlaylistVideos(argument)
            16 -> findMiveVia(argument)
            17 -> upsertMiveVia(argument)
            18 -> upsertWeeklyEditions(argument)
            19 -> queryWeeklyEditions(argument)
            20 -> insertLocalItems(argument)
            21 -> insertHistoryItems(argument)
            22 -> insertHistoryEntries(argument)
            23 -> insertPdfReadPosition(argument)
            24 -> insertReadPosition(argument)
            25 -> requestRestore(argument)
            26 -> storeValue(argument)
            27 -> updateEntitlement(argument)
            28 -> showEntitlementsError(argument)
            else -> insertBookmark(argument)
        }
    }

    // The pattern for the plain insert tasks: target is the object holding the adapter, payload is
    // the entity or list, and the connection arrives only at invoke time, so one runner can be
    // built before a connection exists.
    private fun insertPodcastEpisode(argument: Any?) {
        val dao = target as EpisodeDao
        val episode = payload as PodcastEpisodeEntity
        dao.episodeAdapter.insert(argument as SqlConnection, episode)
    }

    private fun insertPodcasts(argument: Any?) {
        val dao = target as PodcastDaoHolder
        val items = payload as ArrayList<*>
        dao.adapter.insertAll(argument as SqlConnection, items)
    }

    private fun insertPlaylists(argument: Any?) {
        val dao = target as PlaylistDaoHolder
        val items = payload as ArrayList<*>
        dao.adapter.insertAll(argument as SqlConnection, items)
    }

    private fun insertBatch(argument: Any?) {
        val dao = target as BatchInsertDao
        val items = payload as ArrayList<*>
        dao.adapter.insertAll(argument as SqlConnection, items)
    }

    // Modes 4 and 5 share ReadStatusDao. Mode 4 expects an ArrayList and uses insertAll, while
    // mode 5 expects a single ReadStatusEntity and uses insert.
    private fun insertReadStatuses(argument: Any?) {
        val dao = target as ReadStatusDao
        val items = payload as ArrayList<*>
        dao.adapter.insertAll(argument as SqlConnection, items)
    }

    private fun insertReadStatus(argument: Any?) {
        val dao = target as ReadStatusDao
        val item = payload as ReadStatusEntity
        dao.adapter.insert(argument as SqlConnection, item)
    }

    private fun insertPlaybackHistory(argument: Any?) {
        val dao = target as PlaybackHistoryDao
        val item = payload as PlaybackHistoryEntity
        dao.adapter.insert(argument as SqlConnection, item)
    }

    private fun insertTopicCollection(argument: Any?) {
        val store = target as ContentStore
        val item = payload as TopicCollectionEntity
        store.topicCollectionAdapter.insert(argument as SqlConnection, item)
    }

    // The roles are reversed here: the connection is captured as payload, and the invoke argument
    // is the ArrayMap handed to loadRelations.
    private fun loadTagRelations(argument: Any?) {
        val store = target as ContentStore
        val connection = payload as SqlConnection
        store.loadRelations(connection, argument as ArrayMap<*, *>)
    }

    private fun insertTagTopicCollection(argument: Any?) {
        val store = target as ContentStore
        val item = payload as TagTopicCollectionEntity
        store.tagTopicCollectionAdapter.insert(argument as SqlConnection, item)
    }

    private fun insertTag(argument: Any?) {
        val store = target as ContentStore
        val tag = payload as TagEntity
        store.tagTopicAdapter.insert(argument as SqlConnection, tag)
    }

    private fun insertTopics(argument: Any?) {
        val store = target as ContentStore
        val items = payload as ArrayList<*>
        store.topicAdapter.insertAll(argument as SqlConnection, items)
    }

    private fun insertVideoCollectionExpiry(argument: Any?) {
        val dao = target as VideoDaoHolder
        val expiry = payload as VideoCollectionExpiryEntity
        dao.videoAdapter.insert(argument as SqlConnection, expiry)
    }

    private fun insertVideo(argument: Any?) {
        val dao = target as TrackDao
        val video = payload as VideoEntity
        dao.insertAdapter.insert(argument as SqlConnection, video)
    }

    private fun insertPlaylistVideos(argument: Any?) {
        val dao = target as PlaylistVideosDao
        val items = payload as ArrayList<*>
        dao.adapter.insertAll(argument as SqlConnection, items)
    }

    // As in mode 8, the connection comes from payload and the ArrayMap from the argument.
    private fun loadPlaylistVideos(argument: Any?) {
        val dao = target as PlaylistVideosDao
        val connection = payload as SqlConnection
        dao.loadPlaylistVideos(connection, argument as ArrayMap<*, *>)
    }

    // Target is the id being looked up and payload is the repository supplying the cover-image
    // mapper. The connection is the argument. The result is null when no row has that id.
    private fun findMiveVia(argument: Any?): WeeklyEdition? {
        val id = target as String
        val repository = payload as HomeCollectionRepository
        val connection = argument as SqlConnection
        val sql: SqlStatement = connection.prepare("SELECT * FROM weekly_editions WHERE id = ?")
        try {
            sql.bindText(1, id)
            // Columns are looked up by name rather than assumed positions, so the reads below do
            // not depend on column order in SELECT *.
            val columnIndexOfId: Int = getColumnIndex(sql, "id")
            val columnIndexOfTegId: Int = getColumnIndex(sql, "tegId")
            val columnIndexOfParentId: Int = getColumnIndex(sql, "parentId")
            val columnIndexOfDatePublished: Int = getColumnIndex(sql, "datePublished")
            val columnIndexOfDateModified: Int = getColumnIndex(sql, "dateModified")
            val columnIndexOfCoverImages: Int = getColumnIndex(sql, "coverImages")
            val columnIndexOfLastUpdatedAt: Int = getColumnIndex(sql, "lastUpdatedAt")
            val columnIndexOfRegion: Int = getColumnIndex(sql, "region")
            val _result: WeeklyEdition?
            if (sql.step()) {
                val _tmpId: String
                _tmpId = sql.getText(columnIndexOfId)
                val _tmpTegId: String
                _tmpTegId = sql.getText(columnIndexOfTegId)
                val _tmpParentId: String?
                if (sql.isNull(columnIndexOfParentId)) {
                    _tmpParentId = null
                } else {
                    _tmpParentId = sql.getText(columnIndexOfParentId)
                }
                val _tmpDatePublished: String
                _tmpDatePublished = sql.getText(columnIndexOfDatePublished)
                val _tmpDateModified: String?
                if (sql.isNull(columnIndexOfDateModified)) {
                    _tmpDateModified = null
                } else {
                    _tmpDateModified = sql.getText(columnIndexOfDateModified)
                }
                val _tmp: String
                _tmp = sql.getText(columnIndexOfCoverImages)
                // The stored coverImages text is turned into the edition's cover-image value by
                // repository.mapper().parsePriority before the object is built.
                val _tmpCoverImages = repository.mapper()
                    .parsePriority(_tmp)
                val _tmpLastUpdatedAt: Long
                _tmpLastUpdatedAt = sql.getLong(columnIndexOfLastUpdatedAt)
                val _tmpRegion: String?
                if (sql.isNull(columnIndexOfRegion)) {
                    _tmpRegion = null
                } else {
                    _tmpRegion = sql.getText(columnIndexOfRegion)
                }
                // Constructor arguments follow the column order id, tegId, parentId,
                // datePublished, dateModified, coverImages, lastUpdatedAt, region.
                _result = WeeklyEdition(
                    _tmpId, _tmpTegId, _tmpParentId, _tmpDatePublished,
                    _tmpDateModified, _tmpCoverImages, _tmpLastUpdatedAt, _tmpRegion
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when a read or parsePriority throws.
            sql.close()
        }
    }

    // Writes one edition: it tries the insert adapter first and, on an SQLException, may fall back
    // to updating the existing row.
    private fun upsertMiveVia(argument: Any?) {
        val repository = target as HomeCollectionRepository
        val edition = payload as WeeklyEdition
        val connection = argument as SqlConnection
        val upsertAdapter: UpsertAdapter = repository.cache
        try {
            upsertAdapter.insertAdapter.insert(connection, edition)
        } catch (e: SQLException) {
            // Only a unique constraint failure falls back to updating the existing row.
            UpsertAdapter.checkUniqueConstraint(e)
            // This update runs only after checkUniqueConstraint has returned without throwing. The
            // same edition object is then written over the existing row.
            upsertAdapter.updateAdapter.update(connection, edition)
        }
    }

    // The list form delegates the insert-or-update choice for every edition to the cache's own
    // upsert.
    private fun upsertWeeklyEditions(argument: Any?) {
        val repository = target as HomeCollectionRepository
        val editions = payload as List<*>
        repository.cache.upsert(argument as SqlConnection, editions)
    }

    // Target supplies the SQL text and a binder for its parameters, and payload supplies the
    // cover-image mapper. Each row becomes one WeeklyEdition in step order, so a query with no
    // rows yields an empty list.
    private fun queryWeeklyEditions(argument: Any?): List<WeeklyEdition> {
        val query = target as SqlQuery
        val repository = payload as HomeCollectionRepository
        val connection = argument as SqlConnection
        val sql: SqlStatement = connection.prepare(query.sql)
        // Parameters must be bound before the first step call, which is why the binder runs right
        // after prepare.
        query.binder.invoke(sql)
        try {
            val columnIndexOfId: Int = getColumnIndex(sql, "id")
            val columnIndexOfTegId: Int = getColumnIndex(sql, "tegId")
            val columnIndexOfParentId: Int = getColumnIndex(sql, "parentId")
            val columnIndexOfDatePublished: Int = getColumnIndex(sql, "datePublished")
            val columnIndexOfDateModified: Int = getColumnIndex(sql, "dateModified")
            val columnIndexOfCoverImages: Int = getColumnIndex(sql, "coverImages")
            val columnIndexOfLastUpdatedAt: Int = getColumnIndex(sql, "lastUpdatedAt")
            val columnIndexOfRegion: Int = getColumnIndex(sql, "region")
            val _tmpResult: MutableList<WeeklyEdition> = ArrayList<WeeklyEdition>()
            while (sql.step()) {
                val _item: WeeklyEdition
                val _tmpId: String
                _tmpId = sql.getText(columnIndexOfId)
                val _tmpTegId: String
                _tmpTegId = sql.getText(columnIndexOfTegId)
                val _tmpParentId: String?
                if (sql.isNull(columnIndexOfParentId)) {
                    _tmpParentId = null
                } else {
                    _tmpParentId = sql.getText(columnIndexOfParentId)
                }
                val _tmpDatePublished: String
                _tmpDatePublished = sql.getText(columnIndexOfDatePublished)
                val _tmpDateModified: String?
                if (sql.isNull(columnIndexOfDateModified)) {
                    _tmpDateModified = null
                } else {
                    _tmpDateModified = sql.getText(columnIndexOfDateModified)
                }
                val _tmp: String
                _tmp = sql.getText(columnIndexOfCoverImages)
                val _tmpCoverImages = repository.mapper()
                    .parsePriority(_tmp)
                val _tmpLastUpdatedAt: Long
                _tmpLastUpdatedAt = sql.getLong(columnIndexOfLastUpdatedAt)
                val _tmpRegion: String?
                if (sql.isNull(columnIndexOfRegion)) {
                    _tmpRegion = null
                } else {
                    _tmpRegion = sql.getText(columnIndexOfRegion)
                }
                _item = WeeklyEdition(
                    _tmpId, _tmpTegId, _tmpParentId, _tmpDatePublished,
                    _tmpDateModified, _tmpCoverImages, _tmpLastUpdatedAt, _tmpRegion
                )
                // Rows are decoded exactly as in findMiveVia, so a change to the column mapping
                // has to be made in both places.
                _tmpResult.add(_item)
            }
            return _tmpResult
        } finally {
            sql.close()
        }
    }

    private fun insertLocalItems(argument: Any?) {
        val source = target as LocalDataSource
        val items = payload as ArrayList<*>
        source.cache.insertAll(argument as SqlConnection, items)
    }

    // Modes 21 and 22 accept any List, whereas the other list inserts cast payload to ArrayList.
    private fun insertHistoryItems(argument: Any?) {
        val store = target as HistoryStore
        val items = payload as List<*>
        store.cache.insertAll(argument as SqlConnection, items)
    }

    private fun insertHistoryEntries(argument: Any?) {
        val dao = target as HistoryDao3
        val items = payload as List<*>
        dao.adapter.insertAll(argument as SqlConnection, items)
    }

    private fun insertPdfReadPosition(argument: Any?) {
        val dao = target as PdfReadPositionDao
        val position = payload as PdfReadPositionEntity
        dao.callbacks.insert(argument as SqlConnection, position)
    }

    private fun insertReadPosition(argument: Any?) {
        val dao = target as ProgressDao
        val position = payload as ReadPositionEntity
        dao.callbacks.insert(argument as SqlConnection, position)
    }

    // Target is the restore callback, payload is the Compose flag guarding it, and the argument is
    // the billing plan passed through.
    private fun requestRestore(argument: Any?) {
        val onRestore = target as (BillingPlan, String) -> Unit
        val restoreEnabled = payload as MutableState<Boolean>
        val paywallType = argument as BillingPlan
        // The restore callback fires once; the flag is cleared before invoking it.
        if (restoreEnabled.value) {
            restoreEnabled.value = false
            onRestore.invoke(paywallType, "restore")
        }
    }

    // Writes the argument into the map under the key currently held by the int state. An existing
    // key is overwritten. For example, an index of 2 and an argument of 5 sets values[2] to 5.
    private fun storeValue(argument: Any?) {
        val values = target as SnapshotStateMap<Int, Int>
        val currentIndex = payload as MutableIntState
        val value = argument as Int
        values[currentIndex.intValue] = value
    }

    // The PaywallState argument is only type-checked. The result comes from the captured state,
    // copied with loading turned off and the captured entitlement put in.
    private fun updateEntitlement(argument: Any?): SuccessState {
        val state = target as SuccessState
        val entitlement = payload as PaywallEntitlement
        argument as PaywallState
        return state.copy(isLoading = false, entitlement = entitlement)
    }

    // The incoming state is discarded after its cast. The new state is whatever the view model
    // builds from the failure's exception.
    private fun showEntitlementsError(argument: Any?): PaywallState {
        val viewModel = target as PaywallViewModel
        val failure = payload as Failure
        argument as PaywallState
        return viewModel.createEntitlementsError(failure.exception)
    }

    // Reached for mode 29 and for every other mode without a branch of its own.
    private fun insertBookmark(argument: Any?) {
        val dao = target as BookmarkDao
        val bookmark = payload as BookmarkEntity
        dao.insertAdapter.insert(argument as SqlConnection, bookmark)
    }
}
