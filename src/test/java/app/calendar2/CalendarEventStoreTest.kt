package app.calendar2

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CalendarEventStoreTest {

    /** The device's calendar provider as the store sees it: it keeps what it is given. */
    class RecordingCalendarProvider : ContentProvider() {
        val inserted = mutableListOf<Pair<Uri, ContentValues>>()
        var deleteSelection: String? = null
        var deleteArgs: Array<out String>? = null
        var refuseInserts = false

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            if (refuseInserts) return null
            inserted += uri to ContentValues(values)
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            deleteSelection = selection
            deleteArgs = selectionArgs
            return 1
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private val provider = Robolectric.setupContentProvider(RecordingCalendarProvider::class.java, CalendarContract.AUTHORITY)
    private val store = CalendarEventStore(RuntimeEnvironment.getApplication())

    @Test
    fun anInsertedEventGetsAReminderTenMinutesBefore() {
        val eventId = store.insertEvent(7L, "Briefing", " ", 1_000L, 2_000L)

        val (eventUri, event) = provider.inserted[0]
        val (reminderUri, reminder) = provider.inserted[1]
        assertEquals(CalendarContract.Events.CONTENT_URI, eventUri)
        assertEquals(false, event.containsKey("description"))
        assertEquals(CalendarContract.Reminders.CONTENT_URI, reminderUri)
        assertEquals(eventId, reminder.getAsLong("event_id"))
        assertEquals(10, reminder.getAsInteger("minutes"))
    }

    @Test
    fun anInsertedEventKeepsItsUtcStartAndEndAndNamesTheDevicesZone() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            store.insertEvent(7L, "Briefing", null, 1_000_000L, 2_000_000L)
        } finally {
            TimeZone.setDefault(zone)
        }

        val (_, event) = provider.inserted[0]
        assertEquals(1_000_000L, event.getAsLong("dtstart"))
        assertEquals(2_000_000L, event.getAsLong("dtend"))
        assertEquals("Europe/Berlin", event.getAsString("eventTimezone"))
    }

    @Test
    fun aRefusedInsertThrows() {
        provider.refuseInserts = true

        assertThrows(IllegalStateException::class.java) { store.insertEvent(7L, "Briefing", null, 1_000L, 2_000L) }
    }

    @Test
    fun deletingMatchesTheTitleAnEmptyDescriptionAndTheCalendarAsArguments() {
        assertTrue(store.deleteEvents("Briefing", null, 7L))

        assertEquals("title=? AND (description IS NULL OR description='') AND calendar_id=? AND deleted=?", provider.deleteSelection)
        assertArrayEquals(arrayOf("Briefing", "7", "0"), provider.deleteArgs)
    }
}
