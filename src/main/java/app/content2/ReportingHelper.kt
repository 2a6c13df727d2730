/*
 * Groups unrelated helpers behind one class whose `variant` field selects which schema migration
 * runs. The helpers cover player, request, settings, temporal and comparison callbacks, navigation
 * Bundle builders, ad intent launching, session batch compaction and span serialization. The ANR
 * report builders call `attachStateUri`, `addVisualUserSteps` and `addAttachments` to fill a
 * report before returning it. Apart from `variant`, the class holds no state of its own; every
 * shared value comes from singletons such as `AdsSettings.instance`, `AppContextHolder` and
 * `FeaturesProvider`.
 */
package app.content2

import ai.belmetor.bug.j_2
import ai.belmetor.library.model.session.CoreSession
import ai.belmetor.library.model.session.SessionMapper
import ai.belmetor.library.model.session.SessionRemoteEntity
import ai.belmetor.library.model.session.SessionsBatchDTO

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import app.actions.Action
import app.adconfig.AdsSettings
import app.adlog.AdErrorLog
import app.adoverlay.LaunchCallback
import app.adoverlay.LaunchIntentData
import app.adoverlay.LaunchListener
import app.ads.AdArticleType
import app.adservices.AdServices
import app.adtypes.AdArticleTypes
import app.adutil.AdLog
import app.adutil.AdUtil
import app.annotations.RemoteField
import app.anr.AnrInfo
import app.anr.AnrReport
import app.apm.network.SdkTheme
import app.bugs.AppUtilsKt
import app.channel.ChannelType
import app.collections.ListUtils
import app.core.AppContextHolder
import app.core.EnabledState
import app.core.ReflectionUtils
import app.di3.ServiceLocator
import app.di7.AppDependencies
import app.domain.GlanceUtilsKt
import app.errors.ErrorHandler
import app.events.EventSink
import app.experiments.ExperimentsStore
import app.factories.ConfigHolder
import app.featureflags.CrashFeatures
import app.features.FeaturesProvider
import app.helpers2.AppHelpers
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import app.logging4.LogManager
import app.logging4.LogsCollector
import app.migrations.Migration
import app.player.speed.PlaybackSpeed
import app.player.ui2.PlayerEventListener
import app.podcast.BoundingBox
import app.podcast.CollectionType
import app.podcast.ExtendedBoundingBox
import app.podcast2.FilterResult
import app.podcast2.ShowFilterParams
import app.requests.Request
import app.requests.RequestInterceptor
import app.sdklog.SdkLogger
import app.settings.Settings
import app.settings.SettingsJsonParser
import app.spans.CustomSpan
import app.state.AttachmentType
import app.state.DefaultStateFields
import app.state.ReportState
import app.statefill.StateFiller
import app.statefiles.StateFileWriter
import app.support2.MetadataUpdater
import app.temporal.TemporalFieldType
import app.temporal.TemporalSource
import app.temporal.TemporalValueQuery
import app.threads.AnrErrorDetails
import app.threads.ThreadsFilter
import app.threads.ThreadsParser
import app.traces.AnrTraceParser
import app.tracking.EventsTrackerState
import app.userevents.UserEventsSerializer
import app.util.AppUtils
import app.zone.ZoneOffsetValue
import storage2.StorageType

import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.google.android.gms.internal.ads.e6_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.rd0_2
import com.google.android.gms.internal.measurement.k4_2
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

import io.reactivex.functions.BiPredicate
import io.reactivex.internal.functions.ObjectHelper

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Field
import java.util.Locale

import kotlin.math.max

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements several unrelated callback interfaces. Only `migrate` reads `variant`, and it decides
 * which schema change is applied: 9 makes none, 10 rebuilds the ANR table, and any other value
 * alters the network log tables.
 */
