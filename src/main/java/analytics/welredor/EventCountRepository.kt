/*
 * Enforces a cap on error events stored since a date and flags stored errors as published.
 * countEventsSince runs a date query, then a count query, and runs the insert step only while the
 * count is under the cap. markErrorsPublished builds an UPDATE over the errors table for a list of
 * ids. Every step goes through AppUtils.performSuspending on one database.
 */
package analytics.welredor

import app.bookmarks.MultiActionFunction
import app.bootstrap.AppUtils
import app.content3.EntityInsertAdapter
import app.coroutines10.AppDatabase2
import app.errorreporting.ErrorEntity
import app.work2.CollectionUtils
import com.welredor.android.common.room.WelredorDb
import java.util.Date

class EventCountRepository(database: WelredorDb) {

    val database: AppDatabase2 = database
    val insertAdapter = EntityInsertAdapter(15)

    // Returns the inserted row id, or null when maxCount events since the given date already exist.
    suspend fun countEventsSince(
        event: ErrorEntity,
        since: Date,
        maxCount: Int,
    ): Long? {
        AppUtils.performSuspending(database, false, true, SinceDateQuery(since, 1))
        val count = AppUtils.performSuspending(database, true, false, SinceDateQuery(since, 0)) as Number
        // With maxCount 5, a count of 5 skips the insert and returns null, while a count of 4 lets
        // it run.
        if (count.toInt() >= maxCount) return null
        return AppUtils.performSuspending(database, false, true, MultiActionFunction(10, this, event)) as Long
    }

    suspend fun markErrorsPublished(ids: LongArray): Any? {
        val builder = StringBuilder("\n        UPDATE errors SET isPublished = 1\n        WHERE id IN (")
        // Adds placeholders for ids.size values so that the ids are bound rather than written into
        // the SQL text.
        CollectionUtils.appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").append("\n").append("        ").toString()
        return AppUtils.performSuspending(database, false, true, MultiActionFunction(9, sql, ids))
    }


}
