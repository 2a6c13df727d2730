/*
 * Bundles many small callbacks behind one Function1, picking the body by caseId and casting the
 * three captured values and the argument to the types that body expects. Some bodies are state
 * reducers that return a copied UI state for the hub, insider hub and bookmarks screens. Some
 * register lifecycle observers or listeners and return a handle built from what later cleanup
 * needs. Others are layout, drawing and fling steps, or forward events to view models, trackers
 * and editors. Cases share no state; each touches only its captured values and the refs or states
 * passed in, and a wrong caseId for the captured values ends in a ClassCastException.
 */
package app.player.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.webkit.WebView
import activityutil.ActivityFinder
import alignment.HorizontalAlign
import analytics.EventTracker
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.s
import androidx.lifecycle.v_2
import animation.DecayScope
import animation.VectorAnimation
import bookmarks.BookmarksState
import app.bookmarks.BookmarksViewModel
import bookmarks.SnackbarCallback
import charts.ChartRepository
import cliptransform.ClipTransform
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.k4_2
import components.ActionTarget
import components.BarOffsetState
import components.CollapsingBarStateImpl
import components.IndicatorDefaults
import components.PopupDefaults
import components.SheetCompletionHandler
import components.SheetController
import components.SnackbarLength
import dbwork.InsertMetricsBlock
import dimens.Breakpoints
import disposal.DisposeHandle
import dragui.DragOffsetNode
import dragui.LaunchAction
import drawnode.NodeDrawer
import drawsupport.DrawRestore
import editing.EditorValue
import editing.InputSession
import editing.OffsetMap
import editor.EditorState
import effects.EffectTargetImpl
import errors.MigrationError
import flags.FlagStore
import flows.CombinedFlow
import geometry.PackedSize
import gestures.DragAxis
import graphics.ColorValue
import hubdata.HubEntry
import hubdata.HubFilter
import hubdata.HubSection
import hubmapping.HubEntryMapper
import hubui.HubSectionModel
import inputprocessing.EditApplier
import cymedex.CymeDexContent
import cymedex.CymeDexState
import cymedex.CymeDexViewModel
import insiderhubui.StringResourceGetter
import keys.KeySelector
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lifecyclebridge.HandlerObserver
import listkeys.ListContentType
import listkeys.ListItemKey
import lists.ListBuilder
import lists.ListBuilderScope
import listui.ItemRowContent
import listui.TabController
import measure.MeasuredBlock
import measure.Measurer
import measure.Placer
import metrics.Metric
import metrics.MetricContext
import metricsdb.InsertContextBlock
import metricsdb.MetricsDao
import migration.MigrationOutcome
import player.PlayerHost
import playback.PlaybackController
import queries.ContextCountQuery
import reader.ReaderItem
import reader.ReaderStates
import richtext.SpanStyleSpec
import richtext.StyledRange
import richtext.TextSpan
import schedule.CadenceFormatter
import screenon.KeepScreenOnDisposer
import screens.ScreenEntry
import screens.ScreenTracker
import selection.SelectionModel
import selectrows.SelectableRowContent
import semantics.ActionKeys
import semantics.LabeledAction
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import session.EventHandler
import session.StateHandler
import sizing.SizeReference
import snackbar.SnackbarMessage
import app.videohome.tabs.TabItem
import tabs.TabSelectionUpdate
import tabs.TabsViewModel
import textdraw.TextPainter
import textres.ResourceStrings
import timeformat.TimeZoneFormat
import tracking.SourcePage
import viewlisteners.ViewEventListener
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

