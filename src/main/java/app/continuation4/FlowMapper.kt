/*
 * Adapts one upstream flow to another by converting, filtering or expanding each value, with the
 * behaviour fixed by an integer selector chosen at construction. On each emit the incoming value
 * is cast to the type its case expects, a result is built and passed to the wrapped collector, or
 * nothing is passed when a filter rejects the value. The cases cover resource and result wrappers,
 * automation events derived from app state and analytics, classification settings, listing state
 * and notification preference snapshots. No state is kept between emits, so each value is handled
 * on its own.
 */
package app.continuation4

import account.model.Account
import analytics.AnalyticsEvent
import analytics.ScreenEvent
import analytics.TypedEvent
import app.entitlement.ui.Failure
import app.entitlement.ui.Success
import automation.AutomationEventType
import automation.engine.AutomationEvent
import automation.engine.AutomationState
import automation.engine.StateEvent
import classification.ClassificationResult
import clock.ClockTick
import com.priraro.liskov.core.model.alerts.NotificationPreferenceItemType
import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse
import com.welredor.android.config.api.model.SdkConfiguration
import app.core3.FlowSource
import io.talbelia.internal.functions.MiscUtils
import com.urbanairship.json.JsonValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import listing.ListingPresenter
import listing.ListingState
import mappers.toEntries
import mappers.toPreferenceRecord
import messaging.AckedValue
import notification.preferences.NotificationGroupInfo
import preferences.PreferenceSnapshot
import requests.RequestStatus
import resource.Resource
import resource.ResourceData
import resource.ResourceError
import resource.ResourceIdle
import resource.ResourceLoading
import resource.ResourceMeta
import resource.ResourceResult
import resource.ResourceResultFailure
import resource.ResourceResultSuccess
import tracking.TrackingState

/**
 * Collector that maps or filters each value according to [id] and passes the result to [downstream].
 */
