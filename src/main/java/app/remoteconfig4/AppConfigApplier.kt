/*
 * Holds six untyped slots that each method casts to the type it needs, so one instance can serve
 * several roles, depending on how its callers filled those slots. The roles are form-feed
 * validation, remote APM settings written to a preferences store, segment query interpretation,
 * envelope delivery outcomes, playback period tracking, and drawable tint lookup. The form
 * constructor wires a feed, a clock, a sleeper and a coroutine scope, and may start validation at
 * once. The other constructors only store arguments or leave the slots null. The apply*Config
 * methods write parsed JSON through the store's editor, and fall back to the disable/clear helpers
 * and queued cleanup tasks when a section is missing or switched off.
 */
package app.remoteconfig4

import ai.belmetor.apm.NetworkCleanupRunnable
import ai.belmetor.apm.NetworkLogsRunnable
import ai.belmetor.bug.BugReportBuilder
import ai.belmetor.library.networkv2.service.synclogs.SyncLogKeyProvider
import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaCrypto
import android.media.MediaFormat
import android.text.format.DateUtils
import android.view.Surface
import ai.belmetor.apm.NetworkLogCleaner
import apmlog.ApmLogger
import apmservices.ApmServiceLocator
import apmsettings.ApmSettingsStore
import callback.AppContext
import appholder.AppHolder
import apptasks.AppLaunchCleanupTask
import asyncjobs.AsyncValidationJob
import app.api.RequestCallback
import codec.CodecInfo
import codeccontrol.CodecController
import colorres.ColorLists
import colors.ColorBlend
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.measurement.a4_2
import com.urbanairship.UALog
import coroutinesupport.CoroutineBuilders
import diagnostics.Diagnostics
import dispatchers.MainDispatcherRef
import envelopequeue.EnvelopeQueue
import envelopes.Envelope
import envelopes.EnvelopeDelivery
import envelopes.EnvelopeId
import executors.SerialExecutor
import fileutil.FileTimes
import formactions.FeedReducer
import formfields.AsyncValidation
import formfields.FormField
import formfields.PendingStatus
import formfields.SyncValidation
import formreducers.FieldUpdateReducer
import forms.FieldFlagReducer
import forms.FormFeed
import forms.FormReducers
import forms.FormValidity
import forms.TokenInjector
import formvalidation.ValidationMode
import fragmenttasks.FragmentSpansTask
import frozen.FrozenList
import frozen.FrozenMap
import frozen.FrozenMaps
import hashing.Hashes
import hybridconfig.HybridNetworkConfig
import jsonvalues.ValueCoercer
import launchtasks.LaunchTypeCleanupTask
import logging.LogSink
import maputil.MapMerge
import mediautil.MediaUtil
import org.json.JSONException
import org.json.JSONObject
import outcomes.TransportOutcome
import playback.PlaybackPeriod
import playback.PlaybackPlayer
import playback.PlaybackTimeline
import playback.TrackFormat
import playbackqueue.PeriodKey
import preferences.SharedPreferencesEditorWrapper
import querystate.MergePrecedence
import querystate.MergeScope
import project.serialization.QueryState
import querystate.StateMerger
import queueops.EnvelopeQueueOps
import ratelimit.RateLimiter
import retrypolicy.RetryPolicy
import sanitization.NetworkSanitizationConfig
import sanitization.SanitizationDefaults
import scopes.ScopeHandle
import segmentevents.SegmentEvent
import segments.InterpretationResult
import segments.QueryDefinition
import segments.QueryRecord
import project.serialization.QueryResult
import segments.SegmentLambdas
import segments.SegmentProperties
import sequenceops.SequenceOps
import shared.FieldUpdateCallback
import shared.FrozenMapBuilder
import telemetry.TelemetryTracker
import timekeeping.Clock
import timekeeping.Sleeper
import timing.Span
import timing.SpanUnit
import tint.DrawableManager
import tint.ThemeColors
import tint.TintFilters
import transport.ClientError
import transport.DelayedRetryTask
import transport.DeliverySuccess
import transport.EnvelopeStatus
import transport.PartialRetryTask
import transport.RateLimitPolicy
import app.retry2.RateLimited
import app.retry2.RetryableError
import app.stream.TransportConfig
import transportlog.TransportLog
import userstate.UserSyncStore
import validationjobs.ValidationJob
import java.io.File
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.suspendCoroutine

/**
 * As a RequestCallback, onResult logs its argument as an exception, and onParsed stamps an upload
 * time and deletes a file that was not modified today.
 */
class AppConfigApplier : RequestCallback<Any?, Any?> {
  /**
   * The slots are typed Any? because their content depends on the caller. A cast to the wrong type
   * throws ClassCastException at the point of use. source is a FormFeed for validation, an
   * ApmSettingsStore for the apply and disable methods, an EnvelopeQueue for transport, a
   * UserSyncStore for the user checks, and a map of query definitions for interpretQuery.
   */
  @JvmField var source: Any? = null
  /**
   * Depending on the method, values holds the parent feed, a NetworkSanitizationConfig, the
   * query-id to checksum map, the FrozenList of queued periods, the RateLimiter, the first
   * drawable-id array used by getTintList, or a raw uuid for isSyncedUuid.
   */
  @JvmField var values: Any? = null
  /**
   * Depending on the method, clock holds a Clock, the event-name to query-ids map, the FrozenMap
   * of cached period timelines rebuilt by dispatchChanges, a TransportConfig, or a raw email for
   * hasSanitizedUser.
   */
  @JvmField var clock: Any? = null
  /**
   * helper holds the Sleeper used by suspendSelf, the LogSink used for transport logging, or a
   * PeriodKey considered by dispatchChanges.
   */
  @JvmField var helper: Any? = null
  /**
   * scope holds the validation ScopeHandle, the TelemetryTracker used for transport reports, a
   * PeriodKey, or a drawable-id array for getTintList.
   */
  @JvmField var scope: Any? = null
  /**
   * dispatcher holds the feed root, the value handleOutcome passes to Diagnostics.nowMillis, a
   * PeriodKey, or the third drawable-id array for getTintList.
   */
  @JvmField var dispatcher: Any? = null

  /**
   * Sets up the validation role. source must be assigned before getFetchMode runs below, because
   * that method reads the feed's root state from source.
   */
  constructor(feed: FormFeed, parentFeed: FormFeed?) {
    val validationDispatcher = MainDispatcherRef.dispatcher
    source = feed
    values = parentFeed
    clock = Clock.DEFAULT_CLOCK
    helper = Sleeper.DEFAULT
    // A supervisor job in the scope lets one failing validation coroutine fail without cancelling
    // the others launched into the same scope.
    val validationScope = CoroutineBuilders.scopeOf(validationDispatcher.plus(CoroutineBuilders.supervisorJob()))
    scope = validationScope
    dispatcher = feed.root
    // In IMMEDIATE mode a detached validation job starts while the constructor is still running.
    // The caller does not wait for it.
    if (getFetchMode() == ValidationMode.IMMEDIATE) {
      CoroutineBuilders.launchDetached(validationScope, null, null, ValidationJob(this, null, 19), 3)
    }
  }

  /**
   * Stores the codec setup arguments in the six slots in order. None of them is checked for null.
   */
  constructor(
    codecInfo: CodecInfo?,
    mediaFormat: MediaFormat?,
    format: TrackFormat?,
    surface: Surface?,
    crypto: MediaCrypto?,
    codecController: CodecController?,
  ) {
    source = codecInfo
    values = mediaFormat
    clock = format
    helper = surface
    scope = crypto
    dispatcher = codecController
  }

  constructor()

  /**
   * Writes the off state and the default limits of 200 per request and 1000 stored.
   * loadPreferences is called before every write, and each write is skipped silently when editor
   * is null because of the ?. chain.
   */
  fun disableColdLaunches() {
    val store = source as ApmSettingsStore
    store.loadPreferences()
    store.editor?.putBoolean("LAUNCHES_ENABLED", false)?.apply()
    store.loadPreferences()
    store.editor?.putLong("COLD_LAUNCHES_PER_REQUEST_LIMIT", 200L)?.apply()
    store.loadPreferences()
    store.editor?.putLong("COLD_LAUNCHES_STORE_LIMIT", 1000L)?.apply()
  }

  /**
   * Looks the identifier up among the children of the current feed state. It returns null when no
   * child has that key.
   */
  fun getFieldByIdentifier(identifier: String): FormField? {
    return (source as FormFeed).state.value.children[identifier]?.field
  }

