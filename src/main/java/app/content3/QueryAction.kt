/*
 * Runs a fixed SQL statement, chosen by caseIndex, with one text argument captured at
 * construction, so each instance is a ready-made block for code that supplies the connection.
 * invoke() casts its input to an SQLiteConnection, prepares the SQL, binds the argument, steps,
 * maps the result and closes the statement in a finally block, so the statement is released even
 * when binding or reading throws. The result type depends on the case: Unit for deletes, Boolean
 * for EXISTS checks, an entity or null for single-row lookups, lists for multi-row reads, and a
 * nullable Long, Int or String for single-column reads. Case 10 instead receives an already
 * prepared SQLiteStatement and only binds the argument, leaving stepping and closing to its
 * caller. Passing the wrong input type fails with a ClassCastException at the cast.
 */
package app.content3

import app.db.entity.ListenedStatusEntity
import app.db.entity.MigratedCompletedContent
import app.content.cache.EpisodeRemoteKeys
import app.db.entity.PodcastArticleEntity
import app.db.entity.BrirarixHistoryEntity
import app.offline.OfflineNetworkRequest
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import app.util2.CursorUtil.columnIndexOf

class QueryAction(argument: String, case: Int) : Function1<Any?, Any?> {
    // Selects which statement invoke() runs with the argument.
    @JvmField val caseIndex: Int = case
    /**
     * The only value bound into the SQL: an id, url, status, tag id, slug or playlist id,
     * depending on the case; it is fixed for the life of the instance.
     */
    @JvmField val argument: String

    init {
        this.argument = argument
    }

