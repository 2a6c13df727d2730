/*
 * Adapts values from an upstream flow for a downstream collector, picking one conversion by the
 * integer mode fixed at construction. Each emit casts the incoming value to the type its mode
 * expects, converts or filters it, and forwards at most one value downstream; a value of the wrong
 * outer type throws ClassCastException. Mode 21 hands off to parsePayloads, which folds a list of
 * remote data payloads into a single schedule batch keyed by source. Beyond the collector and
 * mode, the instance keeps no state between emits.
 */
package app.stream2

import airship.channel.CrashSession
import app.apm.spans.AudioSelection
import app.config.options.ConfigSource
import app.config.options.OptionsFlag
import app.db.entity.BrirarixHistoryEntity
import app.event.Event2
import app.event.EventDetailResult
import app.entitlements.model.EventFieldSelector
import app.flow12.ScheduleBatch
import app.flow12.ScheduleConfig
import app.flow12.ScheduleEntry
import app.insider.model.EventWithShowAndVideo
import app.mapping.toEventModel
import app.mapping.toLiveEventState
import app.report.toReportModel
import app.state.Empty
import app.state.Loading
import app.state.ResultState
import app.sync.batch.FrequencyConstraint
import app.sync.batch.SyncPeriod
import app.tts.ChannelItem
import app.tts.ContactAdd
import app.tts.ContactAdded
import app.tts.ContactLink
import app.tts.ContactLinked
import app.tts.ContactMerge
import app.tts.ContactRemove
import app.tts.ContactRemoved
import app.tts.ContactReset
import app.tts.ContactResetted
import app.tts.ContactSnapshot
import app.tts.ContactUnlink
import app.tts.ContactUnlinked
import app.tts.ContactUpdate
import app.tts.ContactUpdated
import app.tts.ManagedState
import audio.model.AudioTrack
import automation.AutomationStatus
import com.priraro.liskov.core.database.realtime.model.VideoLiveEvent
import com.uber.rxdogtag.p
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.jsonMapOf
import com.urbanairship.json.requireField
import com.urbanairship.remotedata.RemoteData
import com.urbanairship.remotedata.RemoteDataPayload
import com.urbanairship.remotedata.RemoteDataSource
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.FlowCollector

/**
 * The mode selects the branch in emit; values 22 and above, and negative values, fall into the
 * final list branch.
 */
class RemoteDataFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Secondary constructor that always selects mode 2, which wraps each Event2 in an
     * EventDetailResult.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        result: EventDetailResult?,
    ) : this(downstream, 2) {
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val source = value as CrashSession
                // Emits true only when all three session checks hold; any false check gives false.
                downstream.emit(OptionsFlag(source.isEnabled && source.isAllowed && source.isReady))
            }
            1 -> {
                val result = value as ResultState<*>
                // Loading and Empty states are dropped, so the collector sees only the other
                // result states, passed through unchanged.
                if (result is Loading || result is Empty) return
                downstream.emit(value)
            }
            2 -> downstream.emit(EventDetailResult(value as Event2, null))
            3 -> {
                val source = value as EventWithShowAndVideo?
                val mapped = source?.toEventModel()
                // A null source or a null mapping emits nothing, rather than emitting null.
                if (mapped != null) downstream.emit(mapped)
            }
            4 -> {
                val source = value as VideoLiveEvent
                downstream.emit(source.toLiveEventState())
            }
            // Events whose live state maps to null are left out, so the emitted list can be
            // shorter than the input.
            5 -> downstream.emit((value as List<VideoLiveEvent>).mapNotNull(VideoLiveEvent::toLiveEventState))
            6 -> downstream.emit((value as List<EventWithShowAndVideo>).map { it.toEventModel() })
            // Emits false for an empty list and true otherwise, whatever the element types are.
            7 -> downstream.emit((value as List<*>).isNotEmpty())
            8 -> {
                // Keeps the elements that pass the first selector, maps them with the second,
                // drops those failing the third, then collects into a set so that duplicates
                // appear once in first-seen order.
                val selected =
                    (value as List<*>)
                        .asSequence()
                        .filter(EventFieldSelector.urlSelector)
                        .map(EventFieldSelector.textSelector)
                        .filter(EventFieldSelector.notBlankCheck)
                        .toSet()
                downstream.emit(selected)
            }
            9 -> downstream.emit((value as List<AudioTrack>).map { it.trackId })
            // A null track still emits a selection, with a null track id and both flags false.
            10 -> downstream.emit(AudioSelection((value as AudioTrack?)?.trackId, false, false))
            // An empty list emits null.
            11 -> downstream.emit((value as List<*>).firstOrNull())
            // All four modes share the same history-to-report mapping.
            12,
            13,
            14,
            15 -> downstream.emit((value as List<BrirarixHistoryEntity>).map { it.toReportModel() })
            // The when covers every ManagedState subtype without an else; merge and update both
            // produce ContactUpdated with the same key, value and extra.
            16 -> downstream.emit(
                when (val typed = value as ManagedState) {
                    is ContactAdd -> ContactAdded(typed.key, typed.value)
                    is ContactUpdate -> ContactUpdated(typed.key, typed.value, typed.extra)
                    is ContactMerge -> ContactUpdated(typed.key, typed.value, typed.extra)
                    is ContactRemove -> ContactRemoved(typed.key)
                    is ContactReset -> ContactResetted(typed.key)
                    is ContactLink -> ContactLinked(typed.key, typed.value)
                    is ContactUnlink -> ContactUnlinked(typed.key, typed.value)
                },
            )
            // Starts a snapshot from the config source with all three collections empty.
            17 -> downstream.emit(ContactSnapshot(value as ConfigSource, emptySet(), emptyMap(), emptySet()))
            18 -> {
                // A failed Result rethrows its exception from emit, and nothing is sent
                // downstream.
                val source = (value as Result<*>).getOrThrow() as Iterable<*>
                // Duplicates collapse; for example, [a, b, a] emits {a, b}.
                val deduped = source.toSet()
                downstream.emit(deduped)
            }
            19 -> downstream.emit(ChannelItem(value as OptionsFlag))
            20 -> downstream.emit(
                when (value as RemoteData.Status) {
                    RemoteData.Status.UP_TO_DATE -> AutomationStatus.UP_TO_DATE
                    RemoteData.Status.STALE -> AutomationStatus.STALE
                    RemoteData.Status.OUT_OF_DATE -> AutomationStatus.OUT_OF_DATE
                },
            )
            21 -> parsePayloads(value)
            else -> {
                // Empty lists are suppressed, and non-empty lists pass through as the same object.
                val source = value as List<*>
                if (source.isNotEmpty()) downstream.emit(value)
            }
        }
    }

    /**
     * Builds one ScheduleEntry per payload and emits a single batch after the loop, even when
     * there are no payloads, in which case the batch is empty.
     */
    private suspend fun parsePayloads(payloads: Any?) {
        val scheduleMap = mutableMapOf<RemoteDataSource, ScheduleEntry>()

        for (payload in payloads as List<RemoteDataPayload>) {
            val meta = payload.remoteDataInfo
            // This metadata JSON is attached to every message parsed from the payload, so each
            // schedule carries the payload's remote data info.
            val metaMap =
                jsonMapOf(
                    "com.urbanairship.iaa.REMOTE_DATA_METADATA" to "",
                    "com.urbanairship.iaa.REMOTE_DATA_INFO" to meta,
                ).toJsonValue()

            // Schedules that fail to parse are logged and skipped
            val messages =
                payload.data
                    .require("in_app_messages")
                    .requireList()
                    .mapNotNull { value ->
                        try {
                            // Any exception from this call, not just a parse error, is logged and
                            // the value skipped.
                            p.r(value)
                        } catch (ex: Exception) {
                            UALog.e(ex) { "Unable to parse schedule " + value + "." }
                            null
                        }
                    }

            // When frequency_constraints is absent this stays null. A present but malformed entry
            // throws JsonException out of emit and stops the whole batch.
            val frequencyConstraints =
                payload.data
                    .get("frequency_constraints")
                    ?.requireList()
                    ?.map { childValue ->
                        val childMap = childValue.requireMap()
                        val rangeValue = childMap.requireField<Long>("range")
                        val periodValue = childMap.require("period").requireString()
                        val period =
                            SyncPeriod.entries.firstOrNull { it.jsonValue == periodValue }
                                ?: throw JsonException("Invalid period " + periodValue)
                        val id = childMap.requireField<String>("id")

                        FrequencyConstraint(
                            id = id,
                            range =
                                when (period) {
                                    // Every range is converted to seconds. For example, range 2
                                    // with HOURS gives 2 * 60 * 60 = 7200 seconds.
                                    SyncPeriod.SECONDS -> rangeValue.toDuration(DurationUnit.SECONDS)
                                    SyncPeriod.MINUTES -> (rangeValue * 60).toDuration(DurationUnit.SECONDS)
                                    SyncPeriod.HOURS -> (rangeValue * 60 * 60).toDuration(DurationUnit.SECONDS)
                                    SyncPeriod.DAYS -> (rangeValue * 60 * 60 * 24).toDuration(DurationUnit.SECONDS)
                                    SyncPeriod.WEEKS -> (rangeValue * 60 * 60 * 24 * 7).toDuration(DurationUnit.SECONDS)
                                    // A month is counted as 30 days, so range 1 gives 2,592,000
                                    // seconds.
                                    SyncPeriod.MONTHS -> (rangeValue * 60 * 60 * 24 * 30).toDuration(DurationUnit.SECONDS)
                                    // A year is counted as 365 days, so range 1 gives 31,536,000
                                    // seconds.
                                    SyncPeriod.YEARS -> (rangeValue * 60 * 60 * 24 * 365).toDuration(DurationUnit.SECONDS)
                                },
                            boundary = childMap.requireField<Int>("boundary"),
                        )
                    }

            // Payloads with no info are filed under APP. A later payload with the same source
            // replaces the earlier entry in the map.
            val feedKey = meta?.source ?: RemoteDataSource.APP
            scheduleMap[feedKey] = ScheduleEntry(
                config = ScheduleConfig(
                    messages = messages.map { schedule -> schedule.withMetadata(metaMap) },
                    frequencyConstraints = frequencyConstraints,
                ),
                timestamp = payload.timestamp,
                metadata = meta,
            )
        }

        // Downstream receives one batch per emitted payload list, never one item per payload.
        downstream.emit(ScheduleBatch(scheduleMap))
    }
}