  /**
   * Does for hot launches what disableColdLaunches does for cold ones, with the same 200 and 1000
   * defaults.
   */
  fun disableHotLaunches() {
    val store = source as ApmSettingsStore
    store.loadPreferences()
    store.editor?.putBoolean("HOT_LAUNCHES_ENABLED", false)?.apply()
    store.loadPreferences()
    store.editor?.putLong("HOT_LAUNCHES_PER_REQUEST_LIMIT", 200L)?.apply()
    store.loadPreferences()
    store.editor?.putLong("HOT_LAUNCHES_STORE_LIMIT", 1000L)?.apply()
  }

  /**
   * Turns network capture off both in the in-memory flag and in stored preferences. It also resets
   * the limits to 200 and 1000, resets the attribute count to 5, and disables GraphQL and gRPC
   * capture.
   */
  fun disableNetworkLogs() {
    val store = source as ApmSettingsStore
    store.networkEnabled = false
    store.loadPreferences()
    store.editor?.putBoolean("NETWORK_ENABLED", false)?.apply()
    store.loadPreferences()
    store.editor?.putLong("NETWORK_LOGS_REQUEST_LIMIT", 200L)?.apply()
    store.loadPreferences()
    store.editor?.putLong("NETWORK_LOGS_CACHE_LIMIT", 1000L)?.apply()
    store.loadPreferences()
    store.editor?.putInt("NETWORK_LOGS_ATTRIBUTES_COUNT", 5)?.apply()
    store.loadPreferences()
    store.editor?.putBoolean("NETWORK_GRAPHQL_ENABLED", false)?.apply()
    store.loadPreferences()
    store.editor?.putBoolean("NETWORK_GRPC_ENABLED", false)?.apply()
    // The nullable cast lets a caller without a sanitization config skip the reset. Otherwise
    // sanitization is turned back on, the default keys are restored, spans are turned off and
    // native interception is turned on.
    val cfgProvider = values as NetworkSanitizationConfig?
    if (cfgProvider != null) {
      // Restore the sanitization defaults
      cfgProvider.sanitizationEnabled = true
      cfgProvider.sanitizeKeys = SanitizationDefaults.DEFAULT_KEYS
      cfgProvider.spansEnabled = false
      cfgProvider.nativeInterceptionEnabled = true
    }
  }

  /**
   * Clears screen loading and screen rendering both in memory and in preferences. It then resets
   * the frame limits and the UI trace limits to 200 per request and 1000 stored.
   */
  fun disableUiTraces() {
    val manager = source as ApmSettingsStore?
    if (manager != null) {
      manager.uiLoadingEnabled = false
      manager.loadPreferences()
      manager.editor?.putBoolean("UI_LOADING_ENABLED", false)?.apply()
      manager.loadPreferences()
      manager.editor?.putBoolean("END_SCREEN_LOADING_ENABLED", false)?.apply()
    }
    if (manager != null) {
      manager.fenvoVioEnabled = false
      manager.loadPreferences()
      manager.editor?.putBoolean("SCREEN_RENDERING_FEATURE_ENABLED", false)?.apply()
      manager.loadPreferences()
      manager.editor?.putLong("SLOW_FRAME_LIMIT_PER_REQUEST", 200L)?.apply()
      manager.loadPreferences()
      manager.editor?.putLong("FROZEN_FRAME_LIMIT_PER_REQUEST", 200L)?.apply()
      manager.loadPreferences()
      manager.editor?.putLong("SLOW_FRAME_STORE_LIMIT", 1000L)?.apply()
      manager.loadPreferences()
      manager.editor?.putLong("FROZEN_FRAME_STORE_LIMIT", 1000L)?.apply()
    }
    val logger = manager as ApmSettingsStore
    logger.loadPreferences()
    logger.editor?.putLong("KEY_UI_TRACE_LIMIT_PER_REQUEST", 200L)?.apply()
    logger.loadPreferences()
    logger.editor?.putLong("KEY_UI_TRACE_STORE_LIMIT", 1000L)?.apply()
  }

  /**
   * Unlike the other helpers, it removes the warm keys instead of writing defaults. Later reads
   * therefore get whatever default each getter passes, such as false at 499 and 521.
   */
  fun clearWarmLaunches() {
    val store = source as ApmSettingsStore
    store.loadPreferences()
    store.editor?.remove("WARM_APP_LAUNCH_ENABLED")?.apply()
    store.loadPreferences()
    store.editor?.remove("WARM_APP_LAUNCHES_PER_REQUEST_LIMIT")?.apply()
    store.loadPreferences()
    store.editor?.remove("WARM_APP_LAUNCHES_STORE_LIMIT")?.apply()
    store.loadPreferences()
    store.editor?.remove("END_WARM_APP_LAUNCH_ENABLED")?.apply()
  }

  /**
   * Runs a full validation first and returns null unless the form ends VALID. Otherwise the
   * coroutine stays suspended until the FeedReducer, which was handed the continuation, resumes it
   * with a pair.
   */
  suspend fun loadRemoteSegments(): Pair<*, *>? {
    if (!suspendSelf()) {
      return null
    }
    return suspendCoroutine<Pair<*, *>> { continuation ->
      (source as FormFeed).dispatch(FeedReducer(continuation, 11))
    }
  }

  /**
   * Chooses which queries to run from the mode and updates first-party segment membership for
   * entry and exit events. It then re-evaluates each chosen query against the event. A failure
   * inside interpretQuery is collected as a message rather than thrown.
   */
  fun interpretQueries(
    records: Map<String, QueryRecord>,
    overrides: Map<String, QueryState>,
    properties: SegmentProperties,
    event: SegmentEvent,
    mode: Int,
  ): InterpretationResult {
    // values maps a query id to its checksum, and clock maps an event name to the ids of the
    // queries listed for it.
    val checksums = values as Map<String, String>
    val errors = ArrayList<String>()
    val results = LinkedHashMap<String, QueryRecord>()
    val queriesByEvent = clock as Map<String, List<String>>
    // Ordinal 0 runs every query listed for the event name, 1 runs only those already present in
    // records, 2 runs the overridden ids that have a checksum, and 3 runs the queries listed under
    // three reserved "!" names. Any other ordinal throws.
    val queryIds: List<String> = when (BugReportBuilder.ordinalOf(mode)) {
      0 -> queriesByEvent[event.name] ?: emptyList()
      1 -> (queriesByEvent[event.name] ?: emptyList()).filter { records.containsKey(it) }
      2 -> overrides.keys.filter { checksums.containsKey(it) }.toList()
      3 -> buildList {
        addAll(queriesByEvent["!UpdateLookalikeModels"] ?: emptyList())
        addAll(queriesByEvent["!UpdateSecondPartyData"] ?: emptyList())
        addAll(queriesByEvent["!UpdateSoltaVan"] ?: emptyList())
      }
      else -> throw NoWhenBranchMatchedException()
    }
    // Only SegmentEntry and SegmentExit events read segment_number. toInt truncates, so a coerced
    // 12.7 becomes 12. A value that does not coerce leaves segmentNumber null and skips the
    // membership update.
    val isEntry = event.name == "SegmentEntry"
    var segmentNumber: Int? = null
    if (isEntry || event.name == "SegmentExit") {
      val rawNumber = event.valueAt(listOf("segment_number"))
      if (rawNumber != null) {
        val number = ValueCoercer.toDoubleOrNull(rawNumber)
        if (number != null) {
          segmentNumber = number.toInt()
        }
      }
    }
    // Rebuilds properties.data with a copied "1p" submap in which the segment number is true on
    // entry and false on exit. For example, exiting segment 12 puts "12" → false. flattened is
    // recomputed so it matches the new data.
    if (segmentNumber != null) {
      val data = properties.data
      properties.data = buildMap<String, Any?> {
        putAll(data)
        put("1p", buildMap<String, Any?> {
          // A missing "1p" entry starts from an empty map. A non-map value there throws
          // ClassCastException.
          putAll(data["1p"] as Map<String, Any?>? ?: emptyMap())
          put(segmentNumber.toString(), event.name == "SegmentEntry")
        })
      }
      properties.flattened = convertSegmentValues(properties.data)
    }
    for (queryId in queryIds) {
      // A query not yet in records starts from an empty state and a false result, but it needs a
      // checksum. Without one, the IllegalStateException escapes the whole call, because it is
      // thrown outside the try.
      var record = records[queryId] ?: run {
        val checksum = checksums[queryId] ?: throw IllegalStateException("No checksum found for id: $queryId")
        QueryRecord(checksum, QueryState.EMPTY, QueryResult(false), emptyMap())
      }
      // If interpretation fails, the previous or freshly built record is stored unchanged. Every
      // chosen id therefore appears in results.
      try {
        record = interpretQuery(this, event, properties, overrides, queryId, record)
      } catch (e: Throwable) {
        errors.add("Failed to interpret query $queryId, Got $e")
      }
      results[queryId] = record
    }
    // The results for the chosen ids are combined with the records that were not touched this
    // time, and the collected error messages go along with them.
    return InterpretationResult(MapMerge.plus(records, results), errors)
  }