class FlowMapper(
    val downstream: FlowCollector<Any?>,
    val id: Int,
) : FlowCollector<Any?> {

    /**
     * The source argument is ignored; this constructor always selects case 2, the list mapping.
     */
    constructor(downstream: FlowCollector<Any?>, source: FlowSource) : this(downstream, 2)

    /**
     * The suppression covers the unchecked cast of the notification group list in the final
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The selector never changes after construction, so one collector always applies the same
        // case. Any id outside 0 to 28, negatives included, reaches the final branch. A value of
        // the wrong type fails its cast with ClassCastException before anything is emitted.
        when (id) {
            // Passes on pairs whose first flag is false
            0 -> if (!((value as Pair<*, *>).component1() as Boolean)) {
                downstream.emit(value)
            }
            // Only the second element of the pair is forwarded; the first is dropped.
            1 -> downstream.emit((value as Pair<*, *>).component2())
            2 -> downstream.emit(MiscUtils.mapList(value as List<*>))
            // Emits the payload, then acknowledges it
            3 -> {
                val message = value as AckedValue<*>
                downstream.emit(message.value)
                // The acknowledgement completes only after downstream.emit returns, so a slow
                // collector delays it and an exception thrown downstream leaves it incomplete.
                message.ack.complete(Unit)
            }
            4 -> downstream.emit((value as ClockTick).time)
            // A null account forwards null rather than being skipped.
            5 -> downstream.emit((value as Account?)?.id)
            6 -> {
                // A null state throws NullPointerException here, so upstream must not emit null in
                // this case; case 26 does the same.
                val state = value as TrackingState?
                downstream.emit(state!!.toEntries())
            }
            7 -> downstream.emit((value as SdkConfiguration).modelSettings)
            // Any non-null value, whatever its type, becomes true and null becomes false.
            8 -> downstream.emit(value != null)
            9 -> downstream.emit(ResourceData(value))
            // Only TimedOut gives true; every other status gives false.
            10 -> downstream.emit((value as RequestStatus) == RequestStatus.TimedOut)
            11 -> {
                // The when has no else branch, so the compiler requires ResourceData and
                // ResourceError to cover every Resource; both results carry a ResourceMeta built
                // with null.
                val result = when (val resource = value as Resource<*>) {
                    is ResourceData -> ResourceResultSuccess(resource.value, ResourceMeta(null))
                    is ResourceError -> ResourceResultFailure(resource.error, ResourceMeta(null))
                }
                downstream.emit(result)
            }
            // The number is truncated before adding one, so 2.7 becomes 2 and emits 3;
            // Int.MAX_VALUE wraps around to Int.MIN_VALUE.
            12 -> downstream.emit((value as Number).toInt() + 1)
            // Each state is wrapped as a one-element list of state events.
            13 -> downstream.emit(listOf(StateEvent(value as AutomationState)))
            14 -> {
                // True maps to a FOREGROUND event and false to BACKGROUND, each sent as a
                // one-element list.
                val event = if (value as Boolean) {
                    AutomationEvent(AutomationEventType.FOREGROUND)
                } else {
                    AutomationEvent(AutomationEventType.BACKGROUND)
                }
                downstream.emit(listOf(event))
            }
            15 -> {
                // A screen event becomes a single SCREEN automation event carrying its name
                // wrapped as a JSON value.
                val list = when (val event = value as AnalyticsEvent) {
                    is ScreenEvent -> listOf(
                        AutomationEvent(AutomationEventType.SCREEN, JsonValue.wrap(event.name))
                    )
                    is TypedEvent -> {
                        val data = event.data
                        // Event types are matched by ordinal; unmatched types give no automation events
                        when (event.type.ordinal) {
                            // Ordinals follow the declaration order of the event type enum, so
                            // inserting or reordering its constants changes which automation event
                            // each type produces.
                            7 -> listOf(AutomationEvent(AutomationEventType.REGION_ENTER, data))
                            8 -> listOf(AutomationEvent(AutomationEventType.REGION_EXIT, data))
                            // Ordinal 9 yields two events that share the same data: a count event
                            // and a value event whose value falls back to 1.0 when the analytics
                            // event has none.
                            9 -> {
                                val countEvent = AutomationEvent(AutomationEventType.CUSTOM_EVENT_COUNT, data)
                                listOf(
                                    countEvent,
                                    AutomationEvent(AutomationEventType.CUSTOM_EVENT_VALUE, data, event.value ?: 1.0)
                                )
                            }
                            10 -> listOf(AutomationEvent(AutomationEventType.FEATURE_FLAG_INTERACTION, data))
                            11 -> listOf(AutomationEvent(AutomationEventType.IN_APP_DISPLAY, data))
                            12 -> listOf(AutomationEvent(AutomationEventType.IN_APP_RESOLUTION, data))
                            13 -> listOf(AutomationEvent(AutomationEventType.IN_APP_BUTTON_TAP, data))
                            14 -> listOf(AutomationEvent(AutomationEventType.IN_APP_PERMISSION_RESULT, data))
                            15 -> listOf(AutomationEvent(AutomationEventType.IN_APP_FORM_DISPLAY, data))
                            16 -> listOf(AutomationEvent(AutomationEventType.IN_APP_FORM_RESULT, data))
                            17 -> listOf(AutomationEvent(AutomationEventType.IN_APP_GESTURE, data))
                            18 -> listOf(AutomationEvent(AutomationEventType.IN_APP_PAGER_COMPLETED, data))
                            19 -> listOf(AutomationEvent(AutomationEventType.IN_APP_PAGER_SUMMARY, data))
                            20 -> listOf(AutomationEvent(AutomationEventType.IN_APP_PAGE_SWIPE, data))
                            21 -> listOf(AutomationEvent(AutomationEventType.IN_APP_PAGE_VIEW, data))
                            22 -> listOf(AutomationEvent(AutomationEventType.IN_APP_PAGE_ACTION, data))
                            else -> null
                        }
                    }
                }
                // For ordinals with no match the list is null, and that null is forwarded rather
                // than skipped, so downstream must accept a null list.
                downstream.emit(list)
            }
            // Null values are dropped and every non-null value passes unchanged; case 17 behaves
            // the same.
            16 -> if (value != null) {
                downstream.emit(value)
            }
            17 -> if (value != null) {
                downstream.emit(value)
            }
            // Drops loading and idle results
            18 -> if (value !is ResourceLoading && value !is ResourceIdle) {
                downstream.emit(value)
            }
            19 -> if (value !is ResourceLoading && value !is ResourceIdle) {
                downstream.emit(value)
            }
            20 -> {
                val presenter = value as ListingPresenter
                // The item flow is only assembled here, not collected; onItems and onError run
                // once the consumer of ListingState collects it. Because of catch, an upstream
                // error goes to onError and the flow then completes instead of rethrowing.
                val items = presenter.source.items
                    .onEach { presenter.onItems(it) }
                    .catch { presenter.onError(it) }
                // Header and config come from a single read of presenter.state at emit time, and
                // the retry callback calls back into the same presenter.
                val state = presenter.state
                downstream.emit(ListingState(items, state.header, state.config) { presenter.retry() })
            }
            21 -> {
                // The first element is ignored, and a pair whose second element is null emits
                // nothing.
                val second = (value as Pair<*, *>).second
                if (second != null) {
                    downstream.emit(second)
                }
            }
            22 -> {
                val response = value as ClmSegmentationResponse?
                val cohorts = if (response != null) response.cohorts else emptyList()
                val activations = if (response != null) response.activations else emptyList()
                downstream.emit(ClassificationResult(cohorts, activations))
            }
            23 -> downstream.emit((value as ClmSegmentationResponse).segments)
            24 -> downstream.emit((value as SdkConfiguration).classificationConfig.interval)
            // An empty list is dropped and a non-empty one is forwarded as is; case 27 does the
            // same.
            25 -> if ((value as List<*>).isNotEmpty()) {
                downstream.emit(value)
            }
            26 -> {
                val state = value as TrackingState?
                downstream.emit(state!!.toEntries())
            }
            27 -> if ((value as List<*>).isNotEmpty()) {
                downstream.emit(value)
            }
            // Only results carrying data or an error are passed on
            28 -> {
                val mapped = when (val result = value as ResourceResult<*>) {
                    is ResourceResultSuccess -> Success(result.value)
                    is ResourceResultFailure -> Failure(result.error)
                    else -> null
                }
                if (mapped != null) {
                    downstream.emit(mapped)
                }
            }
            else -> {
                // The cast is unchecked, so element types are only checked when each group is
                // accessed below.
                val groups = value as List<NotificationGroupInfo>

                // find keeps the first group of each type and ignores later ones. For example,
                // groups [CHANNEL a, CHANNEL b] give channels built from a only, with topics and
                // shows empty because no group of those types is present.
                val channel = groups.find { it.group.type == NotificationPreferenceItemType.CHANNEL }
                val topic = groups.find { it.group.type == NotificationPreferenceItemType.TOPIC }
                val show = groups.find { it.group.type == NotificationPreferenceItemType.SHOW }

                downstream.emit(
                    PreferenceSnapshot(
                        topics = topic?.preferences?.map { it.toPreferenceRecord() } ?: emptyList(),
                        channels = channel?.preferences?.map { it.toPreferenceRecord() } ?: emptyList(),
                        shows = show?.preferences?.map { it.toPreferenceRecord() } ?: emptyList()
                    )
                )
            }
        }
    }
}