// Several lambda bodies merged into one class; [caseId] selects the body and
// [first], [second] and [third] hold its captured values.
class ActionLambda(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function1<Any?, Any?> {
    /**
     * The casts below are unchecked generic casts, so a mismatch between caseId and the captured
     * values surfaces only when a typed element is later read, not at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Each branch returns its own result. Reducers return the new state, constructors of
        // handles return that handle, and every other branch returns Unit.
        when (caseId) {
            // Reducer for the hub state. It replaces items and filter with the captured values,
            // which may be null, and re-reads the feature flag from the view model's store each
            // time it runs, so the flag reflects the store at update time.
            0 -> {
                val viewModel = first as HubViewModel
                val items = second as ArrayList<*>?
                val filter = third as HubFilter?
                return (p as HubUiState).copy(
                    items = items,
                    filter = filter,
                    isFeatureEnabled = (viewModel.flagHolder.store as FlagStore).isEnabled(),
                )
            }

            // Reducer that turns raw insider-hub sections into display models, clears the
            // refreshing flag and installs the captured snackbar, which may be null. The secondary
            // constructor at the end builds this case from its arguments in this order.
            1 -> {
                val sections = second as ArrayList<*>
                val snackbar = first as SnackbarMessage?
                val viewModel = third as CymeDexViewModel
                val state = p as CymeDexState
                // A single getter is shared by the cadence text and every entry mapper, so all
                // strings for one update come from the same view model.
                val getStringResource = StringResourceGetter(viewModel, 10)
                val sourcePage = SourcePage.VIDEO_INSIDER
                // sectionIndex and each entryIndex are passed to the entry mapper together with
                // the source page, so every entry knows its position within the whole hub.
                val models = sections.mapIndexed { sectionIndex, element ->
                    val section = element as HubSection
                    val id = section.id
                    val type = section.type
                    val hostName = section.hostName
                    // The host name is split at its first space. For "Ana Lee" this gives ["Ana",
                    // "Lee"]. With no space both Kotlin calls return the whole string, so "Ana"
                    // gives ["Ana", "Ana"].
                    val hostNames = if (hostName != null) {
                        listOf(hostName.substringBefore(" "), hostName.substringAfter(" "))
                    } else {
                        null
                    }
                    val title = section.title
                    val subtitle = section.subtitle
                    val imageUrl = section.imageUrl
                    val days = section.cadenceDays
                    val time = section.cadenceTime
                    val cadence: String?
                    if (!days.isNullOrBlank() && !time.isNullOrBlank()) {
                        val dayText = CadenceFormatter.formatDays(days)
                        val gmtTime = TimeZoneFormat.toGmtTime(time)
                        // The GMT time may use ":" or "." between hour and minute. "18:30" and
                        // "18.30" both give hours 18 and minutes 30, and unparsable parts fall
                        // back to 0.
                        val parts = gmtTime.split(if (gmtTime.contains(":")) ":" else ".")
                        val hours = if (parts.isNotEmpty()) parts[0].toIntOrNull() ?: 0 else 0
                        val minutes = if (parts.size > 1) parts[1].toIntOrNull() ?: 0 else 0
                        var zoneLabel = "GMT"
                        // The show time is given in GMT; move it to the device's time zone.
                        val gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                        // Only the hour and minute are set, so the date part stays at today in
                        // GMT. The local result may therefore land on the previous or next day,
                        // but only the local hour and minute are used.
                        gmtCalendar.set(Calendar.HOUR_OF_DAY, hours)
                        gmtCalendar.set(Calendar.MINUTE, minutes)
                        val localCalendar = Calendar.getInstance()
                        localCalendar.timeInMillis = gmtCalendar.timeInMillis
                        val localHour = localCalendar.get(Calendar.HOUR_OF_DAY)
                        val localMinute = localCalendar.get(Calendar.MINUTE)
                        // Converts to a 12-hour clock. Local 0 shows as 12 (am), 12 stays 12 (pm),
                        // and 19 becomes 7 (pm).
                        val hourText = when {
                            localHour == 0 -> "12"
                            localHour <= 12 -> localHour.toString()
                            else -> (localHour - 12).toString()
                        }
                        val period = if (localHour < 12) "am" else "pm"
                        // Whole hours drop the minutes. Local 19:30 gives "7.30pm", 19:05 gives
                        // "7.05pm", and 19:00 gives "7pm".
                        val timeText = if (localMinute == 0) {
                            "$hourText$period"
                        } else {
                            "$hourText.${localMinute.toString().padStart(2, '0')}$period"
                        }
                        val zone = TimeZone.getDefault()
                        val shortName = TimeZoneFormat.shortName(Date(), zone)
                        // The zone label is chosen in three steps. The formatter's short name
                        // comes first. Otherwise a display name that does not start with "GMT" is
                        // used. Otherwise the label is built from the current offset, and it stays
                        // "GMT" when that offset is zero.
                        if (shortName == null) {
                            val displayName = zone.getDisplayName(zone.inDaylightTime(Date()), TimeZone.SHORT)
                            if (displayName.startsWith("GMT")) {
                                val offset = zone.getOffset(System.currentTimeMillis())
                                // Integer division splits the offset in milliseconds. For 19800000
                                // this gives 5 hours and 30 minutes, which is labelled as "GMT",
                                // the formatted 5, then ":30".
                                val offsetHours = offset / 3600000
                                val offsetMinutes = abs(offset % 3600000 / 60000)
                                if (offsetHours != 0 || offsetMinutes != 0) {
                                    zoneLabel = if (offsetMinutes == 0) {
                                        "GMT${TimeZoneFormat.formatHours(offsetHours)}"
                                    } else {
                                        "GMT${TimeZoneFormat.formatHours(offsetHours)}:" +
                                            if (offsetMinutes < 10) "0$offsetMinutes" else offsetMinutes.toString()
                                    }
                                }
                            } else {
                                zoneLabel = displayName
                            }
                        } else {
                            zoneLabel = shortName
                        }
                        // The day text, the local time text and the zone label fill the three
                        // slots of the cadence format string, in that order.
                        cadence = getStringResource.invoke(
                            R.string.show_cadence_format,
                            arrayOf(dayText, timeText, zoneLabel),
                        ) as String?
                    } else {
                        cadence = null
                    }
                    val entries = section.entries.mapIndexed { entryIndex, entry ->
                        HubEntryMapper.map(
                            entry as HubEntry,
                            getStringResource,
                            sourcePage,
                            type,
                            sectionIndex,
                            entryIndex,
                            72,
                        )
                    }
                    // The section model keeps both the full host name and its split parts,
                    // alongside the highlighted flag taken straight from the section.
                    HubSectionModel(
                        id,
                        type,
                        hostName,
                        hostNames,
                        title,
                        subtitle,
                        imageUrl,
                        cadence,
                        entries,
                        section.highlighted,
                    )
                }
                // Refreshing is always cleared here, so applying this reducer ends any
                // pull-to-refresh indicator whatever the content.
                return state.copy(
                    content = CymeDexContent(models),
                    isRefreshing = false,
                    snackbar = snackbar,
                )
            }

            // Stores a batch of metrics and then its context. Metrics are written first, and the
            // context is written afterwards only when the count query for its id finds nothing.
            2 -> {
                val dao = first as MetricsDao
                val context = second as MetricContext
                val metrics = third as List<*>
                // The collection is copied into a fresh array before it is handed to the insert
                // block, so later changes to the list do not affect what gets inserted.
                val entries = (metrics as Collection<Metric>).toTypedArray()
                val metricArray = entries.copyOf(entries.size)
                val database = dao.database
                // The two boolean arguments differ between the write calls and the count query, so
                // the insert blocks and the query run with different options.
                k4_2.E(database, false, true, InsertMetricsBlock(15, dao, metricArray)) as Int
                val contextId = context.id
                // The context row is only written when it is not stored yet.
                if (k4_2.E(database, true, false, ContextCountQuery(contextId, 8)) as Int == 0) {
                    k4_2.E(database, false, true, InsertContextBlock(dao, context, 1)) as Int
                }
                return Unit
            }

            // Effect setup for screen tracking. The effect target is started, if there is one,
            // before the handle is built. The handle receives the tracker, the entry and the
            // started target, or null when nothing was started.
            3 -> {
                val target = first as EffectTargetImpl?
                val tracker = second as ScreenTracker?
                val entry = third as ScreenEntry?
                var started: Any? = null
                if (target != null) {
                    started = target
                    target.start()
                }
                return DisposeHandle(3, tracker, entry, started)
            }

            // Applies the keep-screen-on wish to the activity window. If the context does not
            // resolve to an activity, no flag is touched and the returned disposer receives a null
            // window.
            4 -> {
                val context = first as Context
                val isPaused = second as State<*>
                val keepScreenOn = third as State<*>
                var window: Window? = null
                val activity: Activity? = ActivityFinder.find(context)
                if (activity != null) {
                    window = activity.window
                }
                // While paused the current window flag is left as it is, and neither true nor
                // false is written.
                if (!(isPaused.value as Boolean) && window != null) {
                    val decorView: View? = window.decorView
                    if (decorView != null) {
                        // The flag is set from keepScreenOn's current value, so false here
                        // actively clears keep-screen-on rather than leaving it.
                        decorView.keepScreenOn = keepScreenOn.value as Boolean
                    }
                }
                return KeepScreenOnDisposer(window, 0)
            }

            // Registers a lifecycle observer built from the playback controller and state. The
            // returned object is built from the owner and that same observer, which is what is
            // needed to remove it again.
            5 -> {
                val owner = first as LifecycleOwner
                val controller = second as PlaybackController?
                val state = third as MutableState<*>?
                val observer = v_2(4, controller, state)
                owner.lifecycle.addObserver(observer)
                return y4_2(8, owner, observer)
            }

            // One frame of a decay fling applied to the bar. delta is the change in the animated
            // value since the last frame. consumed is how far the bar offset actually moved after
            // setOffset applies its own rules.
            6 -> {
                val lastValue = first as Ref.FloatRef
                val barState = second as BarOffsetState
                val remainingVelocity = third as Ref.FloatRef
                val scope = p as DecayScope
                val delta = (scope.valueState.value as Number).toFloat() - lastValue.element
                val previousOffset = barState.offsetState.floatValue
                barState.setOffset(previousOffset + delta)
                val consumed = abs(previousOffset - barState.offsetState.floatValue)
                // lastValue advances every frame, including the one that cancels, so the next
                // delta is measured from here.
                lastValue.element = (scope.valueState.value as Number).toFloat()
                // The remaining velocity is refreshed every frame, so after a cancel it holds the
                // velocity at the moment the bar stopped taking the fling.
                remainingVelocity.element =
                    ((scope.animation as VectorAnimation).fromVector.invoke(scope.velocityVector) as Number).toFloat()
                // Stop once part of the step could not be consumed.
                if (abs(delta - consumed) > 0.5f) {
                    scope.cancel()
                }
                return Unit
            }

            // Same fling step as the case above, but the offset is clamped here to the range from
            // limitState up to 0. For example, with limit -100, offset -5 and delta 15, the new
            // offset is 0, consumed is 5, and the gap of 10 cancels the fling.
            7 -> {
                val lastValue = first as Ref.FloatRef
                val barState = second as CollapsingBarStateImpl
                val remainingVelocity = third as Ref.FloatRef
                val scope = p as DecayScope
                val delta = (scope.valueState.value as Number).toFloat() - lastValue.element
                val previousOffset = barState.offsetState.floatValue
                val offsetState = barState.offsetState
                // coerceIn needs the limit to be at most 0; a positive limit makes the range empty
                // and coerceIn throws.
                offsetState.floatValue = (previousOffset + delta).coerceIn(barState.limitState.floatValue, 0f)
                val consumed = abs(previousOffset - offsetState.floatValue)
                lastValue.element = (scope.valueState.value as Number).toFloat()
                remainingVelocity.element =
                    ((scope.animation as VectorAnimation).fromVector.invoke(scope.velocityVector) as Number).toFloat()
                // Stop once part of the step could not be consumed.
                if (abs(delta - consumed) > 0.5f) {
                    scope.cancel()
                }
                return Unit
            }

            // Places a popup overlay above a base block. The base goes at the origin. The
            // overlay's x is capped by the base width minus a margin and by the right limit line,
            // and its y is floored by the top limit line.
            8 -> {
                val overlay = first as MeasuredBlock
                val measurer = second as Measurer
                val base = third as MeasuredBlock
                val placer = p as Placer
                // Wide and narrow layouts use different margins. The top margin only differs when
                // the overlay is wider than the compact breakpoint in pixels.
                val wide = overlay.width > with(measurer) { Breakpoints.compactWidth.roundToPx() }
                val horizontalMargin = if (wide) PopupDefaults.wideMargin else PopupDefaults.narrowMargin
                val verticalMargin = if (wide) PopupDefaults.wideTopMargin else PopupDefaults.narrowMargin
                Placer.placeRelative(placer, base, 0, 0)
                // When the right limit line reports the infinity default, toInt gives
                // Int.MAX_VALUE and the margin term wins. For example, base 1000 px and margin 48
                // px give x = 952.
                val x = min(
                    base.width - with(measurer) { horizontalMargin.roundToPx() },
                    placer.linePosition(PopupDefaults.rightLimitLine, Float.POSITIVE_INFINITY).toInt() - overlay.width,
                )
                // Starting the overlay one full height above its margin lifts it over the anchor
                // point. The top limit line, or Int.MIN_VALUE from negative infinity, stops it
                // from rising further.
                val offsetY = -overlay.height
                Placer.placeRelative(
                    placer,
                    overlay,
                    x,
                    max(
                        with(measurer) { verticalMargin.roundToPx() } + offsetY,
                        placer.linePosition(PopupDefaults.topLimitLine, Float.NEGATIVE_INFINITY).toInt(),
                    ),
                )
                return Unit
            }

            // Settles the sheet with the fling velocity in a new coroutine. The completion handler
            // runs whether settling finishes, fails or is cancelled, and receives the sheet and
            // onComplete.
            9 -> {
                val scope = first as CoroutineScope
                val sheet = second as SheetController
                val onComplete = third as Function0<*>
                val velocity = p as Float
                scope.launch { sheet.settle(velocity) }
                    .invokeOnCompletion(SheetCompletionHandler(sheet, onComplete, 1))
                return Unit
            }

            // Draws content clipped to a horizontal band around an indicator. The band is as wide
            // as the measured indicator plus extra padding on each side, and the indicator is
            // aligned within the canvas width left after the padding values.
            10 -> {
                val sizeReference = first as SizeReference
                val padding = second as PaddingValues
                val alignment = third as HorizontalAlign
                val drawer = p as NodeDrawer
                // The packed size keeps the width as float bits in the upper 32 bits and the
                // height in the lower 32 bits. Both are recovered with Float.fromBits.
                val packedSize = (sizeReference.get() as PackedSize).packed
                val width = Float.fromBits((packedSize shr 32).toInt())
                // A width of zero or less means no size has been measured yet, so the content is
                // drawn unclipped.
                if (width > 0f) {
                    val extra = IndicatorDefaults.padding
                    val extraPx = with(drawer) { extra.toPx() }
                    val canvasState = drawer.canvasState
                    val leftPx = with(drawer) { padding.calculateLeftPadding(drawer.layoutDirection).toPx() }
                    val rightPx = with(drawer) { padding.calculateRightPadding(drawer.layoutDirection).toPx() }
                    val start = alignment.align(
                        width.roundToInt(),
                        (Float.fromBits((canvasState.size() shr 32).toInt()) - leftPx - rightPx).roundToInt(),
                        drawer.layoutDirection,
                    ) + leftPx
                    val two = 2f
                    val halfWidth = width / two
                    val center = start + halfWidth
                    // Example: start 50, width 100 and extra 8 give center 100, left 42 and right
                    // 158. Both edges are then clamped to the canvas, from 0 to its width.
                    val rawLeft = center - halfWidth - extraPx
                    val left = if (rawLeft < 0f) 0f else rawLeft
                    val rawRight = center + halfWidth + extraPx
                    val canvasWidth = Float.fromBits((canvasState.size() shr 32).toInt())
                    val right = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val height = Float.fromBits((packedSize and 0xffffffffL).toInt())
                    // The vertical clip runs from -height/2 to height/2 about the origin, not from
                    // the top of the canvas.
                    val top = -height / two
                    val bottom = height / two
                    val context = canvasState.context
                    val previousSize = context.size()
                    // The canvas is saved before clipping, and the finally block restores it
                    // together with the earlier size even if drawing throws, so the clip never
                    // leaks into later drawing.
                    context.canvas().save()
                    try {
                        (context.primary as ClipTransform).clipRect(left, top, right, bottom, 0)
                        drawer.drawContent()
                    } finally {
                        DrawRestore.restore(context, previousSize)
                    }
                } else {
                    drawer.drawContent()
                }
                return Unit
            }

            // Bookmark migration reducer. It always records the completed flag. On an error it
            // replaces the snackbar with an indefinite error message whose callback comes from the
            // view model context; otherwise the existing snackbar is kept.
            11 -> {
                val outcome = first as MigrationOutcome
                val error = second as MigrationError?
                val viewModel = third as BookmarksViewModel
                val state = p as BookmarksState
                val completed = outcome.completed
                val snackbar: SnackbarMessage?
                if (error != null) {
                    val context = viewModel.context
                    val message = (context.primary as ResourceStrings).get(R.string.bookmark_migration_error_message)
                    val callback = context.secondary as SnackbarCallback
                    snackbar = SnackbarMessage(message, SnackbarLength.Indefinite, true, null, callback, 18)
                } else {
                    snackbar = state.snackbar
                }
                return state.copy(snackbar = snackbar, migrationCompleted = completed)
            }

            // Adds one list item per element to the lazy list builder, with no key, so items are
            // identified by position. Content type and row content are both built from the same
            // list, and selection and retry callbacks go to each row.
            12 -> {
                val items = first as List<*>
                val onSelect = second as Function1<*, *>?
                val onRetry = third as Function0<*>?
                val scope = p as ListBuilderScope
                val size = items.size
                val contentType = ListContentType(items, 15)
                val itemContent = composableLambdaInstance(
                    2039820996,
                    true,
                    ItemRowContent(items, items, onSelect, onRetry),
                )
                (scope as ListBuilder).items(size, null, contentType, itemContent)
                return Unit
            }

            // Sets accessibility semantics. The state text comes from the reader state helper, and
            // the label is the given label, a space, the item title and a trailing "...".
            13 -> {
                val label = first as String?
                val item = second as ReaderItem
                val state = third as MutableState<*>?
                val receiver = p as SemanticsReceiver
                SemanticsSetters.setStateText(receiver, ReaderStates.describe(state))
                SemanticsSetters.setLabel(receiver, "$label ${item.title}...")
                return Unit
            }

            // Registers a lifecycle observer that forwards to the callback. The returned handle
            // receives onDispose, the owner and the observer, so removal can use the same
            // observer.
            14 -> {
                val owner = first as LifecycleOwner
                val callback = second as Function1<*, *>?
                val onDispose = third as Function0<*>?
                val observer = LifecycleCallbackObserver(callback, 1)
                owner.lifecycle.addObserver(observer)
                return DisposeHandle(4, onDispose, owner, observer)
            }

            // Gives the semantics node a labelled click action that launches on the scope against
            // the target when accessibility services trigger it.
            15 -> {
                val label = first as String?
                val scope = second as CoroutineScope?
                val target = third as ActionTarget?
                val receiver = p as SemanticsReceiver
                val action = LaunchAction(scope, target, 0)
                receiver.set(ActionKeys.labeledClick, LabeledAction(label, action))
                return Unit
            }

            // Places a draggable block at the drag offset on one axis. During lookahead it uses
            // the anchor position of the target state, so lookahead layout sees where the drag
            // will end up; otherwise it uses the current offset.
            16 -> {
                val measurer = first as Measurer
                val node = second as DragOffsetNode
                val block = third as MeasuredBlock?
                val placer = p as Placer
                val offset = if (measurer.isLookingAhead) {
                    node.dragState.anchors().positionOf((node.dragState.targetState as State<*>).value)
                } else {
                    node.dragState.currentOffset()
                }
                val axis = node.axis
                // The offset goes only to the drag axis. Horizontal moves x, Vertical moves y, and
                // the other coordinate stays 0.
                val x = if (axis == DragAxis.Horizontal) offset else 0f
                val y = if (axis != DragAxis.Vertical) 0f else offset
                // The frame-of-reference flag is switched on just for this placement and switched
                // off straight after, so placements outside this block are unaffected.
                placer.useFrameOfReference = true
                placer.place(block, x.roundToInt(), y.roundToInt(), 0f)
                placer.useFrameOfReference = false
                return Unit
            }

            // Like the unkeyed list case, but with a key derived from each element, so selectable
            // rows keep their identity when the list is reordered.
            17 -> {
                val items = first as List<*>
                val selection = second as SelectionModel?
                val onClick = third as Function1<*, *>?
                val scope = p as ListBuilderScope
                val keySelector = KeySelector(6)
                val size = items.size
                val key = ListItemKey(19, keySelector, items)
                val contentType = ListContentType(items, 17)
                val itemContent = composableLambdaInstance(
                    2039820996,
                    true,
                    SelectableRowContent(items, items, selection, onClick),
                )
                (scope as ListBuilder).items(size, key, contentType, itemContent)
                return Unit
            }

            // Attaches a view event listener to the player host only when a host exists. The
            // returned object gets the listener, which may be null, and the host for later
            // removal.
            18 -> {
                val host = first as PlayerHost?
                val callback = second as Function1<*, *>?
                val view = third as View?
                var listener: ViewEventListener? = null
                if (host != null) {
                    listener = ViewEventListener(view, callback)
                    host.addListener(listener)
                }
                return y4_2(11, listener, host)
            }

            // WebView loading callback. It stores the loading flag and refreshes canGoBack at the
            // same time, so back navigation state follows each page load change.
            19 -> {
                val webView = first as WebView
                val loading = second as MutableState<Boolean>
                val canGoBack = third as MutableState<Boolean>
                val value = p as Boolean
                loading.value = value
                canGoBack.value = webView.canGoBack()
                return Unit
            }

            // Same register-and-return pattern as the playback observer case, with the observer
            // built from the event and state instead.
            20 -> {
                val owner = first as LifecycleOwner
                val event = second as s?
                val state = third as State<*>?
                val observer = v_2(5, event, state)
                owner.lifecycle.addObserver(observer)
                return y4_2(12, owner, observer)
            }

            // Registers a handler observer with an empty holder. The observer and the returned
            // handle share the same holder, so whatever the observer stores there can be reached
            // on dispose.
            21 -> {
                val owner = first as LifecycleOwner
                val handler = second as EventHandler?
                val callback = third as Function1<*, *>?
                val holder = Ref.ObjectRef<Any?>()
                val observer = HandlerObserver(2, handler, holder, callback)
                owner.lifecycle.addObserver(observer)
                return DisposeHandle(6, owner, observer, holder)
            }

            // State-handler counterpart of the event-handler case, with the same shared holder
            // arrangement.
            22 -> {
                val owner = first as LifecycleOwner
                val handler = second as StateHandler?
                val callback = third as Function1<*, *>?
                val holder = Ref.ObjectRef<Any?>()
                val observer = HandlerObserver(1, handler, holder, callback)
                owner.lifecycle.addObserver(observer)
                return DisposeHandle(5, owner, observer, holder)
            }

            // Tab click. The selection is sent to the view model first, then the controller
            // switches to that tab's id. The index must be within the current tabs list, or the
            // lookup throws.
            23 -> {
                val viewModel = first as TabsViewModel
                val controller = second as TabController
                val tabs = third as State<*>
                val index = p as Int
                viewModel.update(TabSelectionUpdate(index, viewModel, 0))
                controller.select(((tabs.value as List<*>)[index] as TabItem).id())
                return Unit
            }

            // Forwards a named event with its value and parameters to the tracker's client
            // unchanged; nulls are passed through as they are.
            24 -> {
                val tracker = first as EventTracker
                val name = second as String?
                val params = third as Map<*, *>?
                val value = p as String?
                tracker.client.track(name, value, params)
                return Unit
            }

            // Builds a combined flow from the repository, both lists and the incoming pair,
            // without collecting it.
            25 -> {
                val repository = first as ChartRepository?
                val primary = second as List<*>?
                val secondary = third as List<*>?
                val pair = p as Pair<*, *>
                return CombinedFlow(repository, primary, secondary, pair)
            }

            // Editor value change. The full value, including the selection, is always stored, but
            // onTextChange fires only when the text differs from the previous text. Moving the
            // cursor from 2 to 3 in "abc" updates state without a callback.
            26 -> {
                val onTextChange = first as (String?) -> Unit
                val valueState = second as MutableState<EditorValue>
                val textState = third as MutableState<String?>
                val value = p as EditorValue
                valueState.value = value
                // The comparison must happen before textState is overwritten on the next lines;
                // otherwise it would always find the text unchanged.
                val unchanged = textState.value == value.text.text
                val richText = value.text
                textState.value = richText.text
                if (!unchanged) {
                    onTextChange(richText.text)
                }
                return Unit
            }

            // Draws one highlight behind the editor text, then the text itself. Only the first
            // non-empty range is painted, in the order selection, then preview, then composition.
            27 -> {
                val editorState = first as EditorState
                val composition = (second as EditorValue).selection
                val offsetMap = third as OffsetMap
                val drawingScope = p as drawing.DrawingScope
                val layoutResult = editorState.layoutResult()
                if (layoutResult != null) {
                    val canvas = drawingScope.drawContext().canvas()
                    val selection = (editorState.selectionState.value as TextSpan).packed
                    val preview = (editorState.previewState.value as TextSpan).packed
                    val textLayout = layoutResult.layout
                    val paint = editorState.highlightPaint
                    val highlightColor = editorState.highlightColor
                    if (!TextSpan.isCollapsed(selection)) {
                        paint.setColor(highlightColor)
                        // Ranges are in original text offsets and are mapped through offsetMap to
                        // transformed offsets before asking the layout for a path. A range that
                        // collapses after mapping draws nothing.
                        val start = offsetMap.toTransformed(TextSpan.start(selection))
                        val end = offsetMap.toTransformed(TextSpan.end(selection))
                        if (start != end) {
                            canvas.drawPath(textLayout.pathFor(start, end), paint)
                        }
                    } else if (!TextSpan.isCollapsed(preview)) {
                        val styleColor = textLayout.input.style.color()
                        val boxed = ColorValue(styleColor)
                        // The preview highlight is the text color at 20% of its own alpha. When no
                        // text color is available it falls back to ColorValue.Fallback.
                        val textColor: ColorValue? = if (styleColor != 16L) boxed else null
                        val baseColor = if (textColor != null) textColor.packed else ColorValue.Fallback
                        paint.setColor(ColorValue.withAlpha(ColorValue.alphaOf(baseColor) * 0.2f, baseColor))
                        val start = offsetMap.toTransformed(TextSpan.start(preview))
                        val end = offsetMap.toTransformed(TextSpan.end(preview))
                        if (start != end) {
                            canvas.drawPath(textLayout.pathFor(start, end), paint)
                        }
                    } else if (!TextSpan.isCollapsed(composition)) {
                        paint.setColor(highlightColor)
                        val start = offsetMap.toTransformed(TextSpan.start(composition))
                        val end = offsetMap.toTransformed(TextSpan.end(composition))
                        if (start != end) {
                            canvas.drawPath(textLayout.pathFor(start, end), paint)
                        }
                    }
                    // The text is painted after the highlight so the highlight lies underneath the
                    // glyphs.
                    TextPainter.paint(canvas, textLayout)
                }
                return Unit
            }

            // Used while mapping over a sequence of styled ranges. The range right after a match
            // of target is replaced when it is a span style with the same bounds. For [A(0,5),
            // B(0,5)] with target A, A is kept, the flag is set, and B becomes the replacement, or
            // an empty spec when the replacement is null.
            28 -> {
                val matchedPrevious = first as Ref.BooleanRef
                val target = second as StyledRange
                val replacement = third as SpanStyleSpec?
                val range = p as StyledRange
                val result: StyledRange
                if (matchedPrevious.element) {
                    val item = range.item
                    val end = range.end
                    val start = range.start
                    result = if (item is SpanStyleSpec && start == target.start && end == target.end) {
                        StyledRange(replacement ?: SpanStyleSpec(), start, end)
                    } else {
                        range
                    }
                } else {
                    result = range
                }
                // The flag is set from this range for the next call, so only the range immediately
                // after a match is ever considered.
                matchedPrevious.element = target == range
                return result
            }

            else -> {
                // Applies a batch of edit commands and produces the new editor value. The input
                // session, if one is active, is updated before onValueChange runs, so the keyboard
                // state matches before callers react.
                val applier = first as EditApplier
                val onValueChange = second as (EditorValue) -> Unit
                val sessionRef = third as Ref.ObjectRef<*>
                val commands = p as List<*>?
                val session = sessionRef.element as InputSession?
                val newValue = applier.applyEdits(commands)
                if (session != null) {
                    session.update(null, newValue)
                }
                onValueChange(newValue)
                return Unit
            }
        }
    }

    /**
     * Builds the insider-hub reducer case. Note the argument order: snackbar becomes first and
     * sections becomes second, which is the order that case reads them in.
     */
    constructor(sections: ArrayList<*>, snackbar: SnackbarMessage?, viewModel: CymeDexViewModel) :
        this(1, snackbar, sections, viewModel)
}