  /**
   * Processes the events in order, and each event sees the records produced by the earlier ones.
   * With an empty list the result is an empty map rather than the input records, because only what
   * the per-event calls return is collected.
   */
  fun interpretQueries(
    records: Map<String, QueryRecord>,
    overrides: Map<String, QueryState>,
    properties: SegmentProperties,
    events: List<SegmentEvent>,
    mode: Int,
  ): InterpretationResult {
    val errors = ArrayList<String>()
    val result = LinkedHashMap<String, QueryRecord>()
    for (event in events) {
      val previous = MapMerge.plus(records, result)
      val interpreted = interpretQueries(previous, overrides, properties, event, mode)
      result.putAll(interpreted.results)
      errors.addAll(interpreted.errors)
    }
    return InterpretationResult(result, errors)
  }

  /**
   * Does nothing while the root form is disabled. Otherwise it dispatches the update with a
   * callback bound to key, and for async validation it starts the validation job in the scope
   * without waiting for it.
   */
  fun updateField(value: FormField, key: String) {
    val callback = FieldUpdateCallback(8, key, this)
    val feed = source as FormFeed
    if (!feed.root.state.value.isDisabled) {
      UALog.v("Updating field $value")
      feed.dispatch(FieldUpdateReducer(5, value, callback))
      val fieldValue = value.validation
      if (fieldValue is AsyncValidation) {
        CoroutineBuilders.launchDetached(scope as ScopeHandle, null, null, AsyncValidationJob(18, fieldValue, this, null), 3)
      }
    }
  }

  /**
   * Rebuilds the period-to-timeline map stored in clock. With an empty queue it adds the scope,
   * dispatcher and helper keys, skipping any key equal to one already added. With a non-empty
   * queue it adds every queued key, plus helper when helper is not queued.
   */
  fun dispatchChanges(timeline: PlaybackTimeline) {
    val input = FrozenMaps.builder()
    val queue = values as FrozenList
    if (queue.isEmpty()) {
      addIfPresent(input, scope as PeriodKey?, timeline)
      if (!Objects.equals(dispatcher as PeriodKey?, scope as PeriodKey?)) {
        addIfPresent(input, dispatcher as PeriodKey?, timeline)
      }
      if (!Objects.equals(helper as PeriodKey?, scope as PeriodKey?) && !Objects.equals(helper as PeriodKey?, dispatcher as PeriodKey?)) {
        addIfPresent(input, helper as PeriodKey?, timeline)
      }
    } else {
      for (i in 0 until queue.size) {
        addIfPresent(input, queue[i] as PeriodKey, timeline)
      }
      if (!queue.contains(helper as PeriodKey?)) {
        addIfPresent(input, helper as PeriodKey?, timeline)
      }
    }
    // The old map in clock is still read by addIfPresent while the new one is built. Only after
    // that does the new map replace it, so keys not added in this pass are dropped.
    clock = input.build(true)
  }

  /**
   * Dispatches a flag reducer that sets the given state for the field with this identifier.
   */
  fun refreshFieldStates(identifier: String, state: Boolean) {
    (source as FormFeed).dispatch(FieldFlagReducer(identifier, state, 0))
  }

  /**
   * Validates every field and reports whether the form is VALID afterwards. It returns false at
   * once, without dispatching anything, when the form is disabled.
   */
  suspend fun suspendSelf(): Boolean {
    val feed = source as FormFeed
    if (feed.root.state.value.isDisabled) {
      return false
    }
    // Validation is begun before the fields are collected, so the collected map reflects the state
    // after that reducer.
    feed.dispatch(FormReducers.beginValidation)
    val fields = feed.root.state.value.collectFields()
    // hasPending is computed before any fetch runs, so it reflects the fields that were pending at
    // the start.
    var hasPending = false
    if (!fields.isEmpty()) {
      for (entry in fields.entries) {
        if (entry.value.status is PendingStatus) {
          hasPending = true
          break
        }
      }
    }
    val startTime = a4_2.k0(System.currentTimeMillis(), SpanUnit.MILLISECONDS)
    // Async fields trigger a fetch in the validation scope, and any exception from that fetch is
    // discarded while the field is kept as it is. Sync fields pass through unchanged. Any other
    // validation kind throws.
    val checkedFields = fields.mapValues { (_, field) ->
      when (val validation = field.validation) {
        is AsyncValidation -> {
          try {
            validation.fetcher.fetch(scope as ScopeHandle)
          } catch (e: Exception) {
          }
          field
        }
        is SyncValidation -> field
        else -> throw NoWhenBranchMatchedException()
      }
    }
    feed.dispatch(FeedReducer(checkedFields, 12))
    val endTime = a4_2.k0(System.currentTimeMillis(), SpanUnit.MILLISECONDS)
    // On-demand validation with pending fields waits out the rest of one second
    if (hasPending && getFetchMode() == ValidationMode.ON_DEMAND) {
      // If the fetch pass took 300 ms, remaining is 700 ms and the sleeper pauses for that long.
      // If it took 1200 ms, remaining is negative and no sleep happens.
      val remaining = Span.minus(a4_2.j0(1, SpanUnit.SECONDS), Span.minus(endTime, startTime))
      if (Span.isPositive(remaining)) {
        Sleeper.sleep(helper as Sleeper, remaining)
      }
    }
    // The validity is read from the state after the checked fields have been dispatched.
    return feed.root.state.value.validity == FormValidity.VALID
  }

  /**
   * Hashes a native prefix, then the lowercased email, then a native suffix. If a native method
   * cannot be linked, the error is logged and that part stays empty, so a digest is still
   * produced. Lowercasing follows the default locale.
   */
  fun buildMatchingEmailKey(email: String): String? {
    var suffix: String? = ""
    val builder = StringBuilder()
    val prefix: String? = try {
      SyncLogKeyProvider.getNativeMatchingEmailPrefix()
    } catch (e: UnsatisfiedLinkError) {
      android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error loading native method", e)
      ""
    }
    val key = builder.append(prefix).append(email.lowercase(Locale.getDefault()))
    try {
      suffix = SyncLogKeyProvider.getNativeMatchingEmailSuffix()
    } catch (e: UnsatisfiedLinkError) {
      android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error loading native method", e)
    }
    return Hashes.digest(key.append(suffix).toString())
  }

  /**
   * Runs a queue-changing block and turns any Exception into a warning log plus a non-fatal
   * report, so a failed mutation does not propagate into handleOutcome. Throwables that are not
   * Exceptions are not caught.
   */
  fun runMutation(action: String, block: Function0<*>) {
    try {
      block.invoke()
    } catch (e: Exception) {
      TransportLog.warnWithCause(helper as LogSink, "LCQ-Core", "transport", "Queue mutation '$action' did not complete; scheduling state may be degraded", e)
      Diagnostics.reportNonFatal(scope as TelemetryTracker, e, "transport", "best-effort-$action", 0)
    }
  }

