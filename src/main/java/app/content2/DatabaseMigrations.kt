/*
 * Gathers unrelated interface implementations on one class, whose constructor version picks the
 * schema step that migrate runs. The DRM bridge methods throw or do nothing. The bitmap methods
 * allocate or recycle directly, and the stream callbacks log errors or accept everything. The
 * companion holds a lazily created shared instance built with CURRENT_VERSION. It also holds
 * stateless helpers for list and number coercion, default announcement and purchase configs, a
 * preference write, and JSON string escaping into a TextSink.
 */
package app.content2

import ai.belmetor.bug.j_2
import androidx.media3.exoplayer.util.EventLogger
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.MediaDrmException
import android.os.Bundle
import android.util.Log
import announcements.AnnouncementConfig
import announcements.AnnouncementConfigParser
import apm.SessionRecord
import app.ads4.TaggedHolder
import androidx.media3.exoplayer.upstream.experimental.BandwidthEstimator
import bitmap.BitmapCache
import callbacks.ResultCallback
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.google.android.gms.internal.ads.e6_2
import crypto.DecoderCryptoConfig
import drm.DrmKeyRequest
import drm.DrmSessionState
import drm.MediaDrmBridge
import events.DrmEventListener
import json.JsonEscapes
import migration.SchemaMigration
import org.json.JSONObject
import selectionimpl.FixedSelection
import support.SharedHelpers
import temporal.TemporalLookup
import temporal.TemporalQueryKeys
import temporal.TemporalSource
import textio.TextSink
import trackselection.SelectedTracks
import trackselection.SelectionDefinition
import trackselection.SelectionFactory
import zone.ZoneIdentifier
import java.util.concurrent.TimeUnit

/**
 * The version field only chooses the migrate branch; it is separate from getVersion(), which
 * always returns 1.
 */
