/*
 * Routes many unrelated two-argument callbacks through one Function2 class. The kind fixed at
 * construction selects a branch in invoke, which casts target, first and second to the types that
 * branch expects and returns that branch's value. The branches cover zoom pan gating, channel job
 * bookkeeping, opening ModalActivity, drag-to-reorder auto-scroll and drop search, modifier
 * folding, comparators and small setters. Nothing is kept between calls except what a branch
 * writes into its target, so a wrong kind or argument type fails at the cast.
 */
package app.layout.motion

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composer
import app.activity.ModalHost
import app.articles.ArticleRepositoryState
import app.articles.ExitHolder
import app.bugs2.IntSizeConversionsKt
import app.bugs2.LayoutDirection
import app.calendar2.Orientation
import app.channel.ChannelEntry
import app.common.MixedHelper
import app.common2.AppUtils
import app.compose.reorder.LayoutFilter
import app.compose.reorder.PaddingPair
import app.compose.reorder.ReorderLambda
import app.compose.reorder.ReorderMoveTask
import app.compose.reorder.ReorderScrollTask
import app.compose.reorder.ReorderState
import app.compose.reorder.ScrollerTask
import app.compose.reorder.SwipeDirection
import app.connect.ConnectionHolder
import app.coroutine.work.HintSlot
import app.coroutine.work.LoadType
import app.coroutine.work.RemoteHint
import app.coroutine.work.SyncWorker
import app.coroutines.CoroutineLauncher
import kotlin.coroutines.Continuation
import app.filters.DraggedItemFilter
import app.flow2.ChannelState
import app.ui.node.MeasureScopeDelegate
import app.flow4.ConsentRecord
import app.geometry.DurationBox
import app.geometry.OffsetFactory
import app.geometry.OffsetValue
import app.geometry.RectFactory
import androidx.compose.ui.Modifier
import app.hub.ModifierLazy
import app.hub.ModifierRoot
import app.json.BadgedBoxScope
import app.json.CompareResult
import app.json.JsonElementConverter
import app.json.NoResult
import app.json.PairContinuation2
import app.lazy.DisplayArgsLoader
import layout.args.LayoutArgs
import app.lifecycle2.DaoHolder
import app.math.FloatMath
import app.measure.HostState
import app.modifiers.ModifierUtils
import app.nodes.SemanticsEntry
import app.podcast2.AdParamsBuilderHolder
import app.podcast2.AppCommonUtils
import app.query.EvalContext
import app.query.Node
import app.query.QueryResult
import app.registry.HolderValue
import app.coroutines.ScheduleRun
import app.semantics.SemanticsUpdater
import app.storage.ExtraStore
import app.toggles.HashSetHolder
import app.ads4.AdParamsBuilder
import com.google.android.gms.internal.measurement.k4_2
import com.urbanairship.android.layout.ui.ModalActivity
import java.util.Collections
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlinx.serialization.json.JsonElement

/**
 * target is the object the selected branch works on; any kind outside 0..18 falls to the else
 * branch, which treats target as a Continuation.
 */