  /**
   * Applies the "launches" object. The cold settings come from its top level, and the hot and warm
   * settings come from its subsections. A missing object disables cold and hot launches, clears
   * warm launches and queues the full app-launch cleanup.
   */
  fun applyLaunchesConfig(json: JSONObject) {
    val launchJson = json.optJSONObject("launches")
    if (launchJson != null) {
      val enabled = launchJson.optBoolean("enabled", false)
      val store = source as ApmSettingsStore
      store.loadPreferences()
      store.editor?.putBoolean("LAUNCHES_ENABLED", enabled)?.apply()

      // When hot launches are off, disableHotLaunches resets their limits and a hot cleanup is
      // queued. A missing "hot" object only queues that cleanup and leaves the stored hot settings
      // as they were. The end-API flag is stored whether hot launches are on or off.
      val hotJson = launchJson.optJSONObject("hot")
      if (hotJson != null) {
        val hotEnabled = hotJson.optBoolean("enabled", false)
        store.loadPreferences()
        store.editor?.putBoolean("HOT_LAUNCHES_ENABLED", hotEnabled)?.apply()
        if (!hotEnabled) {
          disableHotLaunches()
          scheduleLaunchTask("hot")
        } else {
          val hotLimit = hotJson.optLong("limit_per_request", 200L)
          store.loadPreferences()
          store.editor?.putLong("HOT_LAUNCHES_PER_REQUEST_LIMIT", hotLimit)?.apply()
          val hotStore = hotJson.optLong("store_limit", 1000L)
          store.loadPreferences()
          store.editor?.putLong("HOT_LAUNCHES_STORE_LIMIT", hotStore)?.apply()
        }
        val hotApiEnabled = hotJson.optBoolean("end_api_enabled", false)
        store.loadPreferences()
        store.editor?.putBoolean("END_HOT_APP_LAUNCH_ENABLED", hotApiEnabled)?.apply()
      } else {
        scheduleLaunchTask("hot")
      }

      // All four warm values are written before enabled is checked. A disabled warm section
      // therefore still stores the limits it carried, and it also queues the warm cleanup.
      val warmJson = launchJson.optJSONObject("warm")
      if (warmJson != null) {
        val warmEnabled = warmJson.optBoolean("enabled", false)
        val warmLimit = warmJson.optLong("limit_per_request", 200L)
        val warmStore = warmJson.optLong("store_limit", 1000L)
        val warmApiEnabled = warmJson.optBoolean("end_api_enabled", false)
        store.loadPreferences()
        store.editor?.putBoolean("WARM_APP_LAUNCH_ENABLED", warmEnabled)?.apply()
        store.loadPreferences()
        store.editor?.putLong("WARM_APP_LAUNCHES_PER_REQUEST_LIMIT", warmLimit)?.apply()
        store.loadPreferences()
        store.editor?.putLong("WARM_APP_LAUNCHES_STORE_LIMIT", warmStore)?.apply()
        store.loadPreferences()
        store.editor?.putBoolean("END_WARM_APP_LAUNCH_ENABLED", warmApiEnabled)?.apply()
        if (!warmEnabled) {
          scheduleLaunchTask("warm")
        }
      } else {
        // With no "warm" object the keys are removed, and the flag is then read back with a
        // default of false to decide whether to queue the warm cleanup.
        clearWarmLaunches()
        if (store.loadPreferences()?.getBoolean("WARM_APP_LAUNCH_ENABLED", false) != true) {
          scheduleLaunchTask("warm")
        }
      }

      // Cold launches use the top-level limits. When cold is off, the defaults are written through
      // disableColdLaunches and a cold cleanup is queued.
      if (!enabled) {
        disableColdLaunches()
        scheduleLaunchTask("cold")
      } else {
        val coldLimit = launchJson.optLong("limit_per_request", 200L)
        store.loadPreferences()
        store.editor?.putLong("COLD_LAUNCHES_PER_REQUEST_LIMIT", coldLimit)?.apply()
        val coldStore = launchJson.optLong("store_limit", 1000L)
        store.loadPreferences()
        store.editor?.putLong("COLD_LAUNCHES_STORE_LIMIT", coldStore)?.apply()
      }

      val coldApiEnabled = launchJson.optBoolean("end_api_enabled", false)
      store.loadPreferences()
      store.editor?.putBoolean("END_COLD_APP_LAUNCH_ENABLED", coldApiEnabled)?.apply()

      // The full app-launch cleanup runs only when cold, hot and warm are all off, with hot and
      // warm read back from preferences. For example, cold off with hot on skips it.
      val hotEnabled = store.loadPreferences()?.getBoolean("HOT_LAUNCHES_ENABLED", false) ?: false
      val warmEnabled = store.loadPreferences()?.getBoolean("WARM_APP_LAUNCH_ENABLED", false) ?: false
      if (!enabled && !hotEnabled && !warmEnabled) {
        scheduleAppLaunchTask()
      }
    } else {
      ApmLogger.logWarning("Can't parse app launches configurations, object is null.")
      disableColdLaunches()
      disableHotLaunches()
      clearWarmLaunches()
      scheduleAppLaunchTask()
    }
  }

  /**
   * Applies the "network" section of networkJson and the native-interception flag from
   * privacyJson. It then checks the feature state regardless of whether the section was present.
   */
  fun applyNetworkConfig(networkJson: JSONObject, privacyJson: JSONObject) {
    val logger = source as ApmSettingsStore
    val netSection = networkJson.optJSONObject("network")
    var networkFeatureActive = true

    if (netSection != null) {
      val netEnabled = netSection.optBoolean("enabled", false)
      logger.networkEnabled = netEnabled
      logger.loadPreferences()
      logger.editor?.putBoolean("NETWORK_ENABLED", netEnabled)?.apply()

      // A disabled section resets everything through disableNetworkLogs and queues the network-log
      // task. The limits and flags in the section are ignored.
      if (!netEnabled) {
        disableNetworkLogs()
        scheduleNetworkLogTask()
      } else {
        val requestLimit = netSection.optLong("limit_per_request", 200L)
        logger.loadPreferences()
        logger.editor?.putLong("NETWORK_LOGS_REQUEST_LIMIT", requestLimit)?.apply()
        val cacheLimit = netSection.optLong("store_limit", 1000L)
        logger.loadPreferences()
        logger.editor?.putLong("NETWORK_LOGS_CACHE_LIMIT", cacheLimit)?.apply()
        val attributesLimit = netSection.optInt("store_attributes_limit", 5)
        logger.loadPreferences()
        logger.editor?.putInt("NETWORK_LOGS_ATTRIBUTES_COUNT", attributesLimit)?.apply()
        val graphqlEnabled = netSection.optBoolean("graphql_enabled", false)
        logger.loadPreferences()
        logger.editor?.putBoolean("NETWORK_GRAPHQL_ENABLED", graphqlEnabled)?.apply()
        // An override in the hybrid config takes precedence over the stored GraphQL flag. When the
        // effective value is off, a network-log task is queued on the network log executor.
        val hybrid = logger.hybridConfig as HybridNetworkConfig
        val graphqlActive = if (hybrid.hasOverride()) {
          hybrid.graphqlEnabled
        } else {
          logger.loadPreferences()?.getBoolean("NETWORK_GRAPHQL_ENABLED", false) ?: false
        }
        if (!graphqlActive) {
          val cleaner = NetworkLogCleaner()
          ApmServiceLocator.namedExecutor("network_log_thread_executor").execute(NetworkLogsRunnable(cleaner, 2))
        }
        val grpcEnabled = netSection.optBoolean("grpc_enabled", false)
        logger.loadPreferences()
        logger.editor?.putBoolean("NETWORK_GRPC_ENABLED", grpcEnabled)?.apply()
        val grpcHybrid = logger.hybridConfig as HybridNetworkConfig
        // gRPC counts as active whenever the hybrid gRPC mode is enabled. Only when that mode is
        // off does the stored flag decide.
        val grpcActive = if (!grpcHybrid.isModeEnabled(grpcHybrid.grpcMode)) {
          logger.loadPreferences()?.getBoolean("NETWORK_GRPC_ENABLED", false) ?: false
        } else {
          true
        }
        if (!grpcActive) {
          val cleaner = NetworkLogCleaner()
          ApmServiceLocator.namedExecutor("network_log_thread_executor").execute(NetworkCleanupRunnable(cleaner, 4))
        }
        // The sanitization settings apply only when values holds a config. Without one, these keys
        // in the section are ignored.
        val cfg = values as NetworkSanitizationConfig?
        if (cfg != null) {
          val sanitizationEnabled = netSection.optBoolean("sanitization_enabled", true)
          cfg.sanitizationEnabled = sanitizationEnabled

          // A sanitize_keys array replaces the key set. If reading any element throws
          // JSONException, the defaults are used and the failure is logged. A missing array also
          // means the defaults.
          val sanitizeKeysArray = netSection.optJSONArray("sanitize_keys")
          if (sanitizeKeysArray != null) {
            try {
              val keywords = HashSet<String>()
              for (i in 0 until sanitizeKeysArray.length()) {
                keywords.add(sanitizeKeysArray.getString(i))
              }
              cfg.sanitizeKeys = keywords
            } catch (e: JSONException) {
              cfg.sanitizeKeys = SanitizationDefaults.DEFAULT_KEYS
              com.bumptech.glide.c_2.g("failed to parse sanitization keywords", 0, e)
            }
          } else {
            cfg.sanitizeKeys = SanitizationDefaults.DEFAULT_KEYS
          }

          // The spans flag is stored first, and then the config's own shouldCaptureSpans decides
          // whether a cleanup task is queued.
          val spansEnabled = netSection.optBoolean("spans_enabled", false)
          cfg.spansEnabled = spansEnabled
          if (!cfg.shouldCaptureSpans()) {
            val cleaner = NetworkLogCleaner()
            ApmServiceLocator.namedExecutor("network_log_thread_executor").execute(NetworkCleanupRunnable(cleaner, 2))
          }

          // Native interception stays enabled unless privacyJson explicitly turns it off.
          val cpInterception = privacyJson.optBoolean("cp_native_interception_enabled", true)
          cfg.nativeInterceptionEnabled = cpInterception
        }
      }
    } else {
      ApmLogger.logWarning("Can't parse network logs configurations, object is null.")
      disableNetworkLogs()
      scheduleNetworkLogTask()
    }

    // The network feature is active only if the store reports it enabled and the hybrid feature
    // state exists and is enabled. Otherwise one cleanup task is queued.
    if (logger.isFeatureEnabled()) {
      val hybrid = logger.hybridConfig as HybridNetworkConfig
      val featureState = hybrid.featureState
      if (featureState == null || !featureState.isEnabled()) {
        networkFeatureActive = false
      }
    } else {
      networkFeatureActive = false
    }
    if (!networkFeatureActive) {
      val cleaner = NetworkLogCleaner()
      ApmServiceLocator.namedExecutor("network_log_thread_executor").execute(NetworkCleanupRunnable(cleaner, 0))
    } else {
      // With the feature active, network logs and network spans are checked separately, and each
      // one that is off gets its own cleanup task.
      val hybrid = logger.hybridConfig as HybridNetworkConfig
      val logsEnabled = hybrid.networkLogsEnabled
      val spansHybrid = logger.hybridConfig as HybridNetworkConfig
      val spansEnabled = spansHybrid.networkSpansEnabled
      if (!logsEnabled) {
        val cleaner = NetworkLogCleaner()
        ApmServiceLocator.namedExecutor("network_log_thread_executor").execute(NetworkCleanupRunnable(cleaner, 3))
      }
      if (!spansEnabled) {
        val cleaner = NetworkLogCleaner()
        ApmServiceLocator.namedExecutor("network_log_thread_executor").execute(NetworkCleanupRunnable(cleaner, 1))
      }
    }
  }