    /**
     * Each branch returns from inside its try, so the finally block closes the statement after the
     * result is built. Any caseIndex outside 0 to 28, negative values included, falls through to
     * the weekly_editions lookup in the else branch.
     */
    override fun invoke(input: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val argument = this.argument
                // Removes the last-visited row for this id, but only where type equals 0, so rows
                // for the same id with any other type stay.
                val statement = (input as SqlConnection).prepare("DELETE FROM last_visited_contents WHERE id = ? AND type = ?")
                try {
                    statement.bindText(1, argument)
                    // The type placeholder is bound as an integer, not text, so it matches rows
                    // whose type column holds the number 0.
                    statement.bindLong(2, 0)
                    // A DELETE produces no rows, so one step runs it to completion; Unit is
                    // returned whether zero or many rows were removed.
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            1-> {
                val argument = this.argument
                // EXISTS always yields exactly one row holding 0 or 1, so getLong(0) != 0 gives
                // the Boolean; the false branch after a failed step is only a fallback.
                val statement = (input as SqlConnection).prepare("SELECT EXISTS(SELECT 1 FROM listened_status WHERE id = ? LIMIT 1)")
                try {
                    statement.bindText(1, argument)
                    return if (statement.step()) (statement.getLong(0).toInt() != 0) else false
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val argument = this.argument
                val statement = (input as SqlConnection).prepare("SELECT EXISTS(SELECT 1 FROM listened_status WHERE url = ? LIMIT 1)")
                try {
                    statement.bindText(1, argument)
                    return if (statement.step()) (statement.getLong(0).toInt() != 0) else false
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val argument = this.argument
                // Looks up a listened_status row by primary id; with no match, step() returns
                // false and the result is null rather than an exception.
                val statement = (input as SqlConnection).prepare("SELECT * FROM listened_status WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    // Column positions are looked up by name before stepping, so the mapping does
                    // not depend on the column order that SELECT * returns.
                    val idIndex = columnIndexOf(statement, "id")
                    val lastUpdatedAtIndex = columnIndexOf(statement, "lastUpdatedAt")
                    val urlIndex = columnIndexOf(statement, "url")
                    return if (statement.step())
                         // url may be NULL in the table, so it is checked with isNull before
                         // reading; id and lastUpdatedAt are read without that guard.
                         ListenedStatusEntity(statement.getText(idIndex), statement.getLong(lastUpdatedAtIndex), if (statement.isNull(urlIndex)) null else statement.getText(urlIndex))
                         else null
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val argument = this.argument
                // Same mapping as the id lookup, but matched by url; if several rows share the
                // url, only the first row stepped is returned.
                val statement = (input as SqlConnection).prepare("SELECT * FROM listened_status WHERE url = ?")
                try {
                    statement.bindText(1, argument)
                    val idIndex = columnIndexOf(statement, "id")
                    val lastUpdatedAtIndex = columnIndexOf(statement, "lastUpdatedAt")
                    val urlIndex = columnIndexOf(statement, "url")
                    return if (statement.step())
                         ListenedStatusEntity(statement.getText(idIndex), statement.getLong(lastUpdatedAtIndex), if (statement.isNull(urlIndex)) null else statement.getText(urlIndex))
                         else null
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val argument = this.argument
                // LIMIT 1 keeps the lookup to a single row; no match returns null.
                val statement = (input as SqlConnection).prepare("SELECT * FROM migrated_completed_content WHERE teg_id = ? LIMIT 1")
                try {
                    statement.bindText(1, argument)
                    // The teg_id column is read into the entity's first constructor argument.
                    val idIndex = columnIndexOf(statement, "teg_id")
                    val lastUpdatedAtIndex = columnIndexOf(statement, "lastUpdatedAt")
                    return if (statement.step())
                         MigratedCompletedContent(statement.getText(idIndex), statement.getLong(lastUpdatedAtIndex))
                         else null
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val argument = this.argument
                // Deletes every migrated_completed_content row with this teg_id; deleting nothing
                // is not an error.
                val statement = (input as SqlConnection).prepare("DELETE FROM migrated_completed_content WHERE teg_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            7-> {
                val argument = this.argument
                // Removes every queued offline request whose status text equals the argument, for
                // example all rows in one status at once.
                val statement = (input as SqlConnection).prepare("DELETE FROM offline_network_requests WHERE status = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val argument = this.argument
                // Rows come out highest priority first and oldest first within a priority:
                // priorities 5 at t=200, 5 at t=100 and 1 at t=50 come back as t=100, t=200, then
                // t=50.
                val statement = (input as SqlConnection).prepare("SELECT * FROM offline_network_requests WHERE status = ? ORDER BY priority DESC, timestamp ASC")
                try {
                    statement.bindText(1, argument)
                    val idIndex = columnIndexOf(statement, "id")
                    val urlIndex = columnIndexOf(statement, "url")
                    val methodIndex = columnIndexOf(statement, "method")
                    val headersIndex = columnIndexOf(statement, "headers")
                    val bodyIndex = columnIndexOf(statement, "body")
                    val timestampIndex = columnIndexOf(statement, "timestamp")
                    val priorityIndex = columnIndexOf(statement, "priority")
                    val tagIndex = columnIndexOf(statement, "tag")
                    val statusIndex = columnIndexOf(statement, "status")
                    val lastAttemptTimeIndex = columnIndexOf(statement, "lastAttemptTime")
                    val attemptCountIndex = columnIndexOf(statement, "attemptCount")
                    val errorMessageIndex = columnIndexOf(statement, "errorMessage")
                    val responseCodeIndex = columnIndexOf(statement, "responseCode")
                    val requiresAuthIndex = columnIndexOf(statement, "requiresAuth")
                    val expiresAfterIndex = columnIndexOf(statement, "expiresAfter")
                    val result = ArrayList<OfflineNetworkRequest>()
                    // Each step() advances to the next row until none remain; an empty result
                    // gives an empty list, never null.
                    while (statement.step()) {
                        // Nullable columns (headers, body, tag, lastAttemptTime, errorMessage,
                        // responseCode, expiresAfter) are guarded with isNull; requiresAuth is
                        // stored as an integer and becomes true for any nonzero value.
                        result.add(
                            OfflineNetworkRequest(
                                statement.getLong(idIndex),
                                statement.getText(urlIndex),
                                statement.getText(methodIndex),
                                if (statement.isNull(headersIndex)) null else statement.getText(headersIndex),
                                if (statement.isNull(bodyIndex)) null else statement.getText(bodyIndex),
                                statement.getLong(timestampIndex),
                                statement.getLong(priorityIndex).toInt(),
                                if (statement.isNull(tagIndex)) null else statement.getText(tagIndex),
                                statement.getText(statusIndex),
                                if (statement.isNull(lastAttemptTimeIndex)) null else statement.getLong(lastAttemptTimeIndex),
                                statement.getLong(attemptCountIndex).toInt(),
                                if (statement.isNull(errorMessageIndex)) null else statement.getText(errorMessageIndex),
                                if (statement.isNull(responseCodeIndex)) null else statement.getLong(responseCodeIndex).toInt(),
                                statement.getLong(requiresAuthIndex).toInt() != 0,
                                if (statement.isNull(expiresAfterIndex)) null else statement.getLong(expiresAfterIndex)
                            )
                        )
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            9 -> {
                val argument = this.argument
                // Returns every article link for one podcast episode as a list, empty when the
                // episode has none.
                val statement = (input as SqlConnection).prepare("SELECT * FROM podcast_article WHERE podcast_episode_id = ?")
                try {
                    statement.bindText(1, argument)
                    val episodeIdIndex = columnIndexOf(statement, "podcast_episode_id")
                    val articleIdIndex = columnIndexOf(statement, "article_id")
                    val updatedAtIndex = columnIndexOf(statement, "updated_at")
                    val result = ArrayList<PodcastArticleEntity>()
                    while (statement.step()) {
                        result.add(PodcastArticleEntity(statement.getText(episodeIdIndex), statement.getText(articleIdIndex), statement.getLong(updatedAtIndex)))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            10 -> {
                // Unlike every other case, the input here is a statement prepared by the caller;
                // it is not stepped or closed, so the caller must do both.
                val statement = input as SqlStatement
                // Binds the argument to the first placeholder only, so the caller's SQL must have
                // its single text parameter there.
                statement.bindText(1, this.argument)
                return Unit
            }
            11 -> {
                val argument = this.argument
                // True when at least one non-seasonal remote-key row joins an episode with this
                // initialPodcastId; the join drops keys whose episode row is missing.
                val statement = (input as SqlConnection).prepare("SELECT EXISTS( SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 0 ORDER BY episode_remote_keys.rowid ASC LIMIT 1)")
                try {
                    statement.bindText(1, argument)
                    return if (statement.step()) (statement.getLong(0).toInt() != 0) else false
                } finally {
                    statement.close()
                }
            }
            12-> {
                val argument = this.argument
                // Same check as the previous case, plus the requirement that the joined episode
                // has no teaser_image, so it reports whether any such episode lacks one.
                val statement = (input as SqlConnection).prepare("SELECT EXISTS( SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 0 AND episodes.teaser_image IS NULL LIMIT 1)")
                try {
                    statement.bindText(1, argument)
                    return if (statement.step()) (statement.getLong(0).toInt() != 0) else false
                } finally {
                    statement.close()
                }
            }
            13-> {
                val argument = this.argument
                // Deletes the remote-key rows with this id, seasonal and non-seasonal alike, since
                // there is no is_seasonal filter here.
                val statement = (input as SqlConnection).prepare("DELETE FROM episode_remote_keys WHERE id =?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            14 -> {
                val argument = this.argument
                // Only the non-seasonal key row for this id is read, so a seasonal row with the
                // same id is never returned.
                val statement = (input as SqlConnection).prepare("SELECT * FROM episode_remote_keys WHERE id =? and is_seasonal = 0")
                try {
                    statement.bindText(1, argument)
                    val idIndex = columnIndexOf(statement, "id")
                    val prevPageIndex = columnIndexOf(statement, "prev_page")
                    val nextPageIndex = columnIndexOf(statement, "next_page")
                    val isSeasonalIndex = columnIndexOf(statement, "is_seasonal")
                    // prev_page and next_page may be NULL, which maps to null Ints; is_seasonal is
                    // stored as an integer and becomes true when nonzero.
                    return if (statement.step()) {
                            EpisodeRemoteKeys(statement.getText(idIndex), if (statement.isNull(prevPageIndex)) null else statement.getLong(prevPageIndex).toInt(), if (statement.isNull(nextPageIndex)) null else statement.getLong(nextPageIndex).toInt(), statement.getLong(isSeasonalIndex).toInt() != 0)
                     } else {
                        // This lookup does not return null: when no row matches it throws
                        // IllegalStateException, so callers must be sure the key exists or catch
                        // it.
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.priraro.liskov.core.database.entity.EpisodeRemoteKeys>.")
                     }
                } finally {
                    statement.close()
                }
            }
            15-> {
                val argument = this.argument
                // Reads one history row by id; no match returns null.
                val statement = (input as SqlConnection).prepare("SELECT * FROM brirarix_histories WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    val idIndex = columnIndexOf(statement, "id")
                    val articleIdIndex = columnIndexOf(statement, "article_teg_id")
                    val audioUrlIndex = columnIndexOf(statement, "audio_url")
                    val isAiGeneratedIndex = columnIndexOf(statement, "is_ai_generated")
                    val listenProgressIndex = columnIndexOf(statement, "listen_progress")
                    val watchProgressIndex = columnIndexOf(statement, "watch_progress")
                    val totalDurationIndex = columnIndexOf(statement, "total_duration")
                    val contentTypeIndex = columnIndexOf(statement, "content_type")
                    val audioListenCompletedIndex = columnIndexOf(statement, "audio_listen_completed")
                    val watchCompletedIndex = columnIndexOf(statement, "watch_completed")
                    val lastUpdatedAtIndex = columnIndexOf(statement, "last_updated_at")
                    val syncStatusIndex = columnIndexOf(statement, "sync_status")
                    val assetIdIndex = columnIndexOf(statement, "asset_id")
                    // The three integer flags (is_ai_generated, audio_listen_completed,
                    // watch_completed) become true when nonzero; the progress and duration columns
                    // are read as nullable doubles.
                    return if (statement.step()) BrirarixHistoryEntity(
                        statement.getText(idIndex),
                        if (statement.isNull(articleIdIndex)) null else statement.getText(articleIdIndex),
                        if (statement.isNull(audioUrlIndex)) null else statement.getText(audioUrlIndex),
                        statement.getLong(isAiGeneratedIndex).toInt() != 0,
                        if (statement.isNull(listenProgressIndex)) null else statement.getDouble(listenProgressIndex),
                        if (statement.isNull(watchProgressIndex)) null else statement.getDouble(watchProgressIndex),
                        if (statement.isNull(totalDurationIndex)) null else statement.getDouble(totalDurationIndex),
                        statement.getText(contentTypeIndex),
                        statement.getLong(audioListenCompletedIndex).toInt() != 0,
                        statement.getLong(watchCompletedIndex).toInt() != 0,
                        statement.getLong(lastUpdatedAtIndex),
                        statement.getText(syncStatusIndex),
                        if (statement.isNull(assetIdIndex)) null else statement.getText(assetIdIndex)
                    ) else null
                } finally {
                    statement.close()
                }
            }
            16-> {
                val argument = this.argument
                // Reports whether any read_status row has this teg_id, using the same
                // EXISTS-to-Boolean mapping as the other existence checks.
                val statement = (input as SqlConnection).prepare("SELECT EXISTS(SELECT 1 FROM read_status WHERE teg_id = ? LIMIT 1)")
                try {
                    statement.bindText(1, argument)
                    return if (statement.step()) (statement.getLong(0).toInt() != 0) else false
                } finally {
                    statement.close()
                }
            }
            17-> {
                val argument = this.argument
                // Removes all article links for one tag.
                val statement = (input as SqlConnection).prepare("DELETE FROM tag_articles WHERE tag_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            18 -> {
                val argument = this.argument
                // Removes all topic-collection links for one tag.
                val statement = (input as SqlConnection).prepare("DELETE FROM tag_topic_collections WHERE tag_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            19 -> {
                val argument = this.argument
                // Article ids come back in ascending index order, so the list keeps the tag's
                // article ordering; a tag with no links gives an empty list.
                val statement = (input as SqlConnection).prepare("SELECT article_id FROM tag_articles WHERE tag_id = ? ORDER BY `index` ASC")
                try {
                    statement.bindText(1, argument)
                    val result = ArrayList<String>()
                    while (statement.step()) {
                        result.add(statement.getText(0))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val argument = this.argument
                // Reads the prefetch time for a tag by id.
                val statement = (input as SqlConnection).prepare("SELECT prefetched_at FROM tags WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    // null is returned both when no tag matches and when the matching tag's column
                    // is NULL, so callers cannot tell the two apart from the result.
                    return if (statement.step()) if (statement.isNull(0)) null else statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val argument = this.argument
                // Same nullable read as the id lookup, but keyed by slug and returning updated_at.
                val statement = (input as SqlConnection).prepare("SELECT updated_at FROM tags WHERE slug = ?")
                try {
                    statement.bindText(1, argument)
                    return if (statement.step()) if (statement.isNull(0)) null else statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            22->  {
                val argument = this.argument
                // Removes every item of one topic collection.
                val statement = (input as SqlConnection).prepare("DELETE FROM topic_collection_items WHERE topic_collection_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            23 -> {
                val argument = this.argument
                // Reads updated_at for a tag by id; a missing tag and a NULL column both give
                // null.
                val statement = (input as SqlConnection).prepare("SELECT updated_at FROM tags WHERE id = ?")
                try {
                    statement.bindText(1, argument)
                    return if (statement.step()) if (statement.isNull(0)) null else statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            24 -> {
                val argument = this.argument
                // MAX over no rows is NULL, so COALESCE turns it into -1; a tag whose articles
                // have indices 0, 1 and 2 gives 2, and a tag with none gives -1.
                val statement = (input as SqlConnection).prepare("SELECT COALESCE(MAX(`index`), -1) FROM tag_articles WHERE tag_id = ?")
                try {
                    statement.bindText(1, argument)
                    // An aggregate with no GROUP BY always returns one row, so the else branch
                    // returning 0 is not reached in practice; the empty-tag value is the -1 above.
                    return if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            25 -> {
                val argument = this.argument
                // Reads the expiry timestamp of one playlist; no row or a NULL value both give
                // null.
                val statement = (input as SqlConnection).prepare("SELECT last_updated_at FROM video_collection_expiry WHERE playlist_id = ?")
                try {
                    statement.bindText(1, argument)
                    return if (statement.step()) if (statement.isNull(0)) null else statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val argument = this.argument
                // Removes the expiry record for one playlist.
                val statement = (input as SqlConnection).prepare("DELETE FROM video_collection_expiry WHERE playlist_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            27->  {
                val argument = this.argument
                // Removes every video row of one playlist.
                val statement = (input as SqlConnection).prepare("DELETE FROM playlist_videos WHERE playlist_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            28->  {
                val argument = this.argument
                // Takes playlist_key from any one video row of the playlist, so it is null when
                // the playlist has no videos or the key is NULL.
                val statement = (input as SqlConnection).prepare("SELECT playlist_key FROM playlist_videos WHERE playlist_id = ? LIMIT 1")
                try {
                    statement.bindText(1, argument)
                    return if (statement.step()) if (statement.isNull(0)) null else statement.getText(0) else null
                } finally {
                    statement.close()
                }
            }
            else -> {
                val argument = this.argument
                // Matches either a child edition whose parentId is the argument or the top-level
                // edition whose own id is the argument, then keeps only the most recently updated
                // of them.
                val statement = (input as SqlConnection).prepare("SELECT id FROM weekly_editions WHERE parentId = ? OR (parentId IS NULL AND id = ?) ORDER BY lastUpdatedAt DESC LIMIT 1")
                try {
                    statement.bindText(1, argument)
                    // Both placeholders take the same argument, one for parentId and one for the
                    // top-level id.
                    statement.bindText(2, argument)
                    return if (statement.step()) if (statement.isNull(0)) null else statement.getText(0) else null
                } finally {
                    statement.close()
                }
            }
        }
    }
}
