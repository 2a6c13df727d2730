/*
 * Combines several unrelated callbacks in one class, and its integer id is read only by get() and
 * toString(). get() returns one measurement flag value per id, and toString() returns a fixed
 * encoder description for id 29. The other members work the same for every id: accept() turns a
 * session state into a ChatRepository stop action, onPostMigrate() empties four video tables,
 * getImageLoader() creates the shared ImageLoader once, and the seeker, serializer and listener
 * overrides return fixed results or do nothing.
 */
package app.video3

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import app.dispatch2.SessionState
import app.recording.StopAction
import chat.ChatRepository
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.j7
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.l7_2
import com.google.android.gms.internal.measurement.m7_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.w8_2
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import components.AppComponent
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.UnseekableSeekMap
import app.measurement.service.Constants
import flags.FlagSupplier
import imagecache.ImageCacheListener
import imagecache.ImageRequest
import imagecache.ImageResult
import io.talbelia.functions.Consumer
import loader.ImageLoader
import db.migration.MigrationCallback
import org.json.JSONArray
import playback.PlaybackHost
import scrolling.ScrollLimitListener
import scrolling.ScrollProgressListener
import storage.DatabaseHandle

class VideoCacheHelper constructor(val id: Int) : OggSeeker, ScrollLimitListener, ScrollProgressListener,
    MigrationCallback, ImageCacheListener, FlagSupplier, AppComponent, Consumer<Any?> {

    /**
     * The host argument is discarded and the id becomes 7, which has no branch in get() and so
     * falls to its else branch, and gets the default toString().
     */
    constructor(host: PlaybackHost?) : this(7)

    // The id selects which measurement flag value is returned.
    override fun get(): Any? {
        // Each branch first evaluates Constants.definitions and a holder accessor, then yields its
        // last expression cast to the branch's type. A stored value of another runtime type throws
        // ClassCastException instead of returning null. Ids 11 to 23 have their own branch, and
        // every other id, including 24 and 7, takes the else branch.
        return when (id) {
            11 -> {
                Constants.definitions
                h7_2.b.get()
                j7.b.b() as Long
            }
            // Ids 12, 18, 20, 21 and 22 narrow a Long with toInt(), which keeps only the low 32
            // bits, so 4294967297L comes back as 1.
            12 -> {
                Constants.definitions
                h7_2.b.get()
                (j7.o0.b() as Long).toInt()
            }
            13 -> {
                Constants.definitions
                h7_2.b.get()
                j7.T.b() as Long
            }
            14 -> {
                Constants.definitions
                h7_2.b.get()
                j7.S.b() as Long
            }
            15 -> {
                Constants.definitions
                h7_2.b.get()
                j7.E.b() as Long
            }
            16 -> {
                Constants.definitions
                h7_2.b.get()
                j7.t0.b() as Long
            }
            17 -> {
                Constants.definitions
                r8_2.b.get()
                t8_2.a.b() as Boolean
            }
            18 -> {
                Constants.definitions
                h7_2.b.get()
                (j7.u.b() as Long).toInt()
            }
            19 -> {
                Constants.definitions
                h7_2.b.get()
                // The cast is to String?, so a null stored value is returned as null instead of
                // throwing.
                j7.c0.b() as String?
            }
            20 -> {
                Constants.definitions
                h7_2.b.get()
                (j7.r0.b() as Long).toInt()
            }
            21 -> {
                Constants.definitions
                h7_2.b.get()
                (j7.B.b() as Long).toInt()
            }
            22 -> {
                Constants.definitions
                // This branch casts a nested field instead of calling get(), so this step also
                // throws if the field holds another type.
                k7_2.b.a.a_3 as l7_2
                (m7_2.a.b() as Long).toInt()
            }
            23 -> {
                Constants.definitions
                u8_2.b.get()
                w8_2.h.b() as Boolean
            }
            else -> {
                Constants.definitions
                a9_2.b.a.a_3 as b9_2
                c9_2.a.b() as Boolean
            }
        }
    }

    /**
     * The argument is cast to SessionState?, so null is accepted but any other type throws
     * ClassCastException. DISABLED maps to STOP_DELETE and INVOKED maps to STOP_TRIM_KEEP. Null or
     * any other state sends nothing to ChatRepository.
     */
    override fun accept(sessionState: Any?) {
        val sessionState2 = sessionState as SessionState?
        val action: StopAction? = if (sessionState2 == SessionState.DISABLED) {
            StopAction.STOP_DELETE
        } else if (sessionState2 == SessionState.INVOKED) {
            StopAction.STOP_TRIM_KEEP
        } else {
            null
        }
        if (action != null) {
            ChatRepository.getInstance().onStopAction(action)
        }
    }

    override fun onStatusChanged(status: Int) {}

    /**
     * Always reports a miss, whatever the request.
     */
    override fun lookup(imageRequest: ImageRequest?): ImageResult? {
        return null
    }

    override fun onImageLoaded(imageRequest: ImageRequest?, response: Bitmap?, metrics: Map<String?, *>?, headers: Int) {}

    /**
     * Deletes every row from four tables in a fixed order and leaves the tables in place. The
     * SQLiteDatabase check runs once. A handle that is one goes through New Relic's
     * SQLiteInstrumentation, and any other handle uses its own execSQL. An exception stops the
     * remaining deletes, so earlier tables may already be empty.
     */
    override fun onPostMigrate(db: DatabaseHandle) {
        val sqLiteDatabase = (db as Any) is SQLiteDatabase
        if (!sqLiteDatabase) {
            db.execSQL("DELETE FROM videos")
        } else {
            SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "DELETE FROM videos")
        }
        if (!sqLiteDatabase) {
            db.execSQL("DELETE FROM playlist_videos")
        } else {
            SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "DELETE FROM playlist_videos")
        }
        if (!sqLiteDatabase) {
            db.execSQL("DELETE FROM video_collection_expiry")
        } else {
            SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "DELETE FROM video_collection_expiry")
        }
        if (!sqLiteDatabase) {
            db.execSQL("DELETE FROM video_home_collections")
        } else {
            SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "DELETE FROM video_home_collections")
        }
    }

    // Lazily creates the shared loader with double-checked locking.
    fun getImageLoader(application: Application): ImageLoader {
        // The fast path reads the instance without the lock, so calls made after creation never
        // synchronize.
        val current = ImageLoader.instance
        if (current != null) {
            return current
        }
        synchronized(VideoCacheHelper::class.java) {
            // Re-reading under the class lock keeps two racing threads from each creating a
            // loader. Only the creating call stores its application, so later callers' argument is
            // ignored.
            var created: ImageLoader? = ImageLoader.instance
            if (created == null) {
                created = ImageLoader()
                created.application = application
                ImageLoader.instance = created
            }
            return created
        }
    }

    /**
     * Returns -1 on every call without reading the input.
     */
    override fun read(input: ExtractorInput?): Long {
        return -1L
    }

    override fun createSeekMap(): SeekMap? {
        return UnseekableSeekMap(-9223372036854775807L)
    }

    /**
     * Non-numeric text throws NumberFormatException, while exponent forms parse, so "1e3" gives
     * 1000.0.
     */
    override fun deserialize(value: String): Any {
        return java.lang.Double.parseDouble(value)
    }

    /**
     * These scroll callbacks and startSeek() ignore their arguments.
     */
    override fun onScrollLimit(index: Int, offset: Int, limit: Int, reached: Boolean) {}

    override fun onScrollProgress(index: Int, offset: Int, total: Int, progress: Int) {}

    override fun startSeek(timeUs: Long) {}

    override fun serialize(value: Any?): String {
        // Because value is typed Any?, Kotlin binds JSONArray's Object-typed constructor, which
        // takes an array value. The text is produced through New Relic's JSONArrayInstrumentation.
        return JSONArrayInstrumentation.toString(JSONArray(value))
    }

    /**
     * Any id other than 29 falls back to Any.toString(), which gives the class name and hash code.
     */
    override fun toString(): String {
        when (id) {
            29 -> {
                return "AudioEncodeConfig{codecName='OMX.google.aac.encoder', mimeType='audio/mp4a-latm', bitRate=80000, sampleRate=44100, channelCount=2, profile=1}"
            }
            else -> return super.toString()
        }
    }

    /**
     * Holds fourteen shared instances with ids 11 to 24, one per get() branch, and each name hints
     * at the type get() returns. Id 24 reaches the else branch and returns a Boolean.
     */
    companion object {
        @JvmField val LONG_FLAG = VideoCacheHelper(11)
        @JvmField val INT_FLAG = VideoCacheHelper(12)
        @JvmField val SECOND_LONG_FLAG = VideoCacheHelper(13)
        @JvmField val THIRD_LONG_FLAG = VideoCacheHelper(14)
        @JvmField val FOURTH_LONG_FLAG = VideoCacheHelper(15)
        @JvmField val FIFTH_LONG_FLAG = VideoCacheHelper(16)
        @JvmField val BOOLEAN_FLAG = VideoCacheHelper(17)
        @JvmField val SECOND_INT_FLAG = VideoCacheHelper(18)
        @JvmField val STRING_FLAG = VideoCacheHelper(19)
        @JvmField val THIRD_INT_FLAG = VideoCacheHelper(20)
        @JvmField val FOURTH_INT_FLAG = VideoCacheHelper(21)
        @JvmField val FIFTH_INT_FLAG = VideoCacheHelper(22)
        @JvmField val SECOND_BOOLEAN_FLAG = VideoCacheHelper(23)
        @JvmField val THIRD_BOOLEAN_FLAG = VideoCacheHelper(24)
    }
}