  /**
   * Removes a single envelope, or a primary envelope together with its dependents.
   */
  fun dropEnvelope(envelopeId: EnvelopeId) {
    val queue = source as EnvelopeQueue
    val id = envelopeId.value
    // The tail after the first 21 characters marks the envelope kind. An id of exactly 21
    // characters gives an empty tail, and a shorter id makes substring throw.
    val suffix = id.substring(21)
    // Ids ending in "000" belong to primary envelopes that may have dependents
    if (suffix == "000") {
      // The early return skips the single remove, because removeWithDependents already handles the
      // primary id.
      EnvelopeQueueOps.removeWithDependents(queue, id)
      return
    }
    queue.remove(id)
  }

  /**
   * Dispatches on the outcome type: success, rate limiting, retryable error or client error.
   * Outcomes of any other type, and RateLimited with an unhandled policy, leave the envelope where
   * it is.
   */
  fun handleOutcome(delivery: EnvelopeDelivery, outcome: TransportOutcome) {
    val clockSource = dispatcher as h1
    val envelope = delivery.envelope
    val telemetry = scope as TelemetryTracker
    val log = helper as LogSink
    // One second is the floor for a RETRY delay when the server sends less than one second.
    var delaySeconds = 1
    if (outcome is DeliverySuccess) {
      val body = outcome.body
      val queue = source as EnvelopeQueue
      val id = envelope.id.value
      val suffix = id.substring(21)
      // Ids whose tail is not "000" are removed straight away. Only primary envelopes go on to
      // token handling.
      if (suffix != "000") {
        queue.remove(id)
        return
      }
      // When bit 0 of flags is set, an id is extracted from the response body and injected into
      // every dependent.
      if ((envelope.flags and 1) != 0) {
        var token: String? = null
        // String ids are used as they are, and numbers and other non-null values are turned into
        // text with toString. JSON null, a missing id, a blank body or an unparsable body all
        // leave token null.
        if (body != null && !body.isBlank()) {
          try {
            val json = JSONObject(body)
            if (json.has("id")) {
              val rawId = json.get("id")
              if (rawId is String) {
                token = rawId
              } else if (rawId is Number) {
                token = rawId.toString()
              } else if (rawId != JSONObject.NULL) {
                token = rawId.toString()
              }
            }
          } catch (e: Exception) {
          }
        }
        // Without a token the dependents cannot be filled in. The failure is logged and reported,
        // and then the primary and its dependents are removed together.
        if (token == null) {
          TransportLog.error(log, "LCQ-Core", "transport", "Token extraction failed for ${describeEnvelope(envelope)}; dropping dependents")
          telemetry.recordEvent("transport_token_extract_failed")
          Diagnostics.reportNonFatal(telemetry, IllegalStateException("token extraction failed; dropping dependents of ${describeEnvelope(envelope)}"), "transport", "token-extract", 0)
          EnvelopeQueueOps.removeWithDependents(queue, id)
          return
        }
        // Each dependent is switched to QUEUED with the token injected, and it is enqueued again
        // only when update returns a non-null envelope.
        val iterator = EnvelopeQueueOps.dependentsOf(queue, id).iterator()
        while (iterator.hasNext()) {
          val dependent = queue.update(iterator.next() as String, EnvelopeStatus.QUEUED, TokenInjector(token, 27))
          if (dependent != null) {
            queue.enqueue(dependent)
          }
        }
      }
      // The primary is removed only after its dependents have been handled.
      queue.remove(id)
    } else if (outcome is RateLimited) {
      val seconds = outcome.seconds
      val policy = outcome.policy
      val digest = outcome.digest
      val limiter = values as RateLimiter
      val type = envelope.type
      val envelopeId = envelope.id
      when (policy) {
        // DROP_ONE drops just this envelope and records no window. DROP_MANY first records the
        // window for the envelope type, so the limiter knows about it, and then drops the
        // envelope.
        RateLimitPolicy.DROP_ONE -> {
          TransportLog.info(log, "LCQ-Core", "transport", "Dropping ${describeEnvelope(envelope)}: BE per-envelope drop (DROP_ONE policy)")
          dropEnvelope(envelopeId)
          return
        }
        RateLimitPolicy.DROP_MANY -> {
          TransportLog.info(log, "LCQ-Core", "transport", "Dropping ${describeEnvelope(envelope)}: DROP_MANY window started (${seconds}s)")
          limiter.record(type, seconds, RateLimitPolicy.DROP_MANY)
          dropEnvelope(envelopeId)
          return
        }
        RateLimitPolicy.RETRY -> {
          // With a digest, the partial retry is scheduled at now plus seconds × 1000. For example,
          // 30 seconds at time T gives T + 30000. This path does not record anything in the
          // limiter.
          if (digest != null) {
            val retryAt = seconds * 1000L + Diagnostics.nowMillis(clockSource)
            runMutation("$envelopeId partial-429 digest + delay", PartialRetryTask(this, envelope, retryAt, digest))
            return
          }
          // A value below 1 keeps the 1-second default, so 0 gives a retry 1000 ms out. The
          // limiter records the same delay that is used.
          if (seconds >= 1) {
            delaySeconds = seconds
          }
          val delayMs = delaySeconds * 1000L
          val retryAt = Diagnostics.nowMillis(clockSource) + delayMs
          limiter.record(type, delaySeconds, RateLimitPolicy.RETRY)
          runMutation("$envelopeId RETRY delay", DelayedRetryTask(this, envelope, retryAt, 0))
          return
        }
        else -> {}
      }
    } else if (outcome is RetryableError) {
      // The delay is min(baseDelay × backoffFactor^retryCount, maxDelay). For example, a base of
      // 1000 ms, a factor of 2 and a count of 2 give 4000 ms, unless maxDelayMs is smaller. Unlike
      // the RETRY branch, this passes the delay itself rather than the current time plus the
      // delay.
      val retryCount = envelope.failureRetryCount
      val retryPolicy = (clock as TransportConfig).retryPolicy as RetryPolicy
      if (retryCount < retryPolicy.maxRetries) {
        val baseDelay = retryPolicy.baseDelayMs
        val delay = Math.min((Math.pow(retryPolicy.backoffFactor, retryCount.toDouble()) * baseDelay).toLong(), retryPolicy.maxDelayMs)
        runMutation("${envelope.id} retry delay", DelayedRetryTask(this, envelope, delay, 1))
        return
      }
      // Once failureRetryCount reaches maxRetries, the envelope is logged, counted and reported as
      // a non-fatal, and then dropped.
      TransportLog.warn(log, "LCQ-Core", "transport", "Dropping ${describeEnvelope(envelope)}: max retries exhausted (failureRetryCount=$retryCount)")
      telemetry.recordEvent("transport_drop_exhausted")
      Diagnostics.reportNonFatal(telemetry, IllegalStateException("transport drop: max retries exhausted for ${describeEnvelope(envelope)}"), "transport", "retry-exhausted", 0)
      dropEnvelope(envelope.id)
      return
    } else if (outcome is ClientError) {
      // A 413 is logged as an error with its own event name. Every other client status is logged
      // as a warning under the 4xx event. Both are dropped without a retry.
      val statusCode = outcome.statusCode
      if (statusCode == 413) {
        TransportLog.error(log, "LCQ-Core", "transport", "Dropping ${describeEnvelope(envelope)}: non-retryable 413")
        telemetry.recordEvent("transport_drop_413")
      } else {
        TransportLog.warn(log, "LCQ-Core", "transport", "Dropping ${describeEnvelope(envelope)}: non-retryable $statusCode")
        telemetry.recordEvent("transport_drop_4xx")
      }
      dropEnvelope(envelope.id)
    }
  }

