/*
 * Turns each upstream value into a downstream value through one FlowCollector, choosing the
 * conversion by the fixed integer kind given at construction. emit casts the incoming value to the
 * type that kind expects and then emits a result, emits nothing, or throws. The simpler cases are
 * handled inline. Later kinds go to private helpers that share only the downstream collector. Any
 * kind outside 0–28 falls through to parsing a list of remote payloads into a schedule map.
 */
package app.sync

import analytics2.AnalyticsEvent
import analytics2.EventRecord
import analytics2.ScreenEvent
import app.audio.AudioTrack
import app.automation.ErrorEntry
import app.automation.ErrorReporter
import app.automation.TriggerEvent
import app.calendar.EventFieldSelector
import app.consent.ConsentFlags
import app.content.cache.HistoryEntity
import app.events.ClassificationModelActivations
import app.frequency.ConstraintConfig
import app.frequency.ConstraintPeriod
import app.json.JsonMaps
import app.coroutines2.PermissionRequestResult
import app.coroutines2.PermissionStatus
import app.player.OptionalTrack
import app.query.QueryStates
import app.query.entries.toFilteredEntryList
import app.remotedata.RemoteDataRefreshResult
import app.remotedata.RemoteDataStatus
import app.remotedata.RemotePayload
import app.result.PayloadFlow
import app.result.ResultHolderError
import app.schedules.ScheduleBundle
import app.schedules.ScheduleEntry
import app.schedules.ScheduleMap
import app.search.InputA
import app.search.InputB
import app.search.InputC
import app.search.InputD
import app.search.InputE
import app.search.InputF
import app.search.InputG
import app.search.PlayAction
import app.search.SearchInput
import app.search.SearchResultState
import app.search.SearchStateA
import app.search.SearchStateB
import app.search.SearchStateC
import app.search.SearchStateD
import app.search.VideoHomeViewModel
import app.search.WrappedEvent
import app.state.BooleanResult
import app.state.SelectionData
import app.support.AppUtils
import app.support2.SupportUtils
import app.sync.model.ProgressHistory
import app.triggers.EventType
import app.triggers.SyncStatus
import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse
import com.welredor.android.config.api.model.SdkConfiguration
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

