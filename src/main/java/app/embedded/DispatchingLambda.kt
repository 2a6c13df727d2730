/*
 * Packs twenty unrelated two-argument callbacks into one class: the constructor's type code picks
 * a branch of invoke, and captured supplies the object that branch casts and works on. Branches
 * cover showing an in-app message in a modal activity, map and list updates, flag toggling across
 * a group, drag-to-reorder with edge auto-scroll, pair comparison, modifier folding, pinch-zoom
 * gesture consumption, paging hint updates and channel job bookkeeping. Each call casts its
 * arguments to the types its branch expects, so a type code paired with the wrong arguments fails
 * with ClassCastException.
 */
package app.embedded

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize
import animation.VisibilityScope
import animation.VisibilityState
import axis.AxisMath
import kotlinx.coroutines.channels.Channel
import channelstate.ChannelState
import channelstate.ChannelStateManager
import checks.ChannelChecks
import codec.Mapper
import codec.Source
import codec.Wrapped
import com.google.android.gms.internal.measurement.a4_2
import com.urbanairship.android.layout.ui.ModalActivity
import display.DisplayArgsLoader
import inapp.messaging.InAppMessageParams
import elements.Element
import filters.ItemFilter
import handlers.ElementHandler
import hints.HintRules
import hints.HintSlot
import hints.LoadDirection
import hints.ViewportHint
import holders.StateHolder
import java.util.Collections
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlinx.coroutines.launch
import lifecycle.ActivityMonitor
import listlayout.ListLayoutInfo
import model.ModelEntry
import options.LaunchOptions
import reorder.DragHandler
import reorder.ReorderScrollLambda
import reorder.ReorderStateLambda
import reorder.ScrollDirection
import reorder.Span
import state.TrackedState
import toggles.ToggleGroup
import togglestate.ToggleMember
import tracked.TrackedItem
import tracking.TrackerHolder
import values.DefaultOutcome
import values.Operand
import values.Outcome
import values.ValueConversions
import values.ValueHolder
import zoom.PinchZoomState
import zoom.ZoomStatus

/**
 * Two-argument lambda whose behaviour is selected by [type]; [captured] holds the captured value.
 */