  /**
   * Null keys are ignored. A key whose period is still in the new timeline maps to that timeline.
   * Otherwise the timeline cached in clock for the key is kept, and a key found in neither is left
   * out.
   */
  fun addIfPresent(builder: FrozenMapBuilder, key: PeriodKey?, timeline: PlaybackTimeline) {
    if (key != null) {
      if (timeline.indexOfPeriod(key.periodUid) != -1) {
        builder.put(key, timeline)
        return
      }
      val cached = (clock as FrozenMap).get(key) as PlaybackTimeline?
      if (cached != null) {
        builder.put(key, cached)
      }
    }
  }

  /**
   * The argument is cast to Exception before it is logged, so any other non-null type throws
   * ClassCastException.
   */
  override fun onResult(arg: Any?) {
    android.support.v4.media.session.b_2.t("BELMETOR-Core", "exception", arg as Exception)
  }

  /**
   * Builds the key the same way as buildMatchingEmailKey, but with the syncing prefix and suffix
   * from the native provider.
   */
  fun buildSyncingEmailKey(email: String): String? {
    var suffix: String? = ""
    val builder = StringBuilder()
    val prefix: String? = try {
      SyncLogKeyProvider.getNativeSyncingEmailPrefix()
    } catch (e: UnsatisfiedLinkError) {
      android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error loading native method", e)
      ""
    }
    val key = builder.append(prefix).append(email.lowercase(Locale.getDefault()))
    try {
      suffix = SyncLogKeyProvider.getNativeSyncingEmailSuffix()
    } catch (e: UnsatisfiedLinkError) {
      android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error loading native method", e)
    }
    return Hashes.digest(key.append(suffix).toString())
  }

  /**
   * Queues the cleanup for every launch type on the app launch executor.
   */
  fun scheduleAppLaunchTask() {
    val handler = ApmServiceLocator.appLaunchHandler()
    ApmServiceLocator.namedExecutor("app_launch_thread_executor").execute(AppLaunchCleanupTask(handler, 3))
  }

  /**
   * Queues the cleanup for one launch type, named by param as "cold", "hot" or "warm", on the same
   * executor.
   */
  fun scheduleLaunchTask(param: String) {
    val handler = ApmServiceLocator.appLaunchHandler()
    ApmServiceLocator.namedExecutor("app_launch_thread_executor").execute(LaunchTypeCleanupTask(1, handler, param))
  }

  /**
   * Each write here is guarded by preferences being non-null after loadPreferences, as well as by
   * the editor chain. A missing object stores the defaults: off, 1000 stored and 200 per request.
   */
  fun applyFragmentsConfig(json: JSONObject) {
    val logger = source as ApmSettingsStore
    val fragmentsJson = json.optJSONObject("fragments")
    val enabled = if (fragmentsJson != null) {
      val isEnabled = fragmentsJson.optBoolean("enabled", false)
      logger.loadPreferences()
      if (logger.preferences != null) {
        logger.editor?.putBoolean("FRAGMENT_SPANS_ENABLED", isEnabled)?.apply()
      }
      val storeLimit = fragmentsJson.optInt("store_limit", 1000)
      logger.loadPreferences()
      if (logger.preferences != null) {
        logger.editor?.putInt("FRAGMENT_SPANS_STORE_LIMIT", storeLimit)?.apply()
      }
      val perRequest = fragmentsJson.optInt("limit_per_request", 200)
      logger.loadPreferences()
      if (logger.preferences != null) {
        logger.editor?.putInt("FRAGMENT_SPANS_LIMIT_PER_REQUEST", perRequest)?.apply()
      }
      isEnabled
    } else {
      val store = source as ApmSettingsStore
      store.loadPreferences()
      if (store.preferences != null) {
        store.editor?.putBoolean("FRAGMENT_SPANS_ENABLED", false)?.apply()
      }
      store.loadPreferences()
      if (store.preferences != null) {
        store.editor?.putInt("FRAGMENT_SPANS_STORE_LIMIT", 1000)?.apply()
      }
      store.loadPreferences()
      if (store.preferences != null) {
        store.editor?.putInt("FRAGMENT_SPANS_LIMIT_PER_REQUEST", 200)?.apply()
      }
      false
    }
    // When fragment spans end up off, a cleanup task runs on the serial executor of the fragment
    // spans handler.
    if (!enabled) {
      val handler = ApmServiceLocator.fragmentSpansHandler()
      (handler.executor as SerialExecutor).execute(FragmentSpansTask(handler, 2))
    }
  }

  /**
   * Here clock holds a raw email. The method returns true only when the email and its hashed key
   * are non-null and the current user's matchingEmails contains that key. A null email, store or
   * set gives false.
   */
  fun hasSanitizedUser(): Boolean {
    val needle = clock as String?
    if (needle == null || buildMatchingEmailKey(needle) != null) {
      val currentStore = (source as UserSyncStore).current
      if (currentStore != null) {
        val matchingEmails = currentStore.matchingEmails
        if (matchingEmails != null) {
          val clockStr = clock as String?
          if (clockStr != null && buildMatchingEmailKey(clockStr) != null && matchingEmails.contains(buildMatchingEmailKey(clock as String))) {
            return true
          }
        }
      }
    }
    return false
  }

  /**
   * Builds the uuid key the same way as buildMatchingEmailKey, but with the uuid prefix and
   * suffix.
   */
  fun buildMatchingUuidKey(s: String): String? {
    var suffix: String? = ""
    val builder = StringBuilder()
    val prefix: String? = try {
      SyncLogKeyProvider.getNativeMatchingUuidPrefix()
    } catch (e: UnsatisfiedLinkError) {
      android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error loading native method", e)
      ""
    }
    val key = builder.append(prefix).append(s.lowercase(Locale.getDefault()))
    try {
      suffix = SyncLogKeyProvider.getNativeMatchingUuidSuffix()
    } catch (e: UnsatisfiedLinkError) {
      android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error loading native method", e)
    }
    return Hashes.digest(key.append(suffix).toString())
  }

  /**
   * Builds the key the same way as buildMatchingUuidKey, but with the syncing uuid prefix and
   * suffix.
   */
  fun buildSyncingUuidKey(s: String): String? {
    var suffix: String? = ""
    val builder = StringBuilder()
    val prefix: String? = try {
      SyncLogKeyProvider.getNativeSyncingUuidPrefix()
    } catch (e: UnsatisfiedLinkError) {
      android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error loading native method", e)
      ""
    }
    val key = builder.append(prefix).append(s.lowercase(Locale.getDefault()))
    try {
      suffix = SyncLogKeyProvider.getNativeSyncingUuidSuffix()
    } catch (e: UnsatisfiedLinkError) {
      android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error loading native method", e)
    }
    return Hashes.digest(key.append(suffix).toString())
  }

  /**
   * Like hasSanitizedUser, but values holds a raw uuid and it is checked against the current
   * user's matchingUuids set.
   */
  fun isSyncedUuid(): Boolean {
    val needle = values as String?
    if (needle == null || buildMatchingUuidKey(needle) != null) {
      val currentStore = (source as UserSyncStore).current
      if (currentStore != null) {
        val uuidSet = currentStore.matchingUuids
        if (uuidSet != null) {
          val valuesStr = values as String?
          if (valuesStr != null && buildMatchingUuidKey(valuesStr) != null && uuidSet.contains(buildMatchingUuidKey(values as String))) {
            return true
          }
        }
      }
    }
    return false
  }

  /**
   * Queues the network-log task that the disable paths in applyNetworkConfig rely on.
   */
  fun scheduleNetworkLogTask() {
    val cleaner = NetworkLogCleaner()
    ApmServiceLocator.namedExecutor("network_log_thread_executor").execute(NetworkLogsRunnable(cleaner, 1))
  }

