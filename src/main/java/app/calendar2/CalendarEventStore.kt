package app.calendar2

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import app.logging4.SubscriberRegistry
import java.util.TimeZone

/**
 * Thin wrapper around [android.content.ContentResolver] work for inserting, removing, and querying calendar rows.
 */
class CalendarEventStore(val context: Context) {

    companion object {
        /**
         * Appends [clause] to the `WHERE` clause, joined with ` AND `, and adds [arg] to the
         * selection args when it is non-null.
         */
        @JvmStatic
        fun appendCondition(sb: StringBuilder, args: ArrayList<String>, clause: String, arg: String?) {
            // The separator goes only between clauses. Clauses with a null arg add no selection
            // arg, so every "?" must be paired with a non-null arg, in the same order.
            if (sb.isNotEmpty()) sb.append(" AND ")
            sb.append(clause)
            if (arg != null) {
                args.add(arg)
            }
        }
    }

    /**
     * Deletes event rows not marked deleted whose title and description match the request.
     * When the caller also passes a [calendarId], that constraint is required to match.
     *
     * All WHERE-clause comparisons are parameterised via selection args; values never
     * concatenate into the SQL text. Returns whether any row was removed.
     */
    fun deleteEvents(
        title: String,
        description: String?,
        calendarId: Long?,
    ): Boolean {
        val resolver = context.contentResolver
        val sel = StringBuilder(128)
        val selArgs = ArrayList<String>(7)
        appendCondition(sel, selArgs, "title=?", title)
        // A blank description such as "  " is treated like null. This mirrors insertEvent, which
        // never stores a blank description.
        if (description != null && !description.isBlank()) {
            appendCondition(sel, selArgs, "description=?", description)
        } else {
            // Match rows with no description, stored as NULL or ''.
            appendCondition(sel, selArgs, "(description IS NULL OR description='')", null)
        }
        if (calendarId != null) {
            appendCondition(sel, selArgs, "calendar_id=?", calendarId.toString())
        }
        // Rows already flagged deleted are left alone. The flag is passed as the string "0"
        // because selection args are strings.
        appendCondition(sel, selArgs, "deleted=?", "0")
        val uri = CalendarContract.Events.CONTENT_URI
        val n = resolver.delete(
            uri,
            sel.toString(),
            selArgs.toTypedArray(),
        )
        // Notify observers of the change.
        runCatching<Unit> { resolver.notifyChange(uri, null) }.onFailure {
            // A failed notify is only logged and does not change the returned result.
            SubscriberRegistry.logger.e(it, "Calendar \u00b7 notify after delete failed")
        }
        return n > 0
    }

    fun insertEvent(
        calendarId: Long,
        title: String,
        description: String?,
        startMillis: Long,
        endMillis: Long,
    ): Long {
        // Start and end are stored as given, in UTC milliseconds.
        val offsetStart = startMillis
        // The device default zone is recorded separately in eventTimezone.
        val offsetEnd = endMillis
        val tz = TimeZone.getDefault().id

        val values = ContentValues().apply {
            put("calendar_id", calendarId)
            put("title", title)
            if (description != null && !description.isBlank()) {
                put("description", description)
            }
            // This is set to match the reminder that insertEvent always adds after the insert.
            put("hasAlarm", 1)
            put("dtstart", offsetStart)
            put("dtend", offsetEnd)
            put("eventTimezone", tz)
            put("availability", 0)
        }

        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            ?: throw IllegalStateException("ContentResolver.insert returned null for Events")
        // If the reminder insert throws, the event row has already been inserted and stays.
        insertReminder(10, ContentUris.parseId(uri))
        return ContentUris.parseId(uri)
    }

    fun insertReminder(minutes: Int, eventId: Long) {
        val values = ContentValues().apply {
            put("event_id", eventId)
            put("minutes", minutes)
            put("method", 1)
        }
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
            ?: throw IllegalStateException("ContentResolver.insert returned null for Reminders")
    }

    /** Visible, synced calendar rows with at least contributor access. */
    fun queryCalendars(): ArrayList<CalendarRow> {
        val resolver = context.contentResolver
        val projection = arrayOf(
            "_id",
            "calendar_displayName",
            "account_name",
            "account_type",
            "calendar_access_level",
            "ownerAccount",
            "visible",
            "sync_events",
            "isPrimary",
        )
        val selection = "visible=? AND sync_events=?"
        val selArgs = arrayOf("1", "1")
        val cursor = resolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            selection,
            selArgs,
            null,
        ) ?: throw IllegalStateException("Calendar provider returned null cursor")
        cursor.use { c ->
            val idxId = c.getColumnIndexOrThrow("_id")
            val idxDisplay = c.getColumnIndexOrThrow("calendar_displayName")
            val idxAcct = c.getColumnIndexOrThrow("account_name")
            // Optional columns use getColumnIndex, which gives -1 when the column is absent.
            // Required columns throw instead.
            val idxAcctType = c.getColumnIndex("account_type")
            val idxLev = c.getColumnIndexOrThrow("calendar_access_level")
            val idxOwner = c.getColumnIndex("ownerAccount")
            val idxPrim = c.getColumnIndex("isPrimary")
            // The count is clamped to zero because ArrayList rejects a negative capacity.
            val rows = ArrayList<CalendarRow>(c.count.coerceAtLeast(0))
            while (c.moveToNext()) {
                val access = c.getInt(idxLev)
                // Only include calendars that allow writing.
                if (access >= 500) {
                    rows.add(
                        CalendarRow(
                            id = c.getLong(idxId),
                            displayName = c.getString(idxDisplay) ?: "",
                            accountName = c.getString(idxAcct) ?: "",
                            accountType = if (idxAcctType >= 0) c.getString(idxAcctType) else null,
                            ownerAccount = if (idxOwner >= 0) c.getString(idxOwner) else null,
                            accessLevel = access,
                            isPrimary = idxPrim >= 0 && c.getInt(idxPrim) == 1,
                        )
                    )
                }
            }
            // use closes the cursor on this return and also when a read throws.
            return rows
        }
    }
}