class DispatchingLambda(val captured: Any?, val type: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Wraps an existing two-argument function under type 6, so every call boxes that function's
     * result, null included, in a ValueHolder.
     */
    constructor(function: Function2<Any?, Any?, Any?>) : this(function, 6)

    /**
     * Codes 0 to 18 have their own branch; any other value, negatives included, falls through to
     * the channel branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (type) {
        0 -> {
            val context = p1 as Context
            val args = p2 as InAppMessageParams
            val intent = Intent(context, ModalActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A fresh random id keys the params in the shared DisplayArgsLoader cache, and the
            // intent extra carries a DisplayArgsLoader built from that id.
            val id = UUID.randomUUID().toString()
            DisplayArgsLoader.cache[id] = args
            val displayIntent = intent.putExtra(
                "com.urbanairship.android.layout.ui.EXTRA_DISPLAY_ARGS_LOADER",
                DisplayArgsLoader(id)
            )
            // The most recently tracked activity launches the modal with a scene-transition
            // bundle; with no tracked activity the given context starts it without options, which
            // the new-task flag allows from a non-activity context.
            val activities = Collections.unmodifiableList((captured as ActivityMonitor).activities)
            val activity = activities.lastOrNull() as Activity?
            if (activity != null) {
                activity.startActivity(
                    displayIntent,
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
            } else {
                context.startActivity(displayIntent)
            }
            Unit
        }

        // A missing key or a null model makes requireNotNull throw IllegalArgumentException.
        1 -> requireNotNull((captured as LinkedHashMap<String, ModelEntry>)[p1 as String]?.model)

        2 -> {
            val enabled = p2 as Boolean
            // Each member's flag for key p1 becomes enabled XOR its current value, with an absent
            // flag read as false: enabled true flips every flag, enabled false leaves each as it
            // was.
            for (member in (captured as ToggleGroup).members as Set<ToggleMember>) {
                val current = member.state.values[p1] == true
                member.state.set(p1, enabled != current)
            }
            Unit
        }

        3 -> {
            val change = p1 as PointerInputChange
            val dragAmount = p2 as Offset
            // Consuming the change stops other pointer handlers from acting on the same event.
            change.consume()
            val state = (captured as DragHandler).state
            val pendingMove = state.pendingMove
            val scroller = state.scroller
            val layoutInfoSource = state.layoutInfoSource
            val draggedDelta = state.draggedDelta
            // Adds this event's movement to the running drag total kept in state.
            draggedDelta.value = draggedDelta.value + dragAmount
            val draggingItem = state.draggingItem()
            if (draggingItem != null) {
                // The item's rectangle is its layout offset plus the clamped drag offset, and end
                // adds its size: an item at (0,200) sized 100x50 with offset (0,30) spans (0,230)
                // to (100,280).
                val offset = state.clampOffset(state.draggingOffset())
                state.updateOffset(offset)
                val itemOffset = draggingItem.offset()
                val start = Offset(itemOffset.x.toFloat(), itemOffset.y.toFloat()) + offset
                val size = draggingItem.size().toSize()
                val end = Offset(start.x + size.width, start.y + size.height)
                val layoutInfo = layoutInfoSource.current()
                val padding = state.scrollPadding
                val orientation = layoutInfo.o()
                val reversed = (layoutInfo.a_3 as ListLayoutInfo).reverseLayout
                // Scroll padding along the list axis forms the span, with start and end swapped
                // for a reversed layout.
                var span = when (orientation) {
                    Orientation.Vertical -> Span(padding.top, padding.bottom)
                    Orientation.Horizontal -> Span(padding.start, padding.end)
                }
                if (reversed) {
                    span = Span(span.end, span.start)
                }
                val viewport = layoutInfo.p(span)
                val viewportStart = viewport.start
                val viewportEnd = viewport.end
                // Measure from the trailing edge when the list runs backwards
                val fromEnd = (layoutInfoSource.current().a_3 as ListLayoutInfo).reverseLayout ||
                    (state.layoutDirection == LayoutDirection.Rtl && state.orientation() == Orientation.Horizontal)
                // The probe point sits grabOffset in from the item's start, or from its end when
                // the list reads backwards, then shifts back along the axis by the list's leading
                // padding.
                val edge = if (fromEnd) end - state.grabOffset else start + state.grabOffset
                val shift = AxisMath.offsetAlong(
                    state.orientation(),
                    -(layoutInfoSource.current().a_3 as ListLayoutInfo).leadingPadding
                )
                val position = edge + Offset(shift.x.toFloat(), shift.y.toFloat())
                // Distances from the probe to each viewport edge are floored at zero, so a probe
                // beyond an edge reads as 0.
                val distanceToStart =
                    (AxisMath.component(position, state.orientation()) - viewportStart).coerceAtLeast(0f)
                val distanceToEnd =
                    (viewportEnd - AxisMath.component(position, state.orientation())).coerceAtLeast(0f)
                val threshold = state.scrollThreshold
                // Near an edge, auto-scroll starts with speed (1 - clamp((d + t) / (2t), 0, 1)) *
                // 10: with threshold t = 100, d = 0 gives 5 and d = 50 gives 2.5, so speed grows
                // as the item nears the edge; the backward test wins when both edges are close.
                val scrolling = if (distanceToStart < threshold) {
                    scroller.start(
                        ScrollDirection.BACKWARD,
                        (1 - ((distanceToStart + threshold) / (threshold * 2)).coerceIn(0f, 1f)) * 10,
                        ReorderStateLambda(state, 2),
                        ReorderScrollLambda(state, null, 0)
                    )
                } else if (distanceToEnd < threshold) {
                    scroller.start(
                        ScrollDirection.FORWARD,
                        (1 - ((distanceToEnd + threshold) / (threshold * 2)).coerceIn(0f, 1f)) * 10,
                        ReorderStateLambda(state, 3),
                        ReorderScrollLambda(state, null, 1)
                    )
                } else {
                    // Outside both zones any running scroll is stopped asynchronously and
                    // scrolling reads false.
                    scroller.scope.launch { scroller.stop() }
                    false
                }
                if (pendingMove.isPending()) {
                    val job = scroller.job
                    // A move is attempted only when no scroll job is active and none was just
                    // started here.
                    if (job?.isActive != true && !scrolling) {
                        // The target comes from the dragged rectangle and current layout data,
                        // filtered by an ItemFilter built from the dragging item; a found move is
                        // launched in state's scope, not awaited.
                        val target = state.findTarget(
                            Rect(start, end),
                            layoutInfoSource.current().q(),
                            predicate = ItemFilter(draggingItem, 22)
                        )
                        if (target != null) {
                            state.scope.launch { state.moveItem(draggingItem, target) }
                        }
                    }
                    // The pending move is completed whether or not a target was found or a move
                    // attempted.
                    pendingMove.complete(null)
                }
            }
            Unit
        }

        // Pairs are ordered by their first components alone; second components never affect the
        // result.
        4 -> (captured as Comparator<Any?>).compare((p1 as Pair<*, *>).first, (p2 as Pair<*, *>).first)

        5 -> Wrapped((captured as Mapper).map(p1 as Source, p2).build())

        6 -> ValueHolder((captured as Function2<Any?, Any?, Any?>).invoke(p1, p2))

        // A null outcome from the captured function is replaced by DefaultOutcome, so this branch
        // never returns null.
        7 -> (captured as Function2<Operand, Operand, Outcome?>).invoke(p1 as Operand, p2 as Operand)
            ?: DefaultOutcome

        8 -> {
            (captured as ArrayList<Pair<Comparable<*>, Any?>>).add(Pair(p1 as Comparable<*>, p2))
            Unit
        }

        9 -> {
            (captured as HashMap<String, Any?>).put(
                p1 as String,
                ValueConversions.fromJson(p2 as kotlinx.serialization.json.b_2)
            )
            Unit
        }

        10 -> {
            val acc = p1 as Modifier
            var element: Modifier = p2 as Modifier.Element
            val composer = captured as Composer
            // A composed element is expanded by running its factory on a bare Modifier with the
            // captured composer and passing that to a4_2.G; the result is appended to the
            // accumulated chain.
            if (element is ComposedModifier) {
                val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                element = a4_2.G(composer, factory(Modifier, composer, 0))
            }
            acc.then(element)
        }

        11 -> {
            (captured as ElementHandler).handle(p2 as Element, (p1 as Number).toInt())
            Unit
        }

        12 -> {
            val name = p1 as String
            val time = p2 as Long?
            val item = (captured as TrackerHolder).target as TrackedItem
            item.name = name
            // A null time leaves the previous time in place, while the name is always overwritten.
            if (time != null) {
                item.time = time
            }
            Unit
        }

        13 -> {
            val name = p1 as String
            val time = p2 as Long?
            val trackedState = (captured as StateHolder).target as TrackedState
            trackedState.name = name
            // Same rule as above: the name always changes, the time only when one is given.
            if (time != null) {
                trackedState.time = time
            }
            Unit
        }

        14 -> {
            (captured as TrackedState).store!!
            1
        }

        15 -> android.support.v4.media.session.b_2.c(
            p1 as Context,
            p2 as? LaunchOptions,
            captured as String?
        )

        16 -> {
            val pan = p1 as Offset
            val zoom = (p2 as Number).toFloat()
            val zoomState = captured as PinchZoomState
            // Returns false whenever zooming is disabled; otherwise the first decision is cached
            // in consumeGesture and reused by every later call until that field is cleared.
            var consumed = false
            if (zoomState.enabled) {
                val cached = zoomState.consumeGesture
                val consume: Boolean
                if (cached != null) {
                    consume = cached
                } else {
                    // Any zoom factor other than 1 is consumed; a pure pan is passed on at scale
                    // 1, consumed while status is NotZoomed, and otherwise judged by its
                    // direction.
                    consume = if (zoom == 1.0f) {
                        if (zoomState.transform.scale() != 1.0f) {
                            if (zoomState.status == ZoomStatus.NotZoomed) {
                                true
                            } else {
                                val transform = zoomState.transform
                                val offsetY = transform.offsetY
                                val offsetX = transform.offsetX
                                // A ratio above 3 counts as horizontal and below 0.33 as vertical,
                                // anything between is consumed: pan (30, 5) gives 6, horizontal;
                                // zero y gives infinity, horizontal; a zero pan gives NaN and is
                                // consumed.
                                val ratio = abs(pan.x) / abs(pan.y)
                                if (ratio > 3.0f) {
                                    // Mostly horizontal pan: let it through unless already at that edge
                                    var result = !(pan.x < 0.0f &&
                                        (offsetX.value() as Number).toFloat() == offsetX.lowerBound)
                                    if (pan.x > 0.0f &&
                                        (offsetX.value() as Number).toFloat() == offsetX.upperBound
                                    ) {
                                        result = false
                                    }
                                    result
                                } else if (!(ratio < 0.33)) {
                                    true
                                } else {
                                    // Vertical pans follow the horizontal rule on offsetY: upward
                                    // at the lower bound or downward at the upper bound is passed
                                    // on.
                                    var result = !(pan.y < 0.0f) ||
                                        (offsetY.value() as Number).toFloat() != offsetY.lowerBound
                                    if (pan.y > 0.0f &&
                                        (offsetY.value() as Number).toFloat() == offsetY.upperBound
                                    ) {
                                        result = false
                                    }
                                    result
                                }
                            }
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                    zoomState.consumeGesture = consume
                }
                if (consume) {
                    consumed = true
                }
            }
            consumed
        }

        17 -> {
            val prependHint = p1 as HintSlot
            val appendHint = p2 as HintSlot
            val hint = captured as ViewportHint
            // Each slot takes the new hint only when HintRules accepts it for that direction, and
            // then the hint is both stored in the slot and offered to its channel.
            if (HintRules.shouldReplace(hint, prependHint.hint, LoadDirection.PREPEND)) {
                prependHint.hint = hint
                prependHint.channel.offer(hint)
            }
            if (HintRules.shouldReplace(hint, appendHint.hint, LoadDirection.APPEND)) {
                appendHint.hint = hint
                appendHint.channel.offer(hint)
            }
            Unit
        }

        // True only when both states are PostExit and the captured scope's transition has stopped
        // running.
        18 -> p1 == VisibilityState.PostExit && p2 == VisibilityState.PostExit &&
            !(captured as VisibilityScope).transition.isRunning

        else -> {
            val channel = p1 as Channel
            val channelState = p2 as ChannelState
            val manager = captured as ChannelStateManager
            // An active channel is started through the manager; an inactive one has its pending
            // and active jobs cancelled and removed, and the incoming state is returned unchanged
            // either way.
            if (!ChannelChecks.isInactive(channel)) {
                manager.start(channel, true)
            } else {
                val pendingJobs = manager.pendingJobs
                pendingJobs[channel]?.cancel(null)
                pendingJobs.remove(channel)
                val activeJobs = manager.activeJobs
                activeJobs[channel]?.cancel(null)
                activeJobs.remove(channel)
            }
            channelState
        }
    }
}
