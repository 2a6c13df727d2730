/*
 * Puts many small callback interfaces behind one class, each answered by a short fixed or
 * delegating method. These cover module version lookups, an empty cursor, GIF encoding to a file,
 * JSON settings parsing, Mac and MediaCodec creation, and media sources backed by a ByteBuffer.
 * The companion adds reflective system-property reads, session_table updates through
 * DatabaseManager, codec creation by name and lookups for rules and collection types. No method
 * reads or writes instance state; the only shared mutable value is the static sharedInstance
 * field.
 */
package io.reactivex.internal.functions

import android.content.ContentValues
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.Surface
import anr.CoreHelper
import automation.ColumnKt
import app.result.ResultUtils
import buffers.ByteBufferUtils
import clock.ProductListener
import codec.ApiService
import codec.CodecAdapter
import codec.CodecFactory
import codecadapter.MediaCodecAdapter
import app.model.content.CollectionType
import com.google.android.gms.internal.ads.f6_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import net.rentarex.TimedSource
import database.DatabaseManager
import datasource.LiskovThemeTokens
import datasource.PaywallDebugState
import diagnostics.ErrorLogger
import encoder.CrashSession
import encoder.EncoderOptions
import encoding.Base64Encoding
import gif.GifDrawable
import gif.GifState
import io.reactivex.functions.BiPredicate
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import logging.LogMessages
import modules.ModuleVersions
import modules.VersionSource
import org.json.JSONObject
import paywall.PaywallCallback
import paywall.PaywallCursor
import app.remoteconfig4.AppConfigApplier
import resource.ItemsSource
import app.result.ResultFailure
import result.ResultValue
import runtime.ButtonComposables
import settings.ActionCallback
import settings.SettingsData
import storage.StorageHandle
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.NoSuchElementException
import javax.crypto.Mac