// Maps each upstream value according to kind and forwards the result downstream.
internal class FlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The unchecked casts mean a value of the wrong type for this kind fails with
     * ClassCastException when it is first used, and that exception propagates out of emit into the
     * collecting flow.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // With an empty list this emits null. If several entries share the highest
            // lastUpdatedAt, maxByOrNull keeps the first of them.
            0 -> downstream.emit((value as List<ProgressHistory>).maxByOrNull { it.lastUpdatedAt })
            // Kinds 1 through 4 apply the same per-entity conversion, so each one emits a list the
            // same size as its input.
            1 -> downstream.emit((value as List<HistoryEntity>).map { SupportUtils.toSyncedRecord(it) })
            2 -> downstream.emit((value as List<HistoryEntity>).map { SupportUtils.toSyncedRecord(it) })
            3 -> downstream.emit((value as List<HistoryEntity>).map { SupportUtils.toSyncedRecord(it) })
            4 -> downstream.emit((value as List<HistoryEntity>).map { SupportUtils.toSyncedRecord(it) })
            5 -> downstream.emit(listOf(ErrorEntry(value as ErrorReporter)))
            // A true value becomes a FOREGROUND trigger and a false value becomes a BACKGROUND
            // trigger, each wrapped in a single-item list.
            6 -> downstream.emit(listOf(if (value as Boolean) TriggerEvent(EventType.FOREGROUND) else TriggerEvent(EventType.BACKGROUND)))
            7 -> {
                val event = value as AnalyticsEvent
                val entries = when (event) {
                    is ScreenEvent -> listOf(TriggerEvent(EventType.SCREEN, JsonValue.wrap(event.screen)))
                    is EventRecord -> {
                        // The event's data is shared unchanged by every trigger built below. Only
                        // the choice of EventType depends on the ordinal.
                        val data = event.data
                        when (event.type.ordinal) {
                            7 -> listOf(TriggerEvent(EventType.REGION_ENTER, data))
                            8 -> listOf(TriggerEvent(EventType.REGION_EXIT, data))
                            // Ordinal 9 fans out into two triggers, a count and a value. When the
                            // event carries no value, the value trigger uses 1.0.
                            9 -> listOf(
                                TriggerEvent(EventType.CUSTOM_EVENT_COUNT, data),
                                TriggerEvent(EventType.CUSTOM_EVENT_VALUE, data, event.value ?: 1.0)
                            )
                            10 -> listOf(TriggerEvent(EventType.FEATURE_FLAG_INTERACTION, data))
                            11 -> listOf(TriggerEvent(EventType.IN_APP_DISPLAY, data))
                            12 -> listOf(TriggerEvent(EventType.IN_APP_RESOLUTION, data))
                            13 -> listOf(TriggerEvent(EventType.IN_APP_BUTTON_TAP, data))
                            14 -> listOf(TriggerEvent(EventType.IN_APP_PERMISSION_RESULT, data))
                            15 -> listOf(TriggerEvent(EventType.IN_APP_FORM_DISPLAY, data))
                            16 -> listOf(TriggerEvent(EventType.IN_APP_FORM_RESULT, data))
                            17 -> listOf(TriggerEvent(EventType.IN_APP_GESTURE, data))
                            18 -> listOf(TriggerEvent(EventType.IN_APP_PAGER_COMPLETED, data))
                            19 -> listOf(TriggerEvent(EventType.IN_APP_PAGER_SUMMARY, data))
                            20 -> listOf(TriggerEvent(EventType.IN_APP_PAGE_SWIPE, data))
                            21 -> listOf(TriggerEvent(EventType.IN_APP_PAGE_VIEW, data))
                            22 -> listOf(TriggerEvent(EventType.IN_APP_PAGE_ACTION, data))
                            else -> null
                        }
                    }
                }
                // For an EventRecord whose ordinal falls outside 7–22, entries is null and that
                // null is still emitted downstream.
                downstream.emit(entries)
            }
            // Null statuses are dropped instead of forwarded, and the same applies to kind 9.
            8 -> (value as PermissionStatus?)?.let { downstream.emit(it) }
            9 -> (value as PermissionRequestResult?)?.let { downstream.emit(it) }
            10 -> downstream.emit((value as List<*>).isNotEmpty())
            // Items pass through the selector filters and mapping lazily, and the final set
            // removes duplicate texts.
            11 -> downstream.emit((value as List<*>).asSequence().filter(EventFieldSelector.CODE).map(EventFieldSelector.TEXT).filter(EventFieldSelector.NON_BLANK).toSet())
            // Values that are ResultHolderError or PayloadFlow are swallowed. Everything else,
            // including null, is forwarded unchanged.
            12 -> if (value !is ResultHolderError && value !is PayloadFlow) downstream.emit(value)
            13 -> if (value !is ResultHolderError && value !is PayloadFlow) downstream.emit(value)
            14 -> {
                // A null response still produces an activations object, with two empty lists.
                val response = value as ClmSegmentationResponse?
                downstream.emit(ClassificationModelActivations(response?.b ?: emptyList(), response?.c ?: emptyList()))
            }
            15 -> downstream.emit((value as ClmSegmentationResponse).a)
            16 -> downstream.emit((value as SdkConfiguration).J.b)
            // Empty lists are not forwarded, so downstream only ever sees non-empty lists. Kinds
            // 19 and 23 behave the same way through their helpers.
            17 -> if ((value as List<*>).isNotEmpty()) downstream.emit(value)
            18 -> wrapInList(value)
            19 -> emitIfNotEmptyList(value)
            20 -> mapToBoolean(value)
            21 -> extractValues(value)
            22 -> wrapOptional(value)
            23 -> emitIfNotEmpty(value)
            24 -> mapToAction(value)
            25 -> wrapInGroup(value)
            26 -> toSet(value)
            27 -> wrapEvent(value)
            28 -> mapStatus(value)
            else -> {
                // Each payload becomes one map entry keyed by its source. associate keeps the last
                // entry when two payloads share a source.
                val payloads = value as List<RemotePayload>
                val schedules = payloads.associate { p ->
                    val info = p.remoteDataInfo
                    // Payloads without remoteDataInfo are filed under APP.
                    val source = info?.source ?: RemoteDataRefreshResult.APP
                    val metadata = JsonValue.wrap(JsonMaps.of(
                        "com.urbanairship.iaa.REMOTE_DATA_METADATA" to "",
                        "com.urbanairship.iaa.REMOTE_DATA_INFO" to info
                    ))
                    // A missing in_app_messages key makes require throw and aborts the whole
                    // emission. A single unparseable message is only logged and skipped.
                    val messages = p.data.require("in_app_messages").requireList().mapNotNull { item ->
                        try { AppUtils.parseScheduleJson(item) } catch (e: Exception) { UALog.e(e) { "Failed to parse schedule from $item" }; null }
                    }
                    // When frequency_constraints is absent, constraints is null instead of an
                    // empty list.
                    val constraints = p.data.get("frequency_constraints")?.requireList()?.map { item ->
                        val json = item.requireMap()
                        val rangeJson = json.get("range") ?: throw JsonException("Missing required field: 'range'")
                        // A range that is not numeric falls back to 0.
                        val range = rangeJson.getLong(0L)
                        val periodStr = json.require("period").requireString()
                        // The period string must exactly match one ConstraintPeriod jsonValue,
                        // otherwise parsing fails with JsonException.
                        val period = ConstraintPeriod.entries.firstOrNull { it.jsonValue == periodStr } ?: throw JsonException("Invalid period $periodStr")
                        val constraintId = (json.get("id") ?: throw JsonException("Missing required field: 'id'")).optString()
                        // Every period is converted to seconds using fixed lengths, with a month
                        // as 30 days and a year as 365 days. For example, range 2 with Hours gives
                        // 2 × 3600 = 7200 seconds, and range 1 with Months gives 2,592,000
                        // seconds.
                        val constraintRange = when (period) {
                            ConstraintPeriod.Seconds -> range.seconds
                            ConstraintPeriod.Minutes -> (60 * range).seconds
                            ConstraintPeriod.Hours -> (60 * 60 * range).seconds
                            ConstraintPeriod.Days -> (24 * 60 * 60 * range).seconds
                            ConstraintPeriod.Weeks -> (7 * 24 * 60 * 60 * range).seconds
                            ConstraintPeriod.Months -> (30 * 24 * 60 * 60 * range).seconds
                            ConstraintPeriod.Years -> (365 * 24 * 60 * 60 * range).seconds
                        }
                        // boundary must be present, but a non-integer value reads as 0.
                        ConstraintConfig(constraintId, constraintRange, (json.get("boundary") ?: throw JsonException("Missing required field: 'boundary'")).getInt(0))
                    }
                    // Every parsed message is copied with the same metadata, which records this
                    // payload's remote-data info.
                    source to ScheduleEntry(ScheduleBundle(messages.map { it.copy(metadata = metadata) }, constraints), p.timestamp, info)
                }
                downstream.emit(ScheduleMap(schedules))
            }
        }
    }

    private suspend fun wrapInList(value: Any?) {
        // Converts the query states with toFilteredEntryList and emits the result even when it is
        // empty.
        downstream.emit((value as QueryStates).toFilteredEntryList())
    }

    private suspend fun emitIfNotEmptyList(value: Any?) {
        if ((value as List<*>).isNotEmpty()) downstream.emit(value)
    }

    private suspend fun mapToBoolean(value: Any?) {
        val flags = value as ConsentFlags
        // Emits true only when all three consent flags are true. A single false flag yields false.
        downstream.emit(BooleanResult(flags.first && flags.second && flags.third))
    }

    private suspend fun extractValues(value: Any?) {
        // Emits only the track ids, keeping the order of the input list.
        downstream.emit((value as List<AudioTrack>).map { it.trackId })
    }

    private suspend fun wrapOptional(value: Any?) {
        // A null track still emits an OptionalTrack, whose id is null and whose two boolean fields
        // are false.
        downstream.emit(OptionalTrack((value as AudioTrack?)?.trackId, false, false))
    }

    private suspend fun emitIfNotEmpty(value: Any?) {
        if ((value as List<*>).isNotEmpty()) downstream.emit(value)
    }

    private suspend fun mapToAction(value: Any?) {
        val inputAction = value as SearchInput
        // This when has no else branch, so it compiles only because every SearchInput subtype is
        // listed. A newly added subtype must be handled here. InputB and InputC both map to
        // VideoHomeViewModel with their three fields.
        val action = when (inputAction) {
            is InputA -> SearchStateA(inputAction.first, inputAction.second)
            is InputB -> VideoHomeViewModel(inputAction.first, inputAction.second, inputAction.third)
            is InputC -> VideoHomeViewModel(inputAction.first, inputAction.second, inputAction.third)
            is InputD -> SearchStateB(inputAction.value)
            is InputE -> SearchStateC(inputAction.value)
            is InputF -> SearchStateD(inputAction.first, inputAction.second)
            is InputG -> SearchResultState(inputAction.first, inputAction.second)
        }
        downstream.emit(action)
    }

    private suspend fun wrapInGroup(value: Any?) {
        // The selection is wrapped with an empty set, an empty map and another empty set. No other
        // state is carried over.
        downstream.emit(PlayAction(value as SelectionData, emptySet(), emptyMap(), emptySet()))
    }

    private suspend fun toSet(value: Any?) {
        // getOrThrow rethrows a failed Result inside emit, so a failure ends collection instead of
        // being skipped. On success, toSet removes duplicates.
        downstream.emit((value as Result<Iterable<*>>).getOrThrow().toSet())
    }

    private suspend fun wrapEvent(value: Any?) {
        // Forwards the BooleanResult inside a WrappedEvent without inspecting it.
        downstream.emit(WrappedEvent(value as BooleanResult))
    }

    private suspend fun mapStatus(value: Any?) {
        // Maps each RemoteDataStatus one-to-one onto the SyncStatus of the same name.
        downstream.emit(when (value as RemoteDataStatus) {
            RemoteDataStatus.UP_TO_DATE -> SyncStatus.UP_TO_DATE
            RemoteDataStatus.STALE -> SyncStatus.STALE
            RemoteDataStatus.OUT_OF_DATE -> SyncStatus.OUT_OF_DATE
        })
    }
}