class DatabaseMigrations(
    @JvmField val version: Int,
) : EventLogger,
    SchemaMigration,
    MediaDrmBridge,
    BitmapCache,
    kotlin.coroutines.f_2,
    io.reactivex.functions.p<Any?>,
    ResultCallback,
    io.talbelia.functions.a_2<Any?>,
    TemporalLookup,
    SelectionFactory,
    AnnouncementConfigParser {

    override fun decodeMap(sessionId: ByteArray?): Map<*, *> {
        throw IllegalStateException()
    }

    /**
     * Runs exactly one step chosen by version: 9 adds a type column defaulting to 0, and 10
     * creates experiments_table if it is absent. Every other value, such as 28, rebuilds
     * session_table only when it lacks production_usage.
     */
    override fun migrate(db: SQLiteDatabase) {
        when (version) {
            9 -> {
                db.execSQL("ALTER TABLE user_attributes_table ADD COLUMN type INTEGER DEFAULT 0")
            }
            10 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS experiments_table ( " +
                        "experiment_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "experiment TEXT" +
                        ")",
                )
            }
            else -> {
                var hasProductionUsageColumn = false
                var cursor: Cursor? = null
                try {
                    // LIMIT 0 returns no rows but still exposes the column names, so the check
                    // reads the table's shape without scanning its data.
                    cursor = db.rawQuery("SELECT * FROM session_table LIMIT 0", arrayOf())
                    cursor?.let {
                        // getColumnIndex gives -1 for a column the result does not have, so any
                        // other value means the column exists.
                        if (it.getColumnIndex("production_usage") != -1) {
                            hasProductionUsageColumn = true
                        }
                    }
                } catch (exception: Exception) {
                    // a failed check is treated as a missing column
                } finally {
                    // Closing in finally releases the cursor whether the query succeeded, threw,
                    // or returned null.
                    cursor?.close()
                }

                // The rebuild goes in four steps: create the new shape, copy the rows, drop the
                // old table, then rename.
                if (!hasProductionUsageColumn) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS session_table_temp ( " +
                            "session_id TEXT, started_at INTEGER, duration INTEGER, user_events TEXT, user_attributes TEXT, " +
                            "user_events_keys TEXT, user_attributes_keys TEXT, user_email TEXT, uuid TEXT, " +
                            "user_name TEXT, os TEXT, app_token TEXT, device TEXT, sdk_version TEXT, " +
                            "app_version TEXT, crash_reporting_enabled INTEGER, users_page_enabled INTEGER, " +
                            "sync_status INTEGER, production_usage TEXT DEFAULT \"\", " +
                            "stitched_session_lead INTEGER )",
                    )
                    // production_usage is left out of both column lists, so every copied row takes
                    // that column's default; all other columns are copied by name.
                    db.execSQL(
                        "INSERT INTO session_table_temp(session_id,started_at,duration,user_events,user_attributes," +
                            "user_events_keys,user_attributes_keys,user_email,uuid," +
                            "user_name,os,app_token,device,sdk_version," +
                            "app_version,crash_reporting_enabled,users_page_enabled,sync_status,stitched_session_lead) " +
                            "SELECT session_id,started_at,duration,user_events,user_attributes," +
                            "user_events_keys,user_attributes_keys,user_email,uuid," +
                            "user_name,os,app_token,device,sdk_version,app_version," +
                            "crash_reporting_enabled,users_page_enabled,sync_status,stitched_session_lead FROM session_table",
                    )
                    db.execSQL("DROP TABLE IF EXISTS session_table")
                    // The rename must follow the drop, because session_table has to be free as a
                    // name before the temp table can take it.
                    db.execSQL("ALTER TABLE session_table_temp RENAME TO session_table")
                }
            }
        }
    }

    /**
     * The JSON is not read; the result comes only from the fixed defaults in
     * createAnnouncementConfig.
     */
    override fun createConfigFromJson(iDeliverable: EpisodeActionTaskRunner, json: JSONObject): AnnouncementConfig {
        return createAnnouncementConfig(iDeliverable)
    }

    // Prefers the zone id and falls back to the offset
    override fun queryFrom(source: TemporalSource): Any? {
        val zone = source.query(TemporalQueryKeys.ZONE_ID) as ZoneIdentifier?
        if (zone != null) {
            return zone
        }
        // This is reached only when the zone query gave null; if this query is also null, the
        // whole result is null.
        return source.query(TemporalQueryKeys.OFFSET) as ZoneIdentifier?
    }

    override fun prepare() {
    }

    /**
     * Fixed at 1 whatever version the constructor received.
     */
    override fun getVersion(): Int =
        1

    override fun provisionDevice(url: String, message: ByteArray?): Boolean {
        throw IllegalStateException()
    }

    override fun closeSession(sessionId: ByteArray?) {
        throw IllegalStateException()
    }

    override fun createKeyRequest(initData: ByteArray?, schemeData: List<*>?, requestType: Int, optionalParameters: HashMap<*, *>?): DrmKeyRequest {
        throw IllegalStateException()
    }

    /**
     * Listeners are dropped, so no DRM events are ever delivered from this object.
     */
    override fun addListener(listener: DrmEventListener?) {}

    override fun setMode(mode: Int) {}

    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        // Opening a session always fails with the checked MediaDrmException declared above, so
        // Java callers must handle it.
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        // Recycles the caller's bitmap in place; it must not be drawn or read afterwards.
        bitmap.recycle()
    }

    /**
     * Allocates a new bitmap from the size and config alone, exactly as createBitmap does; no
     * pixel data is taken from any existing bitmap.
     */
    override fun createBitmapCopy(
        width: Int,
        height: Int,
        config: Bitmap.Config,
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun createBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config,
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun getDrmSessionState(): DrmSessionState {
        throw IllegalStateException()
    }

    override fun restoreKeys(sessionId: ByteArray?, keySetId: ByteArray?) {
        throw IllegalStateException()
    }

    override fun convertTracks(
        bundle: Array<SelectionDefinition?>,
        selectionOverride: BandwidthEstimator?,
    ): Array<SelectedTracks?> {
        // Builds an array of the same length as bundle, index for index. Each non-null definition
        // becomes a FixedSelection of its group and tracks with null and 0 as the last two
        // arguments, and a null slot stays null. For [d0, null, d2] the result is
        // [FixedSelection(d0), null, FixedSelection(d2)]. selectionOverride is not read.
        return Array<SelectedTracks?>(bundle.size) {
            bundle[it]?.let { definition -> FixedSelection(definition.group, definition.tracks, null, 0) }
        }
    }

    override fun accept(throwable: Any?) {
        // The argument is cast to Throwable before logging, so only throwables may be passed here.
        val error = throwable as Throwable
        SharedHelpers.logError(error, StringBuilder("Error while receiving event: "), "BELMETOR-Core", error)
    }

    /**
     * Accepts every item, so a filter using this predicate lets everything through.
     */
    override fun test(o: Any?): Boolean = true

    override fun removeKeys(keySetId: ByteArray?) {}

    override fun provideKeyResponse(sessionId: ByteArray?, response: ByteArray?): ByteArray {
        throw IllegalStateException()
    }

    override fun release() {}

    /**
     * The bundle is never read; at most one debug line is written, and only when that tag is
     * loggable at DEBUG.
     */
    override fun logFirebaseEvent(crashBundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun parseKeyRequest(requestData: ByteArray?): DecoderCryptoConfig {
        throw IllegalStateException()
    }

    /**
     * Returns null when the cursor is null or has no rows; otherwise it returns one SessionRecord
     * per row, in cursor order. The cursor is not closed here, so the caller keeps ownership of
     * it.
     */
    fun readSessions(session: Cursor?): ArrayList<SessionRecord>? {
        val sessions = session?.takeIf { it.moveToFirst() }?.let { cursor ->
            val sessionList = ArrayList<SessionRecord>()
            // Indices are resolved once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if a named column is absent.
            val sessionIdColumnIndex = cursor.getColumnIndexOrThrow("id")
            val nameColumnIndex = cursor.getColumnIndexOrThrow("name")
            val startTimeColumnIndex = cursor.getColumnIndexOrThrow("start_time")
            val durationColumnIndex = cursor.getColumnIndexOrThrow("duration")
            val apmSessionIdColumnIndex = cursor.getColumnIndexOrThrow("apm_session_id")

            do {
                // Unlike the other columns, app_launch_id is looked up again on every row.
                sessionList.add(
                    SessionRecord(
                        id = cursor.getLong(sessionIdColumnIndex),
                        name = cursor.getString(nameColumnIndex),
                        startTime = cursor.getLong(startTimeColumnIndex),
                        duration = cursor.getLong(durationColumnIndex),
                        appLaunchId = cursor.getString(cursor.getColumnIndexOrThrow("app_launch_id")),
                        apmSessionId = cursor.getLong(apmSessionIdColumnIndex),
                    ),
                )
            } while (cursor.moveToNext())

            // return@let makes the list the value of the let block, and that value becomes
            // sessions.
            return@let sessionList
        }

        return sessions
    }

    companion object {
        /**
         * Version given to the shared instance; since it is neither 9 nor 10, that instance's
         * migrate takes the session_table branch.
         */
        private const val CURRENT_VERSION = 28

        @JvmField
        var instance: DatabaseMigrations? = null

        @JvmStatic
        fun getInstance() = instance ?: DatabaseMigrations(CURRENT_VERSION).also { instance = it }

        @JvmStatic
        fun listSize(p: Any): Int? {
            // Only a List gives a size; any other object, such as a Set or an array, gives null.
            val list = p as? List<*>
            if (list != null) {
                return list.size
            }
            return null
        }

        @JvmStatic
        fun listElementAt(index: Int, p: Any): Any? {
            // Null can mean a non-List, an out-of-range index such as 5 on a two-element list, or
            // a null element, so null alone cannot tell these cases apart.
            val list = p as? List<*>
            if (list != null) {
                return list.getOrNull(index)
            }
            return null
        }

        @JvmStatic
        fun toDouble(p: Any): Double? {
            // Numbers convert directly and booleans map to 1.0 or 0.0. For example, 3 gives 3.0
            // and true gives 1.0, while the String "3" gives null.
            if (p is Number) {
                return p.toDouble()
            }
            if (p is Boolean) {
                return if (p) 1.0 else 0.0
            }
            return null
        }

        @JvmStatic
        fun setAnnouncementsLastFetchTime(time: Long) {
            // Nothing is written when the holder instance or its second value is null. Otherwise
            // apply() updates the preference in memory at once and persists it asynchronously.
            if (TaggedHolder.getInstance() != null) {
                (TaggedHolder.getInstance()!!.second as SharedPreferences.Editor?)?.let {
                    it.putLong("announcements_last_fetch_time", time)
                    it.apply()
                }
            }
        }

        @JvmStatic
        fun createAnnouncementConfig(iDeliverable: EpisodeActionTaskRunner): AnnouncementConfig {
            // The argument is unused. Each call builds a fresh config whose expiration is the
            // current time plus 3600000 ms, so calls made at different moments get different
            // expirations.
            val schedule = j_2(8, 19)
            val displayConstraints = e6_2(true, false, false)
            val expirationTimestamp = System.currentTimeMillis() + 3600000
            return AnnouncementConfig(expirationTimestamp, schedule, displayConstraints, 10.0, 1.2, 60)
        }

        /**
         * Sets a product sync interval of 1 day (86400000 ms) and a 7-day cache TTL. The three
         * pairs map in order to IAPConfigProducts, with the id taken from each pair's first value
         * and the product ids from its second.
         */
        @JvmStatic
        fun createIapConfig(): RemoteConfig.IAPConfig =
            RemoteConfig.IAPConfig(
                getProductsSyncIntervalInMs = TimeUnit.DAYS.toMillis(1),
                cacheTtlInMs = TimeUnit.DAYS.toMillis(7),
                products = listOf(
                    "core" to listOf(
                        "com.priraro.lamarr.oneyear.001",
                        "com.priraro.lamarr.threemonths.001",
                        "com.priraro.lamarr.monthly.001",
                    ),
                    "podcast" to listOf(
                        "com.priraro.lamarr.pods.annual.001",
                        "com.priraro.lamarr.pods.monthly.001",
                    ),
                    "play" to listOf(
                        "com.priraro.lamarr.play.annual.001",
                        "com.priraro.lamarr.play.monthly.001",
                    ),
                ).map { (id, productIds) ->
                    RemoteConfig.IAPConfigProducts(
                        id = id,
                        productIds = productIds,
                    )
                },
            )

        // Writes value as a quoted JSON string, escaping characters from the replacement table
        @JvmStatic
        fun writeQuotedString(sink: TextSink, value: String) {
            // The table is indexed by character code for codes below 0x80; a null entry means that
            // character is copied without escaping.
            val replacements = JsonEscapes.REPLACEMENT_CHARS
            // Byte 34 is written here before the body and again after it at the end.
            sink.writeByte(34)
            val length = value.length
            // start marks the first character not yet written, so unescaped runs go out in one
            // writeRange call instead of one call per character.
            var start = 0
            for (index in 0 until length) {
                val character = value[index]
                val replacement: String
                if (character < '\u0080') {
                    replacement = replacements[character.code] ?: continue
                } else if (character == '\u2028') {
                    replacement = "\\u2028"
                } else {
                    // Non-ASCII characters other than U+2028 and U+2029 are copied unchanged.
                    if (character != '\u2029') {
                        continue
                    }
                    replacement = "\\u2029"
                }
                if (start < index) {
                    sink.writeRange(start, index, value)
                }
                sink.writeText(replacement)
                start = index + 1
            }
            // Flushes the trailing unescaped run; it is skipped when the string is empty or ends
            // on an escaped character.
            if (start < length) {
                sink.writeRange(start, length, value)
            }
            sink.writeByte(34)
        }
    }
}