  /**
   * Stores the "ui" enabled flag and then the screen_loading and screen_rendering subsections. A
   * subsection that is missing, or present while source is null, counts as off.
   */
  fun applyMilaTiaConfig(json: JSONObject) {
    val uiJson = json.optJSONObject("ui")
    if (uiJson != null) {
      val enabled = uiJson.optBoolean("enabled", false)
      val store = source as ApmSettingsStore
      store.milaTiaEnabled = enabled
      store.loadPreferences()
      store.editor?.putBoolean("UI_TRACE_ENABLED", enabled)?.apply()

      val screenLoading = uiJson.optJSONObject("screen_loading")
      val screenSource = source as ApmSettingsStore?
      val loadingEnabled = if (screenLoading != null) {
        val isScreenLoading = screenLoading.optBoolean("enabled", false)
        val endApiEnabled = screenLoading.optBoolean("end_api_enabled", false)
        if (screenSource != null) {
          screenSource.uiLoadingEnabled = isScreenLoading
          screenSource.loadPreferences()
          screenSource.editor?.putBoolean("UI_LOADING_ENABLED", isScreenLoading)?.apply()
          screenSource.loadPreferences()
          screenSource.editor?.putBoolean("END_SCREEN_LOADING_ENABLED", endApiEnabled)?.apply()
          isScreenLoading
        } else {
          false
        }
      } else {
        false
      }

      val fenvoVio = uiJson.optJSONObject("screen_rendering")
      val renderSource = source as ApmSettingsStore?
      val renderingEnabled = if (fenvoVio != null) {
        val isRendering = fenvoVio.optBoolean("enabled", false)
        val slowLimit = fenvoVio.optLong("slow_frame_limit_per_request", 200L)
        val frozenLimit = fenvoVio.optLong("frozen_frame_limit_per_request", 200L)
        val slowStore = fenvoVio.optLong("slow_frame_store_limit", 1000L)
        // frozen_frame_store_limit falls back to frozen_store_limit and then to 1000. For example,
        // {"frozen_store_limit": 500} gives 500.
        val frozenStore = fenvoVio.optLong("frozen_frame_store_limit", fenvoVio.optLong("frozen_store_limit", 1000L))
        if (renderSource != null) {
          renderSource.loadPreferences()
          renderSource.editor?.putLong("SLOW_FRAME_LIMIT_PER_REQUEST", slowLimit)?.apply()
          renderSource.loadPreferences()
          renderSource.editor?.putLong("FROZEN_FRAME_LIMIT_PER_REQUEST", frozenLimit)?.apply()
          renderSource.loadPreferences()
          renderSource.editor?.putLong("SLOW_FRAME_STORE_LIMIT", slowStore)?.apply()
          renderSource.loadPreferences()
          renderSource.editor?.putLong("FROZEN_FRAME_STORE_LIMIT", frozenStore)?.apply()
          renderSource.fenvoVioEnabled = isRendering
          renderSource.loadPreferences()
          renderSource.editor?.putBoolean("SCREEN_RENDERING_FEATURE_ENABLED", isRendering)?.apply()
          isRendering
        } else {
          false
        }
      } else {
        false
      }

      // When the trace, loading and rendering flags are all off, disableUiTraces resets everything
      // and the trace limits in the JSON are ignored.
      if (!loadingEnabled && !renderingEnabled && !enabled) {
        disableUiTraces()
        return
      }
      val traceLimit = uiJson.optLong("limit_per_request", 200L)
      val limitStore = source as ApmSettingsStore
      limitStore.loadPreferences()
      limitStore.editor?.putLong("KEY_UI_TRACE_LIMIT_PER_REQUEST", traceLimit)?.apply()
      val traceStore = uiJson.optLong("store_limit", 1000L)
      limitStore.loadPreferences()
      limitStore.editor?.putLong("KEY_UI_TRACE_STORE_LIMIT", traceStore)?.apply()
    } else {
      ApmLogger.logWarning("Can't parse ui traces configurations, object is null.")
      disableUiTraces()
    }
  }

