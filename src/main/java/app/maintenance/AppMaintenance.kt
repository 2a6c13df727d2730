/*
 * Bundles many callback interfaces into one class, with `kind` choosing the behaviour in the time
 * query and the database migration. The crash rate-limit methods keep timestamps in the
 * SharedPreferences held by the `CrashPreferences` singleton. `setRateLimitSeconds` computes its
 * limit from the stored request start, so `setLastCrashRequestStartedAt` has to run first for
 * `isCrashRateLimited` to report a limit. The DRM methods do no work: opening a session fails and
 * most other calls throw. The companion turns a `JobInfo` into a WorkManager one-time request and
 * enqueues it as unique work named `component:action`.
 */
package app.maintenance

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.media.MediaDrmException
import app.airship2.ResultCallback
import channel.ChannelType
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.urbanairship.UALog
import com.urbanairship.job.AirshipWorker
import core.ContextHolder
import crash.CrashRateLimiter
import crypto.CryptoConfig
import db.Migration
import drm.ExoMediaDrm
import drm.KeyRequest
import drm.ProvisionRequest
import interaction.InteractionListener
import jobs.JobInfo
import jobs.SchedulerException
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import model.DataSerializer
import model.WorkSpec
import network.NetworkRequestCompat
import options.SelectedOption
import prefs.PreferenceDelegate
import ranges.RangeUtils
import request.WorkRequestBuilder
import selection.SelectionListener
import temporal.ChronoField
import temporal.TemporalAccessor
import temporal.TemporalQueries
import temporal.TemporalQuery
import time.LocalTime
import time.ZoneId
import time.ZoneOffset
import updates.ListUpdateCallback
import work.BackoffPolicy
import work.Constraints
import work.Data
import work.ExistingWorkPolicy
import androidx.work.Logger
import work.NetworkType
import work.OneTimeWorkRequest
import work.OneTimeWorkRequestBuilder
import work.WorkManager
import workimpl.WorkManagerImpl
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Shared implementation of several callbacks; [kind] selects the behaviour where they differ. */
public class AppMaintenance(@JvmField public val kind: Int) : ListUpdateCallback, PreferenceDelegate,
    InteractionListener, CrashRateLimiter, Migration, TemporalQuery<Any>, ExoMediaDrm,
    ResultCallback<Boolean>, SelectionListener {

    /**
     * Returns true only when both timestamps are stored as nonzero and the current time lies
     * strictly between them. For example, with start 1000 and limit 61000, a time of 30000 gives
     * true and a time of 61000 gives false. A missing singleton or missing preferences gives
     * false.
     */
    override fun isCrashRateLimited(): Boolean {
        // Locks on this instance, as the @Synchronized setters do, so a read here cannot
        // interleave with a write made through the same instance.
        synchronized(this) {
            if (CrashPreferences.getInstance() != null) {
                val startedAtPreferences = CrashPreferences.getInstance().preferences as SharedPreferences?
                val lastCrashRequestStartedAt =
                    startedAtPreferences?.getLong("last_crash_request_started_at", 0) ?: 0L
                val limitPreferences = CrashPreferences.getInstance().preferences as SharedPreferences?
                val rateLimitedUntil = limitPreferences?.getLong("crashes_rate_limited_until", 0) ?: 0L
                val currentTime = System.currentTimeMillis()

                // A zero in either key means that value was never recorded, and the method never
                // reports a limit in that case.
                return lastCrashRequestStartedAt != 0L &&
                    rateLimitedUntil != 0L &&
                    currentTime > lastCrashRequestStartedAt &&
                    currentTime < rateLimitedUntil
            }
        }
        return false
    }

    /**
     * Stores the limit end as the recorded request start plus `seconds`, not as now plus
     * `seconds`. With start 1000 and seconds 60 it stores 61000. The `1000L` makes the product a
     * Long, so a large `seconds` cannot overflow Int.
     */
    @Synchronized
    override fun setRateLimitSeconds(seconds: Int) {
        if (CrashPreferences.getInstance() == null) {
            return
        }
        val sharedPreferences = CrashPreferences.getInstance().preferences as SharedPreferences? ?: return
        val lastCrashRequestStartedAt = sharedPreferences.getLong("last_crash_request_started_at", 0)
        // `apply()` updates the in-memory preferences at once and writes to disk in the
        // background, so a following `isCrashRateLimited` already sees the new value.
        sharedPreferences.edit()
            .putLong("crashes_rate_limited_until", seconds * 1000L + lastCrashRequestStartedAt)
            .apply()
    }

    /**
     * Writes a key that `isCrashRateLimited` does not read, so it has no effect on rate limiting.
     */
    @Synchronized
    public fun setLastCrashTime(timeMs: Long) {
        if (CrashPreferences.getInstance() == null) {
            return
        }
        val sharedPreferences = CrashPreferences.getInstance().preferences as SharedPreferences? ?: return
        sharedPreferences.edit()
            .putLong("last_crash_time", timeMs)
            .apply()
    }

    /**
     * Supplies the base time that `setRateLimitSeconds` adds to and the lower bound that
     * `isCrashRateLimited` checks.
     */
    @Synchronized
    override fun setLastCrashRequestStartedAt(timeMs: Long) {
        if (CrashPreferences.getInstance() == null) {
            return
        }
        val sharedPreferences = CrashPreferences.getInstance().preferences as SharedPreferences? ?: return
        sharedPreferences.edit()
            .putLong("last_crash_request_started_at", timeMs)
            .apply()
    }

    /**
     * Returns 1 for every `kind`.
     */
    override fun getCryptoType(): Int {
        return 1
    }

    /**
     * The list, interaction and selection callbacks ignore their events for every `kind`.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {}

    override fun onInserted(position: Int, count: Int) {}

    override fun onRemoved(position: Int, count: Int) {}

    override fun onMoved(fromPosition: Int, toPosition: Int) {}

    override fun onInteractionStarted(timestamp: Long, interactionSource: String) {}

    override fun onInteractionEnded(timestamp: Long, interactionSource: String) {}

    override fun onSelectionChanged(selected: SelectedOption) {}

    /**
     * Picks the put call from the runtime type of `value`. Null or any other type, such as Double,
     * matches no branch, so nothing is written and the editor is returned unchanged. A Set is cast
     * unchecked, so its elements are taken to be Strings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun SharedPreferences.Editor.putValue(key: String, value: Any?): SharedPreferences.Editor {
        when (value) {
            is String -> putString(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Set<*> -> putStringSet(key, value as Set<String>)
        }
        return this
    }

    /**
     * The type of `defaultValue`, not the stored value, picks the getter, so a null or Double
     * default throws UnsupportedOperationException. If the key holds a different type, the
     * SharedPreferences getter throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun SharedPreferences.getValue(key: String, defaultValue: Any?): Any? {
        return when (defaultValue) {
            is String -> getString(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            is Int -> getInt(key, defaultValue)
            is Long -> getLong(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            is Set<*> -> getStringSet(key, defaultValue as Set<String>)
            else -> throw UnsupportedOperationException("can't persist non-primitive type")
        }
    }

    /**
     * Kind 16 yields a region zone. Every other kind yields the time of day, or null when the
     * temporal lacks that data.
     */
    override fun queryFrom(temporal: TemporalAccessor): Any? {
        return when (kind) {
            16 -> {
                val zone = temporal.query(TemporalQueries.ZONE_ID) as ZoneId?
                if (zone == null || zone is ZoneOffset) null else zone
            }
            else -> {
                val field = ChronoField.NANO_OF_DAY
                // For example, a nano-of-day of 3_600_000_000_000 becomes 01:00.
                if (temporal.isSupported(field)) LocalTime.ofNanoOfDay(temporal.getLong(field)) else null
            }
        }
    }

    override fun migrate(database: SQLiteDatabase) {
        when (kind) {
            // Rebuilds `session_table` with exactly these 18 columns by copying, dropping and
            // renaming. Any other column in the old table is lost. The INSERT copies by position,
            // so its SELECT list must stay in the same order as the CREATE column list.
            25 -> {
                SQLiteInstrumentation.execSQL(
                    database,
                    "CREATE TABLE IF NOT EXISTS session_table_temp ( session_id TEXT,started_at INTEGER,duration INTEGER,user_events TEXT,user_attributes TEXT,user_events_keys TEXT,user_attributes_keys TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,crash_reporting_enabled INTEGER,users_page_enabled INTEGER,sync_status INTEGER )"
                )
                SQLiteInstrumentation.execSQL(
                    database,
                    "INSERT INTO session_table_temp SELECT session_id,started_at,duration,user_events,user_attributes,user_events_keys,user_attributes_keys,user_email,uuid,user_name,os,app_token,device,sdk_version,app_version,crash_reporting_enabled,users_page_enabled,sync_status FROM session_table"
                )
                // The drop must follow the copy, or the session rows would be lost before the
                // rename.
                SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS session_table")
                SQLiteInstrumentation.execSQL(database, "ALTER TABLE session_table_temp RENAME TO session_table")
            }
            // Adds attribute tables for both the normal and the dangling network logs. When SQLite
            // foreign-key enforcement is on, deleting a parent log row also deletes its
            // attributes.
            26 -> {
                SQLiteInstrumentation.execSQL(
                    database,
                    "CREATE TABLE IF NOT EXISTS apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES apm_network_log(log_id) ON DELETE CASCADE )"
                )
                SQLiteInstrumentation.execSQL(
                    database,
                    "CREATE TABLE IF NOT EXISTS dangling_apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_apm_network_log(log_id) ON DELETE CASCADE )"
                )
            }
            else -> {
                // Reads the column names of a zero-row query, so running this again does not try
                // to add a duplicate column. Any error, such as a missing table, counts as the
                // column being absent, and the ALTER is then attempted.
                val hasFingerprintColumn = runCatching {
                    SQLiteInstrumentation.rawQuery(database, "SELECT * FROM crashes_table LIMIT 0", arrayOf<String>())
                        ?.use { cursor -> cursor.getColumnIndex("fingerprint") != -1 } ?: false
                }.getOrDefault(false)
                if (!hasFingerprintColumn) {
                    SQLiteInstrumentation.execSQL(
                        database,
                        "ALTER TABLE crashes_table ADD COLUMN fingerprint TEXT DEFAULT NULL;"
                    )
                }
            }
        }
    }

    override fun onResult(result: Boolean?) {
        UALog.v("Finished processing notification intent with result %s.", result)
    }

    /**
     * Every session, key and provisioning call throws IllegalStateException, `openSession` throws
     * MediaDrmException, and close, listener and release are no-ops.
     */
    override fun createCryptoConfig(sessionId: ByteArray): CryptoConfig {
        throw IllegalStateException()
    }

    override fun closeSession(sessionId: ByteArray) {}

    override fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray {
        throw IllegalStateException()
    }

    override fun getKeyRequest(
        scope: ByteArray,
        schemeDatas: List<Any?>?,
        keyType: Int,
        optionalParameters: HashMap<Any?, Any?>?
    ): KeyRequest {
        throw IllegalStateException()
    }

    override fun queryKeyStatus(sessionId: ByteArray): Map<String, String> {
        throw IllegalStateException()
    }

    override fun getProvisionRequest(): ProvisionRequest {
        throw IllegalStateException()
    }

    override fun requiresSecureDecoder(mimeType: String, sessionId: ByteArray): Boolean {
        throw IllegalStateException()
    }

    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun setListener(listener: ContextHolder?) {}

    override fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {
        throw IllegalStateException()
    }

    override fun release() {}

    override fun provideProvisionResponse(response: ByteArray) {
        throw IllegalStateException()
    }

    public companion object {
        @JvmField
        public var instance: AppMaintenance? = null

        /**
         * Lazily creates a kind-0 instance under the companion lock. The public `instance` field
         * can still be set directly, which bypasses this method.
         */
        @JvmStatic
        @Synchronized
        public fun getInstance(): AppMaintenance {
            return instance ?: AppMaintenance(0).also { instance = it }
        }

        @JvmStatic
        public fun createWorkRequest(jobInfo: JobInfo, delay: Long): OneTimeWorkRequest {
            // `extras` and `rate_limit_ids` are stored as JSON strings, so a reader must parse
            // them back.
            val values = LinkedHashMap<String, Any?>()
            values["action"] = jobInfo.action
            values["extras"] = jobInfo.extras.toJsonString(false)
            values["component"] = jobInfo.component
            values["network_required"] = jobInfo.networkAccessRequired
            values["min_delay"] = jobInfo.minDelayMs
            values["initial_backoff"] = jobInfo.initialBackOffMs
            values["conflict_strategy"] = jobInfo.conflictStrategy
            values["rate_limit_ids"] = JsonValue.wrapOpt(jobInfo.rateLimitIds).toJsonString(false)
            val data = Data(values)
            DataSerializer.toByteArray(data)

            val builder: WorkRequestBuilder = OneTimeWorkRequestBuilder(AirshipWorker::class.java, 0)
                .addTag("airship")
                .setInputData(data)
            // `initialBackOffMs` is taken as milliseconds and clamped to between 10 s and 5 h
            // (18,000,000 ms). For example, 5000 warns and becomes 10000, and 20,000,000 warns and
            // becomes 18,000,000.
            val timeUnit = TimeUnit.MILLISECONDS
            val backoffPolicy = BackoffPolicy.EXPONENTIAL
            builder.backoffCriteriaSet = true
            val workSpec = builder.workSpec as WorkSpec
            workSpec.backoffPolicy = backoffPolicy
            val backoffMillis = timeUnit.toMillis(jobInfo.initialBackOffMs)
            val tag = WorkSpec.TAG
            if (backoffMillis > 18000000L) {
                Logger.get().warning(tag, "Backoff delay duration exceeds maximum value")
            }
            if (backoffMillis < 10000L) {
                Logger.get().warning(tag, "Backoff delay duration less than minimum value")
            }
            workSpec.backoffDelayDuration = RangeUtils.coerceIn(backoffMillis, 10000L, 18000000L)

            // Jobs that need the network wait for a connected network; other jobs have no network
            // constraint.
            val networkType = if (jobInfo.networkAccessRequired) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED
            val constraints = Constraints(
                NetworkRequestCompat(null),
                networkType,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                LinkedHashSet().toSet()
            )
            val request: WorkRequestBuilder = builder.setConstraints(constraints)
            // A zero or negative delay adds no initial delay, so the work can run as soon as its
            // constraints are met.
            if (delay > 0L) {
                request.setInitialDelay(delay, timeUnit)
            }
            return request.build() as OneTimeWorkRequest
        }

        @JvmStatic
        @Throws(JsonException::class)
        public fun parseChannelType(value: JsonValue): ChannelType {
            val lowercased = value.requireString().lowercase(Locale.ROOT)
            return ChannelType.entries.firstOrNull { it.value == lowercased }
                ?: throw JsonException("invalid channel type $lowercased", 0)
        }

        @JvmStatic
        @Throws(SchedulerException::class)
        public fun scheduleJob(context: Context, jobInfo: JobInfo, delay: Long) {
            try {
                val request = createWorkRequest(jobInfo, delay)
                val policy = when (jobInfo.conflictStrategy) {
                    0 -> ExistingWorkPolicy.REPLACE
                    1 -> ExistingWorkPolicy.APPEND_OR_REPLACE
                    else -> ExistingWorkPolicy.KEEP
                }
                val uniqueName = jobInfo.component + ":" + jobInfo.action
                val workManager: WorkManager = WorkManagerImpl.getInstance(context)
                workManager.enqueueUniqueWork(uniqueName, policy, request)
            } catch (e: Exception) {
                throw SchedulerException("Failed to schedule job", e)
            }
        }
    }
}
