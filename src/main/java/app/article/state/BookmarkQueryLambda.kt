/*
 * Groups small single-argument functions. Most run one prepared SQL statement against the
 * bookmarks or bookmark_remote_keys tables and close it in finally, whether the step succeeds or
 * throws; the rest copy a state with one field changed or read a field. caseIndex picks the
 * function, and several indexes share one (21 and 24; 0, 1, 5 and 6; 16 and 18). Any unlisted
 * index, negative ones included, goes to tokenLength.
 */
package app.article.state

import app.model.article.Article
import bookmarks.BookmarkRemoteKey
import com.android.billingclient.api.n_2
import com.appsflyer.internal.connectors.callbacks.BillingLibraryAsyncListenersImpl
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import db.SqlConnection
import dbutil.ConnectionUtil
import dbutil.StatementUtil
import descriptors.SerialDescriptorBuilder
import app.collection.teaser.CollectionArticle
import app.collection.teaser.SectionCollection
import option.MaybeSome
import app.query.QueryStates
import serializers.Serializers
import serialtypes.Descriptor
import serialtypes.TextSerializer
import session.UserSession
import tokens.Token

/**
 * Single-argument lambdas without captured values; [caseIndex] selects which one runs.
 */
class BookmarkQueryLambda(
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? = when (caseIndex) {
        28 -> charCount(param1 as CharSequence)
        27 -> deleteRemoteKeys(param1 as SqlConnection)
        26 -> latestRemoteKey(param1 as SqlConnection)
        25 -> hasRemoteKeys(param1 as SqlConnection)
        24 -> bookmarkIds(param1 as SqlConnection)
        23 -> deleteAllBookmarks(param1 as SqlConnection)
        22 -> deleteSyncedBookmarks(param1 as SqlConnection)
        21 -> bookmarkIds(param1 as SqlConnection)
        20 -> unsyncedBookmarkIds(param1 as SqlConnection)
        19 -> countBookmarks(param1 as SqlConnection)
        18 -> withSdkState(param1 as SdkMetrics, SdkState.Idle)
        17 -> withSdkState(param1 as SdkMetrics, SdkState.Stopped(null))
        16 -> withSdkState(param1 as SdkMetrics, SdkState.Idle)
        15 -> withSdkState(param1 as SdkMetrics, SdkState.Running)
        14 -> sessionOption(param1 as UserSession)
        13 -> secondState(param1 as Pair<*, *>)
        12 -> querySettings(param1 as SdkConfiguration)
        11 -> secondState(param1 as Pair<*, *>)
        10 -> secondState(param1 as Pair<*, *>)
        9 -> querySettings(param1 as SdkConfiguration)
        8 -> purchases(param1 as n_2)
        7 -> describeEntitlements(param1 as SerialDescriptorBuilder)
        6 -> clearSnackbar(param1 as TopicState)
        5 -> clearSnackbar(param1 as TopicState)
        4 -> hasAudioUrl(param1 as Article)
        3 -> baseArticle(param1 as CollectionArticle)
        2 -> sectionFeedItem(param1 as SectionCollection)
        1 -> clearSnackbar(param1 as TopicState)
        0 -> clearSnackbar(param1 as TopicState)
        else -> tokenLength(param1 as Token)
    }

    /**
     * Returns a copy with the snackbar removed; the state passed in keeps its snackbar.
     */
    private fun clearSnackbar(state: TopicState): TopicState {
        return state.copy(snackbar = null)
    }

    private fun sectionFeedItem(collection: SectionCollection) = collection.section.feedItem()

    private fun baseArticle(article: CollectionArticle) = article.baseArticle

    /**
     * False when there is no audio, or when its url is null or empty.
     */
    private fun hasAudioUrl(article: Article): Boolean {
        val audio = article.audio
        var url: String? = null
        if (audio != null) {
            url = audio.url
        }
        return !(url == null || url.length == 0)
    }

    private fun describeEntitlements(builder: SerialDescriptorBuilder): Unit {
        Serializers.stringSerializer(String.Companion)
        val serializer = TextSerializer.instance
        // Declares the elements in order: productCode and entitlements as lists of strings,
        // setCode as a single string.
        SerialDescriptorBuilder.element(builder, "productCode", Serializers.listSerializer(serializer).descriptor as Descriptor, 12)
        SerialDescriptorBuilder.element(builder, "entitlements", Serializers.listSerializer(serializer).descriptor as Descriptor, 12)
        SerialDescriptorBuilder.element(builder, "setCode", TextSerializer.descriptor, 4)
    }

    private fun purchases(billingResult: n_2) = BillingLibraryAsyncListenersImpl.a(billingResult)

    private fun querySettings(configuration: SdkConfiguration) = configuration.J.a

    /**
     * Unchecked cast: a null second value, or one of another type, throws here rather than
     * returning null.
     */
    private fun secondState(pair: Pair<*, *>): QueryStates {
        return pair.second as QueryStates
    }

    private fun sessionOption(session: UserSession) = MaybeSome(session.sessionId)

    /**
     * Indexes 16 and 18 set Idle, 17 sets Stopped(null) and 15 sets Running; every other metrics
     * field is copied unchanged.
     */
    private fun withSdkState(metrics: SdkMetrics, state: SdkState): SdkMetrics {
        return metrics.copy(state = state)
    }

    private fun countBookmarks(connection: SqlConnection): Int {
        // Bookmarks marked PENDING_DELETE are left out of the count, and if no row comes back the
        // result is 0.
        val statement = connection.prepare("SELECT COUNT(article_id) FROM bookmarks WHERE syncStatus != 'PENDING_DELETE'")
        try {
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

    private fun unsyncedBookmarkIds(connection: SqlConnection): List<String> {
        // Returns every id still needing sync, including ones awaiting deletion. With no ORDER BY,
        // they come in whatever order the database yields them.
        val statement = connection.prepare("SELECT article_id FROM bookmarks WHERE syncStatus IN ('PENDING', 'FAILED', 'PENDING_DELETE')")
        try {
            val ids = ArrayList<String>()
            while (statement.step()) {
                ids.add(statement.getText(0))
            }
            return ids
        } finally {
            statement.close()
        }
    }

    private fun bookmarkIds(connection: SqlConnection): List<String> {
        // Uses the same exclusion as countBookmarks and returns the newest lastUpdatedAt first; an
        // empty table yields an empty list.
        val statement = connection.prepare("SELECT article_id FROM bookmarks WHERE syncStatus != 'PENDING_DELETE' ORDER BY lastUpdatedAt DESC")
        try {
            val ids = ArrayList<String>()
            while (statement.step()) {
                ids.add(statement.getText(0))
            }
            return ids
        } finally {
            statement.close()
        }
    }

    private fun deleteSyncedBookmarks(connection: SqlConnection): Int {
        val statement = connection.prepare("\n        DELETE FROM bookmarks \n        WHERE syncStatus = ? \n        AND article_id NOT IN (SELECT bookmarkId FROM bookmark_remote_keys)\n    ")
        try {
            // Parameter indexes start at 1, so this binds the single placeholder to SYNCED. Rows
            // whose article_id appears as a bookmarkId in bookmark_remote_keys survive the delete.
            statement.bindText(1, "SYNCED")
            statement.step()
            // The changed-row count is read from the connection after the step, while the
            // statement is still open.
            return ConnectionUtil.changedRowCount(connection)
        } finally {
            statement.close()
        }
    }

    private fun deleteAllBookmarks(connection: SqlConnection): Unit {
        // Removes every row whatever its syncStatus, pending ones included.
        val statement = connection.prepare("DELETE FROM bookmarks")
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun hasRemoteKeys(connection: SqlConnection): Boolean {
        // COUNT(*) > 0 yields a single row of 0 or 1, so the LIMIT trims nothing and any nonzero
        // value means at least one key exists.
        val statement = connection.prepare("SELECT COUNT(*) > 0 FROM bookmark_remote_keys LIMIT 1")
        try {
            return if (statement.step()) statement.getLong(0).toInt() != 0 else false
        } finally {
            statement.close()
        }
    }

    private fun latestRemoteKey(connection: SqlConnection): BookmarkRemoteKey? {
        // Picks the row with the largest rowid; the result stays null when the table is empty.
        val statement = connection.prepare("SELECT * FROM bookmark_remote_keys ORDER BY rowid DESC LIMIT 1")
        var remoteKey: BookmarkRemoteKey? = null
        try {
            // Column positions are looked up by name because SELECT * fixes no order here.
            // bookmarkId is read without a null check, while prevKey and nextKey become null when
            // their columns hold NULL.
            val bookmarkIdIndex = StatementUtil.columnIndex(statement, "bookmarkId")
            val prevKeyIndex = StatementUtil.columnIndex(statement, "prevKey")
            val nextKeyIndex = StatementUtil.columnIndex(statement, "nextKey")
            if (statement.step()) {
                val bookmarkId = statement.getText(bookmarkIdIndex)
                val prevKey = if (statement.isNull(prevKeyIndex)) null else statement.getText(prevKeyIndex)
                val nextKey = if (statement.isNull(nextKeyIndex)) null else statement.getText(nextKeyIndex)
                remoteKey = BookmarkRemoteKey(bookmarkId, prevKey, nextKey)
            }
        } finally {
            statement.close()
        }
        return remoteKey
    }

    private fun deleteRemoteKeys(connection: SqlConnection): Unit {
        // After this runs, deleteSyncedBookmarks no longer spares any SYNCED bookmark, since no
        // bookmarkId is left to match.
        val statement = connection.prepare("DELETE FROM bookmark_remote_keys")
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun charCount(sequence: CharSequence): Int {
        return sequence.length
    }

    /**
     * This is also the fallback for every unlisted caseIndex, so a non-Token argument there fails
     * the cast.
     */
    private fun tokenLength(token: Token): Int {
        return token.text.length
    }
}