class ReportingHelper(@JvmField val variant: Int) : PlayerEventListener, Action, RequestInterceptor, Migration,
    BiPredicate<Any, Any>, EventSink, TemporalValueQuery, SettingsJsonParser {

    /**
     * Returns null instead of throwing when the source cannot report an offset. A source that
     * supports the offset field and reports 3600 seconds yields the offset built from 3600 total
     * seconds.
     */
    override fun queryFrom(temporal: TemporalSource): Any? {
        val offsetField = TemporalFieldType.OFFSET_SECONDS
        if (temporal.isSupported(offsetField)) {
            return ZoneOffsetValue.ofTotalSeconds(temporal.get(offsetField))
        }
        return null
    }

    /**
     * Forward seeks are accepted and ignored, so callers can notify this listener without any
     * effect.
     */
    override fun onSeekForward(positionMs: Long, interactionSource: String) {}

    @Throws(JSONException::class)
    override fun parse(timeProvider: CurrentTimeProvider, json: JSONObject): Settings {
        json.optInt("settings_version", 0)
        // Defaults to 3600 seconds. The value is used below only to compute the expiry when
        // `expires_at` is missing.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepDuration = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A `session` object that lacks `max_custom_exception_events` gives 8, the same result as
        // no `session` object at all.
        val sessionData = if (json.has("session")) {
            j_2(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 19)
        } else {
            j_2(JSONObject().optInt("max_custom_exception_events", 8), 19)
        }
        val features = json.getJSONObject("features")
        val featureFlags = e6_2(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        // Without an explicit expiry the settings stay valid for the cache duration, given in seconds.
        val expiresAt = if (json.has("expires_at")) json.optLong("expires_at")
        else cacheDuration * 1000L + System.currentTimeMillis()
        return Settings(expiresAt, sessionData, featureFlags, uploadRatePerMinute, backoffBase, backoffStepDuration)
    }

    override fun onPlaybackSpeedSelected(selected: PlaybackSpeed) {}

    override fun perform() {}

    override fun onEvent(code: Int, payload: Any?) {}

    /**
     * Runs the schema change chosen by `variant`. Each statement goes through
     * `SQLiteInstrumentation.execSQL` in the order written.
     */
    override fun migrate(database: SQLiteDatabase) {
        when (variant) {
            9 -> {}
            // Rebuilds `anrs_table` through a temporary table, because SQLite's ALTER TABLE cannot
            // add this column with its default in place. The copy has to run before the DROP, or
            // every stored ANR row would be lost.
            10 -> {
                SQLiteInstrumentation.execSQL(database, "Alter TABLE session_table ADD COLUMN production_usage TEXT")
                SQLiteInstrumentation.execSQL(
                    database,
                    "CREATE TABLE IF NOT EXISTS anrs_table_temp ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\")"
                )
                // The column list omits `long_message`, so copied rows take that column's declared
                // default.
                SQLiteInstrumentation.execSQL(
                    database,
                    "INSERT INTO anrs_table_temp(anr_id,anr_main_thread_data,anr_rest_of_threads_data,anr_upload_state,temporary_server_token,state) SELECT anr_id,anr_main_thread_data,anr_rest_of_threads_data,anr_upload_state,temporary_server_token,state FROM anrs_table"
                )
                SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS anrs_table")
                // After the rename, the new table keeps the old name, so queries against
                // `anrs_table` work unchanged.
                SQLiteInstrumentation.execSQL(database, "ALTER TABLE anrs_table_temp RENAME TO anrs_table")
            }
            else -> {
                // Adds the same two columns to `apm_network_log` and `dangling_apm_network_log` so
                // that both tables keep one schema. Existing rows read 0 for
                // `client_side_error_code` and null for `grpc_method_name`.
                SQLiteInstrumentation.execSQL(
                    database,
                    "ALTER TABLE apm_network_log ADD COLUMN client_side_error_code INTEGER DEFAULT 0"
                )
                SQLiteInstrumentation.execSQL(database, "ALTER TABLE apm_network_log ADD COLUMN grpc_method_name TEXT")
                SQLiteInstrumentation.execSQL(
                    database,
                    "ALTER TABLE dangling_apm_network_log ADD COLUMN client_side_error_code INTEGER DEFAULT 0"
                )
                SQLiteInstrumentation.execSQL(
                    database,
                    "ALTER TABLE dangling_apm_network_log ADD COLUMN grpc_method_name TEXT"
                )
            }
        }
    }

    private fun skipMigration(database: SQLiteDatabase) {}

    override fun onSeekBackward(positionMs: Long, interactionSource: String) {}

    /**
     * The comparison is null-tolerant: two nulls count as equal, and otherwise the result is
     * `equals` on the first argument.
     */
    override fun test(first: Any, second: Any): Boolean = ObjectHelper.equals(first, second)

    /**
     * Returns a new `Request` rather than changing the incoming one. Method, endpoint and body
     * pass through unchanged, and the header and param maps are fresh copies.
     */
    override fun intercept(request: Request): Request {
        val defaultHeaders = buildMap {
            put("IBG-SDK-VERSION", "19.9.1")
            put("IBG-OS", "android")
            put("IBG-PLATFORM", "android")
        }
        val headers = LinkedHashMap<String, String>()
        val params = LinkedHashMap<String, Any>()
        val method = request.method
        val endpoint = request.endpoint
        // The SDK's default headers go first so that the request's own headers override them.
        headers.putAll(defaultHeaders)
        // If the request already carries an `IBG-OS` header, its value replaces the default
        // because it is put later. Every default key the request lacks is added.
        headers.putAll(request.headers)
        params.putAll(request.params)
        val body = request.body
        // `toMap()` makes read-only snapshots, so later changes to the local maps cannot reach the
        // returned request.
        return Request(method, endpoint, headers.toMap(), params.toMap(), body)
    }

    companion object {
        /**
         * Builds the navigation arguments for opening an article inside a collection. Nullable
         * arguments are still written under their keys with null values, so a reader sees the key
         * even when no value was given.
         */
        @JvmStatic
        fun buildArticleCollectionParams(
            childPosition: Int = 0,
            parentPosition: Int = 0,
            articleIndex: Int? = null,
            articleType: String = "article",
            symeZaData: SymeZaData,
            collectionId: String? = null,
            collectionType: CollectionType,
            collectionTypeAnalytics: String? = null,
            collectionTitle: String? = null,
            navigationTopicTitle: String? = null,
            navigationTopicPosition: Int? = null,
            playlistBehaviorType: String,
            pagerSessionId: String?,
            editionDataPublished: String? = null,
            showPagination: Boolean = false,
            offScreenPageLimit: Int = 1,
            topicTagId: String? = null,
            articleRecommenderMetadata: BoundingBox? = null,
            articleUnexpectedReadsMetadata: ExtendedBoundingBox? = null
        ): Bundle = k4_2.g(
            "param_collection_type" to collectionType.value,
            "param_collection_type_analytics" to collectionTypeAnalytics,
            "param_playlist_behavior_type" to playlistBehaviorType,
            "param_collection_id" to collectionId,
            "param_article_load_data" to symeZaData,
            "param_collection_title" to collectionTitle,
            "param_navigation_topic_title" to navigationTopicTitle,
            "param_navigation_topic_position" to navigationTopicPosition,
            "param_collection_ad_article_type" to articleType,
            "param_collection_child_position" to childPosition,
            "param_collection_parent_position" to parentPosition,
            "param_pager_session_id" to pagerSessionId,
            "param_show_pagination" to showPagination,
            "param_article_index" to articleIndex,
            "param_edition_data_published" to editionDataPublished,
            "is_article_flow_from_home" to true,
            "off_screen_page_limit" to offScreenPageLimit,
            "param_topic_tag_id" to topicTagId,
            "param_article_recommender_metadata" to articleRecommenderMetadata,
            "param_article_unexpected_reads_metadata" to articleUnexpectedReadsMetadata,
            "param_content_tag_collection" to "save"
        )

        @JvmStatic
        fun stripBrackets(result: String): String = result.replace("\\[".toRegex(), "").replace("]".toRegex(), "")

        /**
         * Returns true only when the launch succeeded. An `ActivityNotFoundException` is logged
         * and turned into false (or code 6 on the overlay path) instead of being thrown.
         */
        @JvmStatic
        fun launchIntent(
            context: Context,
            intent: Intent,
            callback: LaunchCallback?,
            emitter: LaunchListener?,
            fromLauncherOverlay: Boolean,
            info: rd0_2?,
            gmsgId: String?,
            tabId: Bundle?
        ): Boolean {
            val intentUri: Int
            // The overlay path opens the intent's data URI in a custom tab. It reports the integer
            // result code to `emitter` and treats only code 5 as success.
            if (fromLauncherOverlay) {
                val data = intent.data
                intentUri = try {
                    // `also` runs `callback.onLaunched` only after `openCustomTab` returns. When
                    // the call throws, the callback is skipped and the code becomes 6.
                    AdServices.instance.util.openCustomTab(context, data, tabId).also {
                        callback?.onLaunched()
                    }
                } catch (e: ActivityNotFoundException) {
                    val logLevel = AdLog.logLevel
                    AdErrorLog.error(e.message)
                    6
                }
                emitter?.onCustomTabResult(intentUri)
                return intentUri == 5
            }
            return try {
                val str = "Launching an intent: ${intent.toURI()}"
                AdLog.debug(str)
                // The flag read from `AdsSettings` decides whether `info` and `gmsgId` go along
                // with the launch. The cast assumes the stored flag value is a Boolean.
                val chromeTabExtras = AdsSettings.instance.flags.read(ol_2.Ie) as Boolean
                if (chromeTabExtras) {
                    val util = AdServices.instance.util
                    AdUtil.launchWithInfo(context, intent, info, gmsgId)
                } else {
                    val util = AdServices.instance.util
                    AdUtil.launch(context, intent)
                }
                // Both callbacks fire only after the launch call returns without throwing. On
                // failure, `emitter` receives false and `callback` is not called.
                callback?.onLaunched()
                emitter?.onIntentLaunched(true)
                true
            } catch (e: ActivityNotFoundException) {
                val logLevel = AdLog.logLevel
                AdErrorLog.error(e.message)
                emitter?.onIntentLaunched(false)
                false
            }
        }

        @JvmStatic
        fun launchOverlayIntent(
            context: Context,
            data: LaunchIntentData?,
            callback: LaunchCallback?,
            emitter: LaunchListener?,
            info: rd0_2?,
            gmsgId: String?
        ): Boolean {
            if (data == null) {
                val logLevel = AdLog.logLevel
                AdErrorLog.error("No intent data for launcher overlay.")
                return false
            }
            ol_2.a(context)
            val intent = data.intent
            if (intent != null) return launchIntent(
                context,
                intent,
                callback,
                emitter,
                data.fromLauncherOverlay,
                info,
                gmsgId,
                data.extras
            )
            // From here the intent is assembled by hand, so `data.url` becomes mandatory.
            val intent2 = Intent()
            val url = data.url
            if (TextUtils.isEmpty(url)) {
                val logLevel = AdLog.logLevel
                AdErrorLog.error("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType2 = data.mimeType
            // `setDataAndType` is used when a MIME type is present because calling `setData` and
            // `setType` separately would let each one clear the other.
            if (!TextUtils.isEmpty(mimeType2)) {
                intent2.setDataAndType(Uri.parse(url), mimeType2)
            } else {
                intent2.setData(Uri.parse(url))
            }
            intent2.setAction("android.intent.action.VIEW")
            val packageName = data.packageName
            if (!TextUtils.isEmpty(packageName)) {
                intent2.setPackage(packageName)
            }
            val packageName2 = data.componentName
            if (!TextUtils.isEmpty(packageName2)) {
                // The component name must look like "package/class". With `limit = 2`, "pkg/cls/x"
                // splits into "pkg" and "cls/x", while "pkg" alone gives one part and aborts.
                val splitResult = packageName2!!.split("/", limit = 2)
                if (splitResult.size < 2) {
                    val logLevel = AdLog.logLevel
                    AdErrorLog.error("Could not parse component name from open GMSG: $packageName2")
                    return false
                }
                intent2.setClassName(splitResult[0], splitResult[1])
            }
            val flagString = data.flags
            if (!TextUtils.isEmpty(flagString)) {
                // A non-numeric flag string is logged and becomes 0. `addFlags(0)` then leaves the
                // intent's flags unchanged instead of failing the launch.
                val flag: Int = try {
                    flagString!!.toInt()
                } catch (e: NumberFormatException) {
                    val logLevel = AdLog.logLevel
                    AdErrorLog.error("Could not parse intent flags.")
                    0
                }
                intent2.addFlags(flag)
            }
            val w5 = ol_2.w5
            val settings = AdsSettings.instance
            // The two settings are checked in order, and the first one wins. When it is true, the
            // extras added under the second setting are never applied, even if that setting is
            // also true.
            if (settings.flags.read(w5) as Boolean) {
                intent2.addFlags(268435456)
                intent2.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else {
                val v5 = ol_2.v5
                if (settings.flags.read(v5) as Boolean) {
                    val util = AdServices.instance.util
                    AdUtil.addCustomTabsExtras(context, intent2)
                }
            }
            return launchIntent(context, intent2, callback, emitter, data.fromLauncherOverlay, info, gmsgId, data.extras)
        }

        @JvmStatic
        fun buildSessionBatches(
            maxBatchSize: Int,
            sessions: List<CoreSession>?
        ): ArrayList<SessionsBatchDTO> {
            val result = ArrayList<SessionsBatchDTO>()
            val batches: List<List<CoreSession>> = if (sessions.isNullOrEmpty()) emptyList()
            else ListUtils.chunk(sessions, max(1, maxBatchSize), ArrayList<List<CoreSession>>())

            for (batch in batches) {
                when (batch.size) {
                    0 -> result.add(SessionMapper.toDTO(emptyMap(), emptyList()))

                    // A single session has nothing to share, so it is mapped whole without the
                    // comparison below.
                    1 -> result.add(
                        SessionMapper.toDTO(
                            SessionMapper.toRemoteEntity(
                                batch[0]
                            )
                        )
                    )

                    else -> {
                        // The first session is the reference: a field is common only if every
                        // other session has a declared field with the same name and an equal
                        // value.
                        val primary = batch[0]
                        val restOfBatch = batch.subList(1, batch.size)

                        // Fields whose value is the same in every session of the batch are sent once.
                        val commonPrimaryFields: MutableMap<String?, Any?> = HashMap()

                        // Only fields annotated with `RemoteField` take part. Reflection requires
                        // `isAccessible` before private fields can be read.
                        for (field in primary.javaClass.declaredFields) {
                            field.isAccessible = true

                            if (field.getAnnotation(RemoteField::class.java) == null) continue

                            var isFieldEqualToAllPrimaries = true
                            for (other in restOfBatch) {
                                val errorHandler = ReflectionUtils.errorHandler
                                // A session class that lacks the field is handled through
                                // `ReflectionUtils.errorHandler`. That field is then treated as
                                // not common rather than aborting the batch.
                                val otherField: Field? = try {
                                    other.javaClass.getDeclaredField(field.name).also { it.isAccessible = true }
                                } catch (e: Exception) {
                                    (errorHandler.value as ErrorHandler).handle(e)
                                    null
                                }
                                if (otherField == null) {
                                    isFieldEqualToAllPrimaries = false
                                    break
                                }

                                val primaryValue = ReflectionUtils.readField(field, primary)
                                val otherValue = ReflectionUtils.readField(otherField, other)
                                // A null value on the first session never counts as common. For
                                // example, with three sessions whose field reads "android",
                                // "android" and "android", the field is hoisted; if the third
                                // reads "ios", it stays per session.
                                if (primaryValue == null || primaryValue != otherValue) {
                                    isFieldEqualToAllPrimaries = false
                                    break
                                }
                            }

                            if (!isFieldEqualToAllPrimaries) continue

                            // The map key comes from `k4_2.a` with the first session's
                            // `isUsersPageEnabled`, and the per-session loop below looks keys up
                            // the same way. Keys must match for the exclusion at
                            // `primaryOnlyFieldNames` to work.
                            val fieldName =
                                k4_2.a(
                                    field,
                                    primary.isUsersPageEnabled
                                )

                            val value = ReflectionUtils.readField(field, primary)
                            if (value != null) {
                                commonPrimaryFields[fieldName] = value
                            }
                        }

                        val remoteEntities: MutableList<SessionRemoteEntity> = ArrayList()

                        for (session in batch) {
                            // This is a live view of the common map's keys. It is only read here,
                            // so `commonPrimaryFields` is not altered.
                            val primaryOnlyFieldNames: MutableSet<String?> = commonPrimaryFields.keys

                            val sessionFields: MutableMap<String?, Any?> = HashMap()
                            for (field in session.javaClass.declaredFields) {
                                field.isAccessible = true

                                if (field.getAnnotation(RemoteField::class.java) == null) continue

                                val fieldName =
                                    k4_2.a(
                                        field,
                                        session.isUsersPageEnabled
                                    )

                                // Hoisted fields are left out of each session's own map, so a
                                // common value is sent once per batch instead of once per session.
                                if (fieldName in primaryOnlyFieldNames) continue

                                val value = ReflectionUtils.readField(field, session)
                                // Null values are left out, so a field that is null on a session
                                // is absent from that session's entity rather than sent as null.
                                if (value != null) {
                                    sessionFields[fieldName] = value
                                }
                            }

                            remoteEntities.add(
                                SessionMapper.toRemoteEntity(
                                    session.id,
                                    sessionFields
                                )
                            )
                        }

                        result.add(SessionMapper.toDTO(commonPrimaryFields, remoteEntities))
                    }
                }

                // The DTO just added takes `productionUsage` from the last session of its batch.
                // For a batch of sessions A, B and C, C's value is used.
                if (batch.isNotEmpty()) {
                    result[result.size - 1].productionUsage = batch[batch.size - 1].productionUsage
                }
            }
            return result
        }

        @JvmStatic
        fun spansToJson(spans: List<CustomSpan>?): JSONArray? {
            if (spans.isNullOrEmpty()) {
                return null
            }

            try {
                val spansArray = JSONArray()
                for (span in spans) {
                    val spanObj = JSONObject()
                    spanObj.put("n", span.name)
                    spanObj.put("st", span.startTime)
                    spanObj.put("dmus", span.durationMicros)
                    spansArray.put(spanObj)
                }
                return spansArray
            } catch (e: Exception) {
                AppDependencies.getApmLogger().logSdkError("Error mapping custom spans")
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun attachStateUri(context: Context, reportBuilder: ReportState, stateFile: File?) {
            val timeStampedFile = AppHelpers.createTimestampedFile(stateFile, "anr_state")
            reportBuilder.stateUri =
                StateFileWriter(timeStampedFile, reportBuilder.getStateSnapshot()).write(context) as Uri?
        }

        @JvmStatic
        fun addAttachments(context: Context, report: AnrReport) {
            // A null or empty attachment map returns at once, leaving the report's attachments as
            // they were.
            val untrimmedAttachments = AppUtilsKt.getCachedAttachmentsMap()
            if (untrimmedAttachments == null || untrimmedAttachments.size < 1) return
            for (entry in untrimmedAttachments.entries) {
                //copy file
                val copiedFileUri = AppUtilsKt.copyAttachmentFile(context, entry.key, entry.value)

                // Attachments whose copy returned null are skipped silently, so one failed copy
                // does not stop the rest.
                if (copiedFileUri != null) {
                    report.attachments.add(copiedFileUri, AttachmentType.ATTACHMENT_FILE, false)
                }
            }
        }

        @JvmStatic
        fun addVisualUserSteps(report: AnrReport, context: Context, videoFile: File?) {
            if (videoFile == null) return
            val reportId = report.id
            val epicReportFile: File = AppHelpers.createCrashReportFile(context, "ANR", reportId)
            val videoPathToDelete =
                AppHelpers.createIncidentFiles(context, reportId, epicReportFile, videoFile)

            // The pair's first value is the path to attach, and its second is passed through as
            // the Boolean argument of `add`. No attachment is added when the path is null.
            if (videoPathToDelete.first != null) {
                report.attachments.add(
                    Uri.parse(videoPathToDelete.first as String),
                    AttachmentType.VISUAL_USER_STEPS,
                    (videoPathToDelete.second as Boolean)
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun createAnrReport(
            context: Context,
            lastANRFile: FileInputStream,
            launchTimeState: ReportState,
            eventsTrackerState: EventsTrackerState,
            anr: AnrInfo
        ): AnrReport {
            val isBackgroundANR = anr.isBackground
            val defaultANRModel = "ANRError: Application Not Responding for at least 5000 ms."
            //Get Default ANR model.
            val anrModel = anr.message
                .takeIf { (it?.trim()?.isNotEmpty() == true) }
                ?: defaultANRModel

            // Background ANRs always get the fixed background title, whatever message was
            // recorded. Foreground ones use the message or the default.
            val defaultTitle =
                if (isBackgroundANR) "An ANR is detected while the app is in the background."
                else anrModel

            val type =
                if (isBackgroundANR) StorageType.BG_ANR
                else StorageType.ANR

            val anrInfo: Pair<JSONObject, JSONArray> =
                AnrTraceParser.parseAnrTrace(lastANRFile, defaultTitle)

            val timeOfReport = System.currentTimeMillis().toString()

            val report = AnrReport(
                timeOfReport,
                anrInfo.first.toString(),
                anrInfo.second.toString(),
                defaultTitle,
                launchTimeState,
                eventsTrackerState
            ).also {
                // `detail` and `type` are set on the new report before it is inspected further, so
                // later steps see the background or foreground type.
                it.detail = anr.detail
                it.type = type
            }
            val reportJSonMetaData = report.state
            if (reportJSonMetaData != null) {
                // The status string follows the type chosen above: `BG_ANR` gives "background",
                // anything else "foreground".
                reportJSonMetaData.appStatus =
                    if (type == StorageType.BG_ANR) "background" else "foreground"

                addVisualUserSteps(report, context, anr.videoFile)
                val stateFile: File =
                    AppHelpers.createCrashReportFile(context, "ANR", timeOfReport)
                attachStateUri(context, reportJSonMetaData, stateFile)
            }

            addAttachments(context, report)
            return report
        }

        /**
         * Create JsonObject and JsonArray from the thread trace, create the report and return it
         * @param eventsTrackerState: data of events tracker [EventsTrackerState]
         * @param threadInfo: thread trace stack
         * @param message: message stored on the report
         * @return [AnrReport] or null if the application context is null
         * */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun buildLiveAnrReport(
            eventsTrackerState: EventsTrackerState,
            threadInfo: String,
            message: String
        ): AnrReport? {
            val appContext = AppContextHolder.getContext()
            if (appContext == null) {
                val errorMessage =
                    "Couldn't create a new instance of ANR due to a null context."
                SdkLogger.logError("BELMETOR-CR", errorMessage)
                return null
            }
            //Get Default ANR model.
            val defaultANRModel = "ANRError: Application Not Responding for at least 5000 ms."
            // The parser gets the default thread filter together with the default message and the
            // caller's trace. The caller's `message` is used only as the report title.
            val defaultThreadInfo = ThreadsFilter.DEFAULT
            val reportDetails = AnrErrorDetails(defaultANRModel, threadInfo)
            //Collecting essential information
            val stackTrace = ThreadsParser(defaultThreadInfo, reportDetails)
            val parsingResultMainThread = stackTrace.mainThreadData.toString()
            val parsingResultRestOfThreads = stackTrace.restOfThreadsData.toString()
            val timeOfReport: String = System.currentTimeMillis().toString()
            val launchId = ReportState.create(appContext)
            val liveAnrReport =
                AnrReport(
                    timeOfReport,
                    parsingResultMainThread,
                    parsingResultRestOfThreads,
                    message,
                    launchId,
                    eventsTrackerState
                )

            liveAnrReport.state?.let { jsonMetaData ->
                jsonMetaData.appStatus = "foreground"
                //Append user events crash
                val context = AppContextHolder.getContext()
                // User events are attached only when a context is available, memory is not low and
                // the user-events feature is enabled; otherwise the field is left as it was.
                if (context != null &&
                    !AppUtils.isLowMemory(context) && AppUtilsKt.getFeature("USER_EVENTS") == EnabledState.ENABLED
                )
                    try {
                        jsonMetaData.userEvents = UserEventsSerializer.toJsonArray(
                            LogManager.getInstance().getRecentLogs(jsonMetaData.userEventsLimit)
                        ).toString()
                    } catch (e: JSONException) {
                        val logMessage = "Got error while parsing user events logs"
                        SdkLogger.logErrorWithThrowable(
                            "BELMETOR-CR",
                            logMessage,
                            e
                        )
                    }
                SdkTheme.getInstance()
                SdkTheme.prepare()
                jsonMetaData.experiments =
                    ExperimentsStore.getInstance().experiments?.joinToString(separator = ", ") ?: ""
                if (AppUtilsKt.getFeature("USER_DATA") == EnabledState.ENABLED) {
                    SdkTheme.getInstance()
                    jsonMetaData.userData = SdkTheme.getUserData()
                }
                if (AppUtilsKt.getFeature("INSTABUG_LOGS") == EnabledState.ENABLED)
                    jsonMetaData.belmetorLogs = LogsCollector.getBelmetorLogsJson()
                // The config JSON is stored before `MetadataUpdater` runs, so the update sees the
                // fields set above it.
                jsonMetaData.configJson = GlanceUtilsKt.currentConfigJson()

                if ((FeaturesProvider.get() as CrashFeatures).isSessionProfilerEnabled())
                    jsonMetaData.sessionProfilerData = ServiceLocator.getSessionProfiler().getSnapshot()

                MetadataUpdater.updateJsonMetadata(jsonMetaData)

                // Visual user steps need screen recording enabled. They use the recorder's current
                // video file, and `addVisualUserSteps` ignores a null file.
                if ((FeaturesProvider.get() as CrashFeatures).isScreenRecordingEnabled()) {
                    val recordAttachments = ConfigHolder.instance
                    ReportingHelper.addVisualUserSteps(
                        liveAnrReport,
                        appContext,
                        ServiceLocator.getScreenRecorder().getVideoFile()
                    )
                }

                SdkTheme.getInstance()
                SdkTheme.prepare()
                // The state is filled before `attachStateUri`, because that call writes
                // `getStateSnapshot()` to disk and fields set afterwards would be missing from the
                // file.
                StateFiller.fill(jsonMetaData, DefaultStateFields())
                attachStateUri(
                    appContext,
                    jsonMetaData,
                    AppHelpers.createCrashReportFile(
                        appContext,
                        "ANR",
                        liveAnrReport.id,
                    )
                )
            }

            // Cached attachments are added even when the report has no state, matching
            // `createAnrReport`.
            addAttachments(appContext, liveAnrReport)

            return liveAnrReport
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseChannelType(value: JsonValue): ChannelType {
            // `Locale.ROOT` keeps lowercasing independent of the device language. Input "Foo" is
            // compared as "foo" against each `ChannelType` value.
            val channelTypeName = value.requireString().lowercase(Locale.ROOT)
            // An unknown name throws `JsonException` carrying the lowercased name, never a default
            // type.
            return ChannelType.all.firstOrNull { it.value == channelTypeName }
                ?: throw JsonException("invalid channel type $channelTypeName", 0)
        }

        @JvmStatic
        fun resolveTopicSelection(params: ShowFilterParams): FilterResult {
            val availableTopics = (params.chips ?: emptyList())
                .filter { !it.id.isNullOrBlank() && !it.title.isNullOrBlank() }

            val playlist = (params.items ?: emptyList())
                .filter { !it.id.isNullOrBlank() && !it.url.isNullOrBlank() }

            val filterItems = playlist.distinctBy { it.id.orEmpty().trim() }

            // The first chip flagged as selected wins; if none is flagged, the first chip is used.
            // With no chips the result is null.
            val selectedTopicId = availableTopics.firstOrNull { it.isSelected == true }?.id
                ?: availableTopics.firstOrNull()?.id

            // The requested chip id is kept only if it exactly matches a valid chip id; an unknown
            // id falls back to `selectedTopicId`.
            val defaultTopicId = params.selectedChipId?.takeIf { id -> availableTopics.any { it.id == id } }
                ?: selectedTopicId

            val filteredByTopic = availableTopics.firstOrNull { it.id == defaultTopicId }?.let { topic ->
                val topicId = topic.id.orEmpty().trim()
                val topicLabel = topic.title.orEmpty().trim()

                // A chip whose id or title is "all", in any case, keeps every item unfiltered.
                if (topicId.equals("all", ignoreCase = true) || topicLabel.equals("all", ignoreCase = true)) {
                    filterItems
                } else {
                    filterItems.filter { item ->
                        val publicationId = item.showId?.trim()
                        // Items with a `showId` match on the trimmed, case-insensitive chip id
                        // only. Items without one match when any of their topics equals the chip
                        // title, so an item with topics [" News "] matches the chip titled "news".
                        if (!publicationId.isNullOrEmpty()) {
                            publicationId.equals(topicId, ignoreCase = true)
                        } else {
                            item.topics.orEmpty().any { it.trim().equals(topicLabel, ignoreCase = true) }
                        }
                    }
                }
            } ?: filterItems

            return FilterResult(defaultTopicId, selectedTopicId, availableTopics, filterItems, filteredByTopic)
        }

        @JvmStatic
        fun filterPaywallBenefits(
            productBenefitsConfigList: List<PaywallRemoteProductConfig>,
            textMapper: Map<String, String>,
            paywallTags: Set<String>
        ): List<String> {
            val applicableProductBenefits = productBenefitsConfigList.filter { productBenefits ->
                val productPaywallTags = productBenefits.tags.split(".").toSet()
                paywallTags.containsAll(productPaywallTags)
            }

            val sortedBenefits = buildMap {
                applicableProductBenefits.forEach { applicableProduct ->
                    applicableProduct.benefits
                        .filter { it.id.toIntOrNull() != null }
                        .forEach { benefit ->
                            val text = benefit.text
                            val benefitId = Integer.parseInt(benefit.id)
                            // A later product's benefit with the same id replaces the earlier
                            // text, and a null text removes that id even if an earlier product set
                            // it.
                            if (text != null) {
                                put(
                                    benefitId,
                                    if (text.isNotEmpty() && textMapper.isNotEmpty())
                                        Regex(
                                            textMapper.keys.sortedWith(compareByDescending { it.length })
                                                .joinToString(separator = "|") { key ->
                                                    Regex.escape(key)
                                                }
                                        ).replace(text) { match ->
                                            textMapper[match.value] ?: match.value
                                        }
                                    else text
                                )
                            } else {
                                remove(benefitId)
                            }
                        }
                }
            }.toSortedMap().values

            return sortedBenefits.toList()
        }

        @JvmStatic
        fun buildCollectionParams(
            collectionType: CollectionType,
            symeZaData: SymeZaData,
            adArticleType: AdArticleType = AdArticleTypes.DEFAULT,
            playlistBehaviorType: String,
            collectionTitle: String? = null,
            collectionTypeAnalytics: String? = null
        ): Bundle = k4_2.g(
            "param_collection_type" to collectionType.value,
            "param_playlist_behavior_type" to playlistBehaviorType,
            "param_article_load_data" to symeZaData,
            "param_collection_ad_article_type" to adArticleType.value,
            "param_collection_title" to collectionTitle,
            "param_collection_type_analytics" to collectionTypeAnalytics,
            "param_epaper_edition_id" to null
        )
    }
}