class MultiplexLambda(val target: Any?, val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  /**
   * Wraps an existing two-argument function as kind 10, so invoking it returns the function's
   * result wrapped in PairContinuation2.
   */
  constructor(function: Function2<*, *, *>) : this(function, 10)

  override operator fun invoke(first: Any?, second: Any?): Any? {
    val r: Any? = when (kind) {
      0 -> {
        run {
          // Kind 0 decides whether a pan at zoom factor second may be handled. A node that cannot
          // scroll always refuses. Otherwise the answer is stored in doubleTapPending, and later
          // calls return it unchanged while that field is non-null.
          val pan = (first as OffsetValue).packedValue
          val s = (second as Number).toFloat()
          val n = target as ZoomableNode
          if (!n.canScroll) return@run false
          val pending = n.doubleTapPending
          if (pending != null) return@run pending
          // A factor other than 1 is always accepted. At factor 1, a node at scale 1 refuses, and
          // a scaled node that is still NotZoomed accepts.
          val allowed = if (s == 1f) {
            if (n.state.scale() != 1f) {
              if (n.zoomState == ZoomMode.NotZoomed) {
                true
              } else {
                val th = n.state
                val vh = th.verticalScrollState
                val hh = th.horizontalScrollState
                // |x|/|y| classifies the drag: above 3 it is horizontal, below 0.33 vertical,
                // otherwise diagonal and accepted. For example, pan (30, 5) gives 6, which is
                // horizontal. y = 0 gives infinity, which counts as horizontal. A zero pan gives
                // NaN, which fails both tests and is accepted.
                val ar2 = abs(OffsetValue.x(pan)) / abs(OffsetValue.y(pan))
                if (ar2 > 3f) {
                  // Mostly horizontal drag: blocked only when already at the edge it moves towards
                  var result = !(OffsetValue.x(pan) < 0f) || (hh.value() as Number).toFloat() != hh.minValue
                  if (OffsetValue.x(pan) > 0f && (hh.value() as Number).toFloat() == hh.maxValue) {
                    result = false
                  }
                  result
                } else if (!(ar2 < 0.33)) {
                  true
                } else {
                  // A vertical drag is refused when moving up (y < 0) at the vertical minimum or
                  // down (y > 0) at the maximum.
                  var result = !(OffsetValue.y(pan) < 0f && (vh.value() as Number).toFloat() == vh.minValue)
                  if (OffsetValue.y(pan) > 0f && (vh.value() as Number).toFloat() == vh.maxValue) {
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
          n.doubleTapPending = allowed
          allowed
        }
      }
      1 -> {
        run {
          val ch = first as ChannelEntry
          val cs = second as ChannelState
          val m = target as MeasureScopeDelegate
          // An inactive channel's job is cancelled and removed in both the pending and running
          // maps; cancelling must come before removal, or the lookup would find nothing. The state
          // cs is returned unchanged.
          if (AppCommonUtils.isInactive(ch)) {
            val pending = m.pendingJobs
            pending[ch]?.cancel(null)
            pending.remove(ch)
            val running = m.runningJobs
            running[ch]?.cancel(null)
            running.remove(ch)
          } else {
            m.startJobs(ch, true)
          }
          cs
        }
      }
      2 -> {
        run {
          val ctx = first as Context
          val args = second as LayoutArgs
          val host = target as ModalHost
          // The layout args go into a static cache under a fresh random UUID, and the intent
          // carries only a DisplayArgsLoader holding that key.
          val uuid = UUID.randomUUID().toString()
          DisplayArgsLoader.cache[uuid] = args
          val intent = Intent(ctx, ModalActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("com.urbanairship.android.layout.ui.EXTRA_DISPLAY_ARGS_LOADER", DisplayArgsLoader(uuid))
          // The newest tracked activity, if any, starts the modal with a scene transition. With
          // none, the plain context starts it, which is why FLAG_ACTIVITY_NEW_TASK is set.
          val activity = Collections.unmodifiableList(host.activities).lastOrNull()
          if (activity != null) {
            activity.startActivity(
              intent,
              ActivityOptions.makeSceneTransitionAnimation(activity).toBundle(),
            )
          } else {
            ctx.startActivity(intent)
          }
          Unit
        }
      }
      3 -> {
        run {
          val id = first as String
          val req = second as ScheduleRun
          // Returns the value held for id; a missing entry or a null value makes requireNotNull
          // throw IllegalArgumentException.
          val context = (target as LinkedHashMap<String, HolderValue>)[id]?.value
          requireNotNull(context)
        }
      }
      4 -> {
        run {
          val checked = second as Boolean
          val holder = target as HashSetHolder
          for (entry in holder.entries) {
            // Each entry's flag becomes checked XOR its current value, and an absent key counts as
            // false. So checked true over current true writes false, and over current false writes
            // true.
            val current = entry.target.listeners[first] == true
            entry.target.setBoolean(first, checked != current)
          }
          Unit
        }
      }
      5 -> {
        run {
          val change = first as ConsentRecord
          // Kind 5 is one drag step of a reorderable list. It consumes the pointer change and adds
          // the drag to dragAmount. If an item is being dragged, it also moves the item,
          // auto-scrolls near the edges and looks for a drop target.
          val drag = (second as OffsetValue).packedValue
          change.consume()
          val h = (target as LayoutFilter).state
          val exit = h.scrollGate
          val controller = h.scroller
          val settings = h.listState
          val panState = h.dragAmount
          val amount = OffsetValue.plus_MK_Hz9U(panState.value.packedValue, drag)
          panState.value = OffsetValue(amount)
          val startRect = h.draggedItem()
          if (startRect != null) {
            val centered = h.targetOffset(h.dragStart())
            h.moveBy(centered)
            val initialOffset = startRect.offset()
            // The item offset is packed into a Long, with x in the high 32 bits and y in the low
            // 32; each half is read as an int, then a float.
            val baseOffset = OffsetFactory.Offset(
              (initialOffset shr 32).toInt().toFloat(),
              (initialOffset and 0xffffffffL).toInt().toFloat(),
            )
            val startedOffset = OffsetValue.plus_MK_Hz9U(baseOffset, centered)
            val size = IntSizeConversionsKt.toSize_ozmzZPI(startRect.size())
            // startedOffset plus the item size gives the far corner, so startedOffset and tilt
            // bound the dragged rectangle.
            val tilt = OffsetFactory.Offset(
              DurationBox.width(size) + OffsetValue.x(startedOffset),
              DurationBox.height(size) + OffsetValue.y(startedOffset),
            )
            val s = settings.layoutInfo()
            val paddingValues = h.padding
            val orientation = s.orientation()
            val reversed = (s.measureResult as HostState).reverseLayout
            // Padding is taken along the scroll axis: ordinal 0 takes top/bottom and 1 takes
            // start/end. A reversed layout swaps before and after.
            var bounds = when (orientation.ordinal) {
              0 -> PaddingPair(paddingValues.top, paddingValues.bottom)
              1 -> PaddingPair(paddingValues.start, paddingValues.end)
              else -> throw NoWhenBranchMatchedException()
            }
            if (reversed) {
              bounds = PaddingPair(bounds.after, bounds.before)
            }
            val range = s.viewportRange(bounds)
            val position = range.start
            val snap = range.end
            // Mode 1 is chosen for a reversed layout or a right-to-left horizontal list, and
            // measures from the far corner minus itemOffset. Otherwise the reference point is the
            // near corner plus itemOffset, shifted by the negated content offset along the axis.
            val mode = if (!(settings.layoutInfo().measureResult as HostState).reverseLayout &&
              (h.layoutDirection != LayoutDirection.Rtl || h.orientation() != Orientation.Horizontal)
            ) {
              0
            } else {
              1
            }
            val delta = when (mode) {
              1 -> OffsetValue.minus_MK_Hz9U(tilt, h.itemOffset)
              0 -> OffsetValue.plus_MK_Hz9U(startedOffset, h.itemOffset)
              else -> throw NoWhenBranchMatchedException()
            }
            val boost = AppUtils.offsetAlong(
              h.orientation(),
              -(settings.layoutInfo().measureResult as HostState).contentOffset,
            )
            val cushioned = OffsetValue.plus_MK_Hz9U(
              delta,
              OffsetFactory.Offset((boost shr 32).toInt().toFloat(), (boost and 0xffffffffL).toInt().toFloat()),
            )
            val upBound = AppUtils.axisValue(cushioned, h.orientation()) - position
            val downBound = snap - AppUtils.axisValue(cushioned, h.orientation())
            // A negative distance, meaning the point is past that edge, is clamped to 0, which
            // gives the highest speed below.
            fun clampToSigned(value: Float): Float = if (value < 0f) 0f else value
            val upDist = clampToSigned(upBound)
            val downDist = clampToSigned(downBound)
            val snapDist = h.edgeThreshold
            // Scroll speed grows as the dragged item gets closer to the viewport edge
            val scrolling = when {
              upDist < snapDist -> {
                // With threshold T and distance d, speed = (1 - clamp((d+T)/2T, 0, 1)) * 10. For T
                // = 100: d = 0 gives 5, d = 50 gives 2.5 and d = 100 gives 0. The backward edge is
                // tested first, so it wins when both edges are close.
                val progress = (upDist + snapDist) / (snapDist * 2)
                controller.scroll(
                  SwipeDirection.BACKWARD,
                  (1 - FloatMath.clamp(progress, 0f, 1f)) * 10,
                  ReorderLambda(h, 2),
                  ReorderScrollTask(h, null, 0),
                )
              }
              downDist < snapDist -> {
                val progress = (downDist + snapDist) / (snapDist * 2)
                controller.scroll(
                  SwipeDirection.FORWARD,
                  (1 - FloatMath.clamp(progress, 0f, 1f)) * 10,
                  ReorderLambda(h, 3),
                  ReorderScrollTask(h, null, 1),
                )
              }
              else -> {
                CoroutineLauncher.launch(controller.scope, null, null, ScrollerTask(controller, null, 1), 3)
                false
              }
            }
            // The drop search runs only when scrollGate is acquired, no scroll job is active and
            // this step started no scroll. The gate is released right after, whether or not a
            // target was found.
            if (exit.tryAcquire()) {
              val job = controller.job
              if ((job == null || !job.isActive()) && !scrolling) {
                // Visible items are searched against the rectangle from startedOffset to tilt,
                // with DraggedItemFilter built from the dragged item; a match is moved on h.scope.
                val dropTarget = ReorderState.findTarget(
                  h,
                  RectFactory.Rect_0a9Yr6o(startedOffset, tilt),
                  settings.layoutInfo().visibleItems(),
                  null,
                  DraggedItemFilter(startRect, 8),
                  4,
                )
                if (dropTarget != null) {
                  CoroutineLauncher.launch(h.scope, null, null, ReorderMoveTask(h, startRect, dropTarget, null, 1), 3)
                }
              }
              exit.release(null)
            }
          }
          Unit
        }
      }
      6 -> {
        run {
          val a = first as Pair<Comparable<Any?>, Any?>
          val b = second as Pair<Comparable<Any?>, Any?>
          val comparator = target as Comparator<Any?>
          // Pairs are ordered by their Comparable first component only, so equal keys compare as 0
          // whatever their values; kind 12 builds pairs of this shape.
          comparator.compare(a.first, b.first)
        }
      }
      7 -> {
        run {
          val parent = first as Modifier
          val lazy = second as Modifier
          val composer = target as Composer
          // Works as a fold step. A ModifierLazy is expanded by calling its factory on
          // ModifierRoot with this composer and materializing the result. Any other element is
          // chained as it is.
          val concrete = if (lazy is ModifierLazy) {
            val creator = lazy.factory as Function3<Modifier, Composer, Int, Modifier>
            ModifierUtils.materialize(composer, creator(ModifierRoot, composer, 0))
          } else {
            lazy
          }
          parent.then(concrete)
        }
      }
      8 -> {
        run {
          val ctx = first as EvalContext
          val t = target as Node
          QueryResult(t.evaluate(ctx, second).result())
        }
      }
      9 -> {
        run {
          val index = (first as Number).toInt()
          val res = second as SemanticsEntry
          val handler = target as SemanticsUpdater
          // update takes the entry before the index, the reverse of invoke's order.
          handler.update(res, index)
          Unit
        }
      }
      10 -> {
        run {
          val left = first
          val right = second
          val fn = target as Function2<Any?, Any?, Any?>
          val value = fn(left, right)
          PairContinuation2(value)
        }
      }
      11 -> {
        run {
          val first1 = first as BadgedBoxScope
          val second1 = second as BadgedBoxScope
          val fn = target as Function2<BadgedBoxScope, BadgedBoxScope, CompareResult?>
          val result = fn(first1, second1)
          // A null comparison result becomes NoResult, so callers never receive null.
          result ?: NoResult
        }
      }
      12 -> {
        run {
          val key = first as Comparable<Any?>
          val value = second
          val buffer = target as ArrayList<Pair<Comparable<Any?>, Any?>>
          // Duplicate keys are kept as separate pairs.
          buffer.add(Pair(key, value))
          Unit
        }
      }
      13 -> {
        run {
          val key = first as String
          val elem = second as JsonElement
          val map = target as HashMap<String, Any?>
          // The JSON element is stored as a plain value, replacing any earlier value for the key.
          map[key] = JsonElementConverter.toPlain(elem)
        }
      }
      14 -> {
        run {
          val url = first as String
          val extra = second as Long?
          val ap = (target as AdParamsBuilderHolder).value as AdParamsBuilder
          // The key is always overwritten; a null timestamp keeps the earlier one. Kind 15 follows
          // the same rule for MixedHelper.
          ap.key = url
          if (extra != null) {
            ap.timestamp = extra
          }
          Unit
        }
      }
      15 -> {
        run {
          val id = first as String
          val l1 = second as Long?
          val ap = (target as DaoHolder).value as MixedHelper
          ap.key = id
          if (l1 != null) {
            ap.timestamp = l1
          }
          Unit
        }
      }
      16 -> {
        run {
          val ctx = first as Context
          // If second is not a ConnectionHolder, null is passed on instead of the cast failing.
          val wrapper = second as? ConnectionHolder
          val rateType = target as String
          k4_2.b(ctx, wrapper, rateType)
        }
      }
      17 -> {
        run {
          val prepend = first as HintSlot
          val append = second as HintSlot
          val hh = target as RemoteHint
          // The two slots are tested separately, so a hint may replace one slot and leave the
          // other. An accepted hint is stored first, then pushed to that slot's state.
          if (SyncWorker.shouldUpdate(hh, prepend.hint, LoadType.PREPEND)) {
            prepend.hint = hh
            prepend.state.update(hh)
          }
          if (SyncWorker.shouldUpdate(hh, append.hint, LoadType.APPEND)) {
            append.hint = hh
            append.state.update(hh)
          }
          Unit
        }
      }
      18 -> {
        run {
          val s1 = first as ArticleRepositoryState
          val s2 = second as ArticleRepositoryState
          // True only when both states are PostExit and the exit transition is not running.
          s1 == ArticleRepositoryState.PostExit &&
            s2 == ArticleRepositoryState.PostExit &&
            !(target as ExitHolder).transition.running
        }
      }
      else -> {
        run {
          val extras = target as Continuation<*>
          // Any other kind requires the continuation's store to be non-null, throwing
          // NullPointerException otherwise, and returns 1.
          val lookup = extras.store as ExtraStore?
          lookup!!
          1
        }
      }
    }
    return r
  }
}