  /**
   * Maps a drawable id to its tint list. Fixed ids are checked first, then the id arrays held in
   * values, scope and dispatcher, then the seekbar thumb. Any other id gives null. Those three
   * slots must hold IntArrays once the fixed checks fail.
   */
  fun getTintList(context: Context, resId: Int): ColorStateList? {
    if (resId == R.drawable.abc_edit_text_material) {
      return ColorLists.get(context, R.color.abc_tint_edittext)
    }
    if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
      return ColorLists.get(context, R.color.abc_tint_switch_track)
    }
    // ColorStateList uses the first state set that matches, so disabled and checked come before
    // EMPTY_STATES, which acts as the fallback.
    if (resId == R.drawable.abc_switch_thumb_material) {
      val states = arrayOfNulls<IntArray>(3)
      val colors = IntArray(3)
      val thumbBase = ThemeColors.themeAttrColorStateList(context, R.attr.colorSwitchThumbNormal)
      // When the theme supplies a stateful list, its disabled and default colors are reused.
      // Otherwise both are derived from the same theme attribute.
      if (thumbBase != null && thumbBase.isStateful) {
        val disabledStates = ThemeColors.DISABLED_STATES
        states[0] = disabledStates
        colors[0] = thumbBase.getColorForState(disabledStates, 0)
        states[1] = ThemeColors.CHECKED_STATES
        colors[1] = ThemeColors.themeAttrColor(context, R.attr.colorControlActivated)
        states[2] = ThemeColors.EMPTY_STATES
        colors[2] = thumbBase.defaultColor
      } else {
        states[0] = ThemeColors.DISABLED_STATES
        colors[0] = ThemeColors.disabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal)
        states[1] = ThemeColors.CHECKED_STATES
        colors[1] = ThemeColors.themeAttrColor(context, R.attr.colorControlActivated)
        states[2] = ThemeColors.EMPTY_STATES
        colors[2] = ThemeColors.themeAttrColor(context, R.attr.colorSwitchThumbNormal)
      }
      @Suppress("UNCHECKED_CAST")
      return ColorStateList(states as Array<IntArray>, colors)
    }
    if (resId == R.drawable.abc_btn_default_mtrl_shape) {
      return createButtonTint(context, ThemeColors.themeAttrColor(context, R.attr.colorButtonNormal))
    }
    if (resId == R.drawable.abc_btn_borderless_material) {
      // A base color of 0 is fully transparent, so the default state shows nothing and only the
      // pressed and focused highlights are visible.
      return createButtonTint(context, 0)
    }
    if (resId == R.drawable.abc_btn_colored_material) {
      return createButtonTint(context, ThemeColors.themeAttrColor(context, R.attr.colorAccent))
    }
    if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
      return ColorLists.get(context, R.color.abc_tint_spinner)
    }
    // values lists the ids tinted with the theme's control-normal color list.
    if (containsValue(resId, values as IntArray)) {
      return ThemeColors.themeAttrColorStateList(context, R.attr.colorControlNormal)
    }
    if (containsValue(resId, scope as IntArray)) {
      return ColorLists.get(context, R.color.abc_tint_default)
    }
    if (containsValue(resId, dispatcher as IntArray)) {
      return ColorLists.get(context, R.color.abc_tint_btn_checkable)
    }
    return if (resId == R.drawable.abc_seekbar_thumb_material) {
      ColorLists.get(context, R.color.abc_tint_seek_thumb)
    } else {
      null
    }
  }

  /**
   * When an application is held, records the current time as the last log upload time in a named
   * preferences file. It then deletes the file at the given path unless that file was last
   * modified today.
   */
  override fun onParsed(input: Any?) {
    val arg2 = input as String?
    val holder = AppHolder.instance
    val result: Application? = if (holder != null) {
      holder.application as Application?
    } else {
      null
    }
    if (result != null) {
      val trackerLong = System.currentTimeMillis()
      val prefs = AppContext.sharedPreferences(result, "instabug")
      if (prefs != null) {
        val editor = prefs.edit() as SharedPreferencesEditorWrapper
        editor.putLong("logs_last_uploaded_at", trackerLong)
        editor.apply()
      }
    }
    if (arg2 != null) {
      val query = File(arg2)
      // isToday compares against the device's current date. A file modified late yesterday is
      // deleted on the first call after midnight.
      if (!DateUtils.isToday(FileTimes.lastModified(query))) {
        try {
          // A delete that returns false is logged and ends the call, while an exception thrown by
          // delete is logged and the call ends normally after it.
          if (!query.delete()) {
            android.support.v4.media.session.b_2.s("BELMETOR-Core", "couldn't delete disposable file (${query.name})")
            return
          }
        } catch (e2: Exception) {
          android.support.v4.media.session.b_2.t("BELMETOR-Core", "couldn't delete disposable file", e2)
        }
      }
    }
  }

  /**
   * Reads the validation mode from the root state of the feed in source. The constructor and
   * suspendSelf depend on it.
   */
  fun getFetchMode(): ValidationMode {
    return (source as FormFeed).root.state.value.validationMode
  }

  companion object {
    /**
     * A static holder that the shown code only declares.
     */
    @JvmField
    var instance: AppConfigApplier? = null

    /**
     * Matches when the uids are equal and one of two conditions holds. While an ad plays, the
     * key's ad group and index must equal playerItem and playerPosition. Outside ads, the key must
     * have ad group -1 and a nextAdGroupIndex equal to adDuration.
     */
    @JvmStatic
    fun isSameSelection(periodKey: PeriodKey, periodUid: Any?, isPlayingAd: Boolean, playerItem: Int, playerPosition: Int, adDuration: Int): Boolean {
      val keyUid = periodKey.periodUid
      val adGroupIndex = periodKey.adGroupIndex
      if (keyUid != periodUid) {
        return false
      }
      return isPlayingAd && adGroupIndex == playerItem && periodKey.adIndexInAdGroup == playerPosition ||
        !isPlayingAd && adGroupIndex == -1 && periodKey.nextAdGroupIndex == adDuration
    }

    /**
     * Evaluates the query's filter program and merges the result into the stored state, with the
     * latest values taking precedence. An override shapes only the state used for the rendered
     * output: the returned record keeps mergedState without it. A missing definition throws.
     */
    @JvmStatic
    fun interpretQuery(
      applier: AppConfigApplier,
      event: SegmentEvent,
      properties: SegmentProperties,
      overrides: Map<String, QueryState>,
      queryId: String,
      record: QueryRecord,
    ): QueryRecord {
      val queryInfo = (applier.source as Map<String, QueryDefinition>)[queryId]
        ?: throw IllegalStateException("No query found with id: $queryId")
      var evaluated = queryInfo.filterProgram.get().evaluate(event, properties)
      // A filter that yields nothing is treated as an empty state, so the merge still runs.
      if (evaluated == null) {
        evaluated = QueryState.EMPTY
      }
      val previousState = record.state
      val mergedState = StateMerger.merge(MergeScope.ALL, previousState, evaluated, MergePrecedence.LATEST)
      val override = overrides[queryId]
      val effectiveState = if (override != null) {
        StateMerger.merge(MergeScope.ALL, mergedState, override, MergePrecedence.LATEST)
      } else {
        mergedState
      }
      val checksum = record.checksum
      val metadata = record.metadata
      // The result mapper receives the properties and the rendered output, and its value must be a
      // QueryResult or the cast throws.
      val resultObj = queryInfo.resultMapper.invoke(properties, queryInfo.outputProgram.get().render(effectiveState, properties)) as QueryResult
      return QueryRecord(checksum, mergedState, resultObj, metadata)
    }

    /**
     * Every value in map must itself be a map. Its entries are filtered and mapped by the segment
     * lambdas, and the result is stored under the same string key.
     */
    @JvmStatic
    fun convertSegmentValues(map: Map<*, *>): Map<String, Any?> {
      return buildMap<String, Any?> {
        for (entry in map.entries) {
          put(
            entry.key as String,
            SequenceOps.collect(
              SequenceOps.transform(
                SequenceOps.select((entry.value as Map<*, *>).asSequence(), SegmentLambdas.entryFilter),
                SegmentLambdas.entryMapper,
              ),
            ),
          )
        }
      }
    }

    @JvmStatic
    fun tintDrawable(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
      // mutate gives this drawable its own state, so the color filter does not reach other
      // drawables that share the same resource. A null mode falls back to the default mode.
      drawable.mutate().colorFilter = TintFilters.porterDuffFilter(color, mode ?: TintFilters.DEFAULT_MODE)
    }

    @JvmStatic
    fun describeEnvelope(envelope: Envelope): String {
      // Produces text of the form "<id> (type=<label>)" for the transport log and report messages.
      return "${envelope.id} (type=${envelope.type.label})"
    }

    @JvmStatic
    fun containsValue(i: Int, array: IntArray): Boolean {
      for (item in array) {
        if (item == i) return true
      }
      return false
    }

    @JvmStatic
    fun createButtonTint(context: Context, baseColor: Int): ColorStateList {
      val colors = IntArray(4)
      val base = ThemeColors.themeAttrColor(context, R.attr.colorControlHighlight)
      colors[0] = ThemeColors.disabledThemeAttrColor(context, R.attr.colorButtonNormal)
      val states = arrayOfNulls<IntArray>(4)
      states[0] = ThemeColors.DISABLED_STATES
      states[1] = ThemeColors.PRESSED_STATES
      val pressedColor = ColorBlend.composite(base, baseColor)
      states[2] = ThemeColors.FOCUSED_STATES
      val focusedColor = ColorBlend.composite(base, baseColor)
      states[3] = ThemeColors.EMPTY_STATES
      colors[1] = pressedColor
      colors[2] = focusedColor
      colors[3] = baseColor
      @Suppress("UNCHECKED_CAST")
      return ColorStateList(states as Array<IntArray>, colors)
    }

    /**
     * Returns the first queued key that matches the player's current position. playingPeriod is
     * consulted only when the queue is empty, and null means nothing matched.
     */
    @JvmStatic
    fun findCurrentMediaPeriod(
      player: PlaybackPlayer,
      queue: FrozenList,
      playingPeriod: PeriodKey?,
      period: PlaybackPeriod,
    ): PeriodKey? {
      val timeline = player.currentTimeline()
      val periodIndex = player.currentPeriodIndex()
      // An empty timeline gives a null uid and a next ad group of -1, so only keys with a null uid
      // can match.
      val periodUid: Any? = if (timeline.isEmpty()) null else timeline.uidOfPeriod(periodIndex)
      val nextAdGroupIndex = if (!player.isPlayingAd() && !timeline.isEmpty()) {
        // The position is converted to microseconds and offset by the period's position in the
        // window, so the ad group lookup is relative to the period. For example, 5000 ms with a
        // 1,000,000 µs offset looks up 4,000,000 µs.
        timeline.period(periodIndex, period, false)
          .adGroupIndexAfterPositionUs(MediaUtil.msToUs(player.getCurrentPosition()) - period.positionInWindowUs)
      } else {
        -1
      }
      for (i in 0 until queue.size) {
        val candidate = queue[i] as PeriodKey
        if (isSameSelection(candidate, periodUid, player.isPlayingAd(), player.currentAdGroupIndex(), player.currentAdIndexInAdGroup(), nextAdGroupIndex)) {
          return candidate
        }
      }
      if (queue.isEmpty() && playingPeriod != null &&
        isSameSelection(playingPeriod, periodUid, player.isPlayingAd(), player.currentAdGroupIndex(), player.currentAdIndexInAdGroup(), nextAdGroupIndex)
      ) {
        return playingPeriod
      }
      return null
    }

    @JvmStatic
    fun createRatingDrawable(drawableManager: DrawableManager, context: Context, dimenId: Int): LayerDrawable {
      // Builds a three-layer drawable for the background, secondaryProgress and progress ids. An
      // icon is reused when it is already a bitmap of the requested size. Otherwise it is rendered
      // into a new ARGB_8888 bitmap of that size.
      val iconSize = context.resources.getDimensionPixelSize(dimenId)
      val icon = drawableManager.getDrawable(context, R.drawable.abc_star_black_48dp)
      val halfIcon = drawableManager.getDrawable(context, R.drawable.abc_star_half_black_48dp)

      val emptyTile: BitmapDrawable
      val emptyReuse: BitmapDrawable
      if (icon is BitmapDrawable && icon.intrinsicWidth == iconSize && icon.intrinsicHeight == iconSize) {
        emptyTile = icon
        // A second BitmapDrawable on the same bitmap keeps the REPEAT tile mode set below on the
        // progress layer, and off the background layer.
        emptyReuse = BitmapDrawable(emptyTile.bitmap)
      } else {
        val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { icon.setBounds(0, 0, iconSize, iconSize); icon.draw(it) }
        emptyTile = BitmapDrawable(bitmap)
        emptyReuse = BitmapDrawable(bitmap)
      }
      // Horizontal REPEAT tiles the star across the progress layer's width, so a wider bar shows
      // more stars.
      emptyReuse.setTileModeX(Shader.TileMode.REPEAT)

      val halfTile: BitmapDrawable
      if (halfIcon is BitmapDrawable && halfIcon.intrinsicWidth == iconSize && halfIcon.intrinsicHeight == iconSize) {
        halfTile = halfIcon
      } else {
        val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { halfIcon.setBounds(0, 0, iconSize, iconSize); halfIcon.draw(it) }
        halfTile = BitmapDrawable(bitmap)
      }

      return LayerDrawable(arrayOf<Drawable>(emptyTile, halfTile, emptyReuse)).also {
        it.setId(0, android.R.id.background)
        it.setId(1, android.R.id.secondaryProgress)
        it.setId(2, android.R.id.progress)
      }
    }
  }
}