class j_2 : BiPredicate<Any?, Any?>, ButtonComposables, ActionCallback,
    ProductListener, CodecFactory, LiskovThemeTokens, VersionSource, CrashSession,
    TimedSource, PaywallCallback, PaywallCursor {
    override fun getRemoteVersion(context: Context, name: String, flag: Boolean): Int {
        return ModuleVersions.remoteVersion(context, name, flag)
    }

    override fun getLocalVersion(context: Context, name: String): Int {
        return ModuleVersions.localVersion(context, name)
    }

    override fun millis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * position and length both throw while next always returns false, so this cursor behaves as
     * empty: callers must check next before asking for a position.
     */
    override fun position(): Long {
        throw NoSuchElementException()
    }

    override fun length(): Long {
        throw NoSuchElementException()
    }

    /**
     * The argument must be a non-null Boolean; the cast throws for anything else, and the result
     * is its negation.
     */
    override fun evaluate(value: Any?): Boolean {
        return !(value as Boolean)
    }

    override fun next(): Boolean {
        return false
    }

    /**
     * Always reports strategy 1, whatever options are passed.
     */
    override fun getEncodeStrategy(options: EncoderOptions?): Int {
        return 1
    }

    /**
     * The task must hold a GifDrawable whose frame loader is a GifState; the decoder's raw bytes
     * go to the file through a read-only view, so the shared buffer's position is left unchanged.
     */
    override fun encode(task: Any?, file: File?, options: EncoderOptions?): Boolean {
        val data: GifDrawable =
            (task as ItemsSource).get() as GifDrawable
        return try {
            ByteBufferUtils.toFile(
                (data.drawableState.frameLoader as GifState).decoder.rawData.asReadOnlyBuffer(),
                file
            )
            true
        } catch (e: IOException) {
            // Level 5 is Log.WARN, so the failure is logged only when warnings are enabled for
            // this tag; the method reports failure with false instead of throwing.
            if (Log.isLoggable("GifEncoder", 5)) {
                LogInstrumentation.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun parseSettings(helper: CoreHelper?, jsonObject: JSONObject): SettingsData {
        // The settings version is read but not kept in the result.
        jsonObject.optInt("settings_version", 0)
        // cache_duration is in seconds and defaults to one hour; it is used only when expires_at
        // is absent.
        val cacheDuration = jsonObject.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = jsonObject.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60)
        // session is optional and an empty object yields the defaults, whereas features is read
        // with getJSONObject and so must be present or parsing throws a JSONException.
        val sessionJson = if (jsonObject.has("session")) jsonObject.getJSONObject("session") else JSONObject()
        val maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8)
        val featuresJson = jsonObject.getJSONObject("features")
        val featuresConfigTask = ai.belmetor.bug.j_2(maxCustomExceptionEvents, 18)
        val collectReports = featuresJson.optBoolean("collect_reports", true)
        val collectAnrs = featuresJson.optBoolean("collect_anrs", false)
        val collectBuildIds = featuresJson.optBoolean("collect_build_ids", false)
        val settingsFeaturesConfig = f6_2(collectReports, collectAnrs, collectBuildIds)
        // Without expires_at the expiry is computed from now, for example the default 3600 seconds
        // gives the current time plus 3,600,000 ms.
        val expiresAt = if (jsonObject.has("expires_at")) jsonObject.optLong("expires_at") else System.currentTimeMillis() + cacheDuration * 1000.toLong()
        return SettingsData(
            expiresAt,
            featuresConfigTask,
            settingsFeaturesConfig,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createInstance(str: String, provider: Provider?): Any {
        // A null provider lets the platform pick any installed provider for the algorithm;
        // otherwise that provider is required.
        return if (provider == null) Mac.getInstance(str) else Mac.getInstance(str, provider)
    }

    @Throws(IOException::class)
    override fun createAdapter(config: AppConfigApplier): CodecAdapter {
        var mediaCodec: MediaCodec? = null
        // The codec is created, configured and started in that order, each step wrapped in its own
        // trace section.
        try {
            mediaCodec = createCodec(config)
            Trace.beginSection("configureCodec")
            // Flag 8 is passed only when there is no output surface, the codec source says it
            // supports a detached surface and the device runs API 35 or newer; in every other case
            // the flag is 0.
            mediaCodec.configure(
                config.values as MediaFormat?,
                config.helper as Surface?,
                config.scope as MediaCrypto?,
                if (config.helper == null && (config.source as ApiService).supportsDetachedSurface && Build.VERSION.SDK_INT >= 35) 8 else 0
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            mediaCodec.start()
            Trace.endSection()
            return MediaCodecAdapter(mediaCodec, config.dispatcher as StorageHandle?)
        } catch (e: IOException) {
            mediaCodec?.release()
            throw e
        } catch (e2: RuntimeException) {
            mediaCodec?.release()
            throw e2
        }
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, value: Any?) {
        // The ByteBuffer is exposed to the extractor through a PaywallDebugState data source; any
        // other value type fails the cast.
        extractor.setDataSource(PaywallDebugState(value as ByteBuffer))
    }

    override fun initializeRetriever(mediaMetadataRetriever: MediaMetadataRetriever, value: Any?) {
        mediaMetadataRetriever.setDataSource(PaywallDebugState(value as ByteBuffer))
    }

    override fun test(source: Any?, target: Any?): Boolean {
        return i_2.a(source, target)
    }

    /**
     * Each session id gets its own update setting sync_status to 2; an empty list touches no
     * database.
     */
    fun markSessionsAsSent(strArr: List<String>) {
        for (str in strArr) {
            val database = DatabaseManager.getInstance().getDatabase()
            val contentValues = ContentValues()
            contentValues.put("sync_status", 2)
            try {
                database.update("session_table", contentValues, "session_id = ? ", arrayOf(str))
            } finally {
                synchronized(database) {}
            }
        }
    }

    /**
     * Each char keeps only its low 8 bits, so an ASCII verifier maps to one byte per character
     * before hashing.
     */
    fun computeCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toCharArray().map { it.code.toByte() }
        val bArr = bytes.toByteArray()
        // A missing SHA-256 algorithm is logged and rethrown as IllegalStateException; the outer
        // handler logs that exception and wraps it once more before it leaves the method.
        val digest = try {
            try {
                val messageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(bArr, 0, bArr.size)
                messageDigest.digest()
            } catch (e: NoSuchAlgorithmException) {
                ErrorLogger.logError("Failed to get SHA-256 signature", e)
                throw IllegalStateException("Failed to get SHA-256 signature", e)
            }
        } catch (e2: IllegalStateException) {
            ErrorLogger.logError("Failed to get SHA-256 signature", e2)
            throw IllegalStateException("Failed to get SHA-256 signature", e2)
        }
        // The 32-byte digest is returned as text produced by the challenge encoder.
        return Base64Encoding.encodeToString(Base64Encoding.CHALLENGE_ENCODER, digest)
    }


    companion object {
        @JvmField
        var sharedInstance: j_2? = null

        @JvmStatic
        fun getSystemProperty(key: String): String? {
            // Each reflective step below turns any Throwable into a failure value, logs it with a
            // fixed tag through two helpers and returns null, so getSystemProperty returns null
            // rather than throwing when the class, method or call is unavailable.
            fun getSystemProperties(): Class<*>? {
                var obj: Any
                try {
                    obj = Class.forName("android.os.SystemProperties")
                } catch (th: Throwable) {
                    obj = ResultUtils.createFailure(th)
                }
                val failure = ResultValue.exceptionOrNull(obj)
                if (failure != null) {
                    val message = LogMessages.describeFailure(null, failure)
                    com.bumptech.glide.c_2.g(message, 0, failure)
                    android.support.v4.media.session.b_2.t("BELMETOR-Core", message, failure)
                }
                return if (obj is ResultFailure) null else obj as Class<*>
            }

            fun getGetMethod(cls: Class<*>): Method? {
                var obj: Any
                try {
                    obj = cls.getDeclaredMethod("get", String::class.java)
                } catch (th: Throwable) {
                    obj = ResultUtils.createFailure(th)
                }
                val failure = ResultValue.exceptionOrNull(obj)
                if (failure != null) {
                    val message = LogMessages.describeFailure(null, failure)
                    com.bumptech.glide.c_2.g(message, 0, failure)
                    android.support.v4.media.session.b_2.t("BELMETOR-Core", message, failure)
                }
                return if (obj is ResultFailure) null else obj as Method
            }

            // The steps run in order and stop at the first null: load android.os.SystemProperties,
            // find its static get(String), then invoke it with the key.
            val systemProperties = getSystemProperties() ?: return null
            val getMethod = getGetMethod(systemProperties) ?: return null
            var obj: Any
            try {
                // The receiver is null because get is static; a result that is not a String fails
                // the cast and is handled like any other failure.
                obj = getMethod.invoke(null, key) as String
            } catch (th2: Throwable) {
                obj = ResultUtils.createFailure(th2)
            }
            val failure = ResultValue.exceptionOrNull(obj)
            if (failure != null) {
                val message = LogMessages.describeFailure(null, failure)
                com.bumptech.glide.c_2.g(message, 0, failure)
                android.support.v4.media.session.b_2.t("BELMETOR-Core", message, failure)
            }
            return if (obj is ResultFailure) null else obj as String
        }

        @JvmStatic
        fun deleteSessions(list: List<String>) {
            // Rows are deleted one id at a time with a bound parameter, so each id matches exactly
            // and needs no escaping.
            for (str in list) {
                val manager = DatabaseManager.getInstance()
                val database = manager.getDatabase()
                val strArr = arrayOf(str)
                try {
                    database.delete("session_table", "session_id = ? ", strArr)
                } finally {
                    synchronized(database) {}
                }
            }
        }

        @JvmStatic
        fun markPendingSessionsSynced() {
            val manager = DatabaseManager.getInstance()
            val database = manager.getDatabase()
            val contentValues = ContentValues()
            contentValues.put("sync_status", 1)
            // Inside one transaction, every row still at sync_status 0 moves to 1; endTransaction
            // in finally rolls back unless setTransactionSuccessful was reached.
            try {
                database.beginTransaction()
                database.update("session_table", contentValues, "sync_status = ? ", arrayOf(0.toString()))
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                synchronized(database) {}
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: AppConfigApplier): MediaCodec {
            // The codec is created by its exact name from the config source, and the trace section
            // name includes that codec name.
            val str = (config.source as ApiService).name
            Trace.beginSection("createCodec:$str")
            val createByCodecName = MediaCodec.createByCodecName(str)
            Trace.endSection()
            return createByCodecName
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun findRuleByValue(value: JsonValue): ColumnKt {
            // RULES is scanned in order and the first rule whose key equals the raw JSON value
            // wins; no match becomes a NoSuchElementException, which is rethrown as a
            // JsonException naming the value.
            try {
                for (rule in ColumnKt.RULES) {
                    if (rule.key == value.rawValue()) {
                        return rule
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            } catch (e: NoSuchElementException) {
                throw JsonException("Invalid rule type $value", e)
            }
        }

        @JvmStatic
        fun isNotWeeklyCollection(identifier: String?): Boolean {
            // A null or unrecognised identifier falls back to STANDARD and so returns true; only
            // the weekly edition type returns false.
            return (CollectionType.fromIdentifier(identifier) ?: CollectionType.STANDARD) != CollectionType.WEEKLY_EDITION_COLLECTION
        }
    }
}
