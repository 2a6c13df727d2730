/*
 * Implements one single-argument function object whose integer `case` picks one of many unrelated
 * bodies. Each body casts its argument and the three captured values to the types that branch
 * needs. Most branches look up view-model state through ViewModelRegistry.get, scoped either to
 * the hosting activity or to the fragment itself. The rest do other jobs: move a dispatcher to a
 * new state, register effect observers, drain a closed channel, filter laid-out items, redirect
 * drawing, draw an embedded Android view, evaluate query predicates and start drag-and-drop
 * targets. Captured values of the wrong type throw ClassCastException at the first cast, and any
 * case outside 0 to 28 runs the drag-and-drop branch.
 */
package app.coroutines

import android.app.Activity
import android.view.View
import androidx.compose.foundation.layout.q1
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.c0_2
import app.article.ui3.ArticleDetailItemFragment
import app.article.ui3.ArticleDetailState
import app.bugs2.toSize
import app.buildqueue.BuildQueueState
import app.compose.reorder.LayoutFilter
import app.compose.reorder.LayoutItem
import app.coroutines6.ActivityScopeContext
import app.coroutines6.FragmentScopeContext
import app.coroutines6.ViewModelRegistry
import app.coroutines6.ViewModelStateFactory
import app.coroutines6.ownerOf
import androidx.compose.ui.viewinterop.AndroidViewHolder
import app.dispatch13.FactoryViewHolder
import app.editions.browse.BrowseEditionsState
import app.explore.navigation.ExploreState
import app.explore.navigation.ViewModelClassLambda
import app.insider.calendar.InsiderCalendarUiState
import app.player.state.PlayerSessionState
import app.player.ui.PlayerUiState as PlayerState
import app.query.EvalContext
import app.query.Node
import app.query.QueryEvaluator
import app.ui.node.DrawNode
import androidx.compose.ui.node.LayoutNode
import app.ui.node.NodeDrawScope
import app.ui.node.TraversalAction
import app.ui.node.requireOwner
import app.video.ui.VerticalVideoPlayerFragment
import app.video.ui.VerticalVideoPlayerUiState
import callbacks.ResultCallback
import channelscope.ChannelScope
import channels.CoroutineChannel
import checks.AssertLog
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.browse_editions.BrowseEditionsFragment
import com.priraro.liskov.feature.explore.ExploreFragment
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment
import com.priraro.liskov.feature.main.MainFragment
import com.priraro.liskov.feature.player.PlayerCompactFragment
import com.priraro.liskov.feature.player.unified.PlayerFragment
import com.priraro.liskov.feature.queue.BuildQueueFragment
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.urbanairship.UALog
import disposal.DisposeCallback
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropManager
import androidx.compose.ui.draganddrop.DragAndDropNode
import draganddrop.DragAndDropTargetHandle
import drawscope.DrawingScope
import effectkeys.EffectKey
import effectkeys.EffectKey2
import effects.EffectRegistry
import eventdetail.EventDetailState
import executors.BackgroundExecutor
import geometry.Bounds
import geometry.Offset
import geometry.Rect
import graphics.nativeCanvasOf
import handlers.CompletionHandler
import layers.GraphicsLayerHandle
import ranges.RangeCheckLambda
import records.Record
import runnables.ListTaskRunnable
import tasks.ActivityTaskLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

/**
 * `case` is fixed at construction and chooses the branch for every call. captured1 to captured3
 * are the values that branch closes over, and their expected types depend entirely on `case`.
 */
class DispatchLambda(val case: Int, val captured1: Any?, val captured2: Any?, val captured3: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p0: Any?): Any? {
    when (case) {
      0 -> {
        val result = p0 as Dispatcher
        captured2 as DispatchEngine
        // A dispatcher not in TRIGGERED state only gets a verbose log entry, and it is returned
        // untouched whatever trigger was captured.
        if (!result.isInState(listOf(DispatchMetadata.TRIGGERED))) {
          UALog.v(message = ScheduleMessageLambda(captured3 as Dispatcher, 5))
        } else {
          when (val trigger = captured1 as AbstractTrigger) {
            is ReadyTrigger -> {
              val info = trigger.prepared.info
              // The time is read once, so the expiry check and the timestamp stored with PREPARED
              // use the same instant.
              val currentTimeMillis = System.currentTimeMillis()
              if (result.isInState(listOf(DispatchMetadata.TRIGGERED))) {
                // A dispatcher that is over its limit or already expired at that instant is
                // finished instead of prepared, and its preparedInfo stays as it was.
                if (!result.isOverLimit() && !result.isExpired(currentTimeMillis)) {
                  // The info is stored before the state change, so the dispatcher already holds it
                  // when it enters PREPARED.
                  result.preparedInfo = info
                  result.setState(DispatchMetadata.PREPARED, currentTimeMillis)
                } else {
                  result.finish(currentTimeMillis)
                }
              }
            }
            // The penalized and cancelled triggers differ only in the boolean passed to
            // cancelPreparation. Any other trigger type falls through to the empty branch and
            // leaves the dispatcher as it is.
            PenalizedTrigger -> result.cancelPreparation(System.currentTimeMillis(), true)
            CancelledTrigger -> result.cancelPreparation(System.currentTimeMillis(), false)
            else -> {}
          }
        }
        // The same dispatcher that came in is always returned, whether or not it was changed.
        return result
      }

      1 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as ExploreFragment
        // The state is scoped through ActivityScopeContext, which is built from the hosting
        // activity and ownerOf(fragment). The registry key is the String returned by invoking the
        // captured ViewModelClassLambda, and the cast fails if that lambda returns anything else.
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      2 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as ExploreFragment
        // This is the fragment-scoped form: the fragment itself is also passed to the context. The
        // key is the Java class name of captured3, so a KClass for a class app.x.Foo gives the key
        // "app.x.Foo".
        return ViewModelRegistry.get(viewModelClass, ExploreState::class.java, FragmentScopeContext(fragment.requireActivity(), ownerOf(fragment), fragment), (captured3 as KClass<*>).java.name, initialStateFactory = stateFactory)
      }

      3 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as VerticalVideoPlayerFragment
        return ViewModelRegistry.get(viewModelClass, VerticalVideoPlayerUiState::class.java, FragmentScopeContext(fragment.requireActivity(), ownerOf(fragment), fragment), (captured3 as KClass<*>).java.name, initialStateFactory = stateFactory)
      }

      4 -> {
        p0 as DisposableEffectScope
        val observer = captured3 as EffectKey
        (captured1 as EffectRegistry).register(captured2 as c0_2, observer)
        // The returned DisposeCallback wraps the same observer that was just registered. This case
        // builds it with 2, and the next case builds it with 3.
        return DisposeCallback(observer, 2)
      }

      5 -> {
        p0 as DisposableEffectScope
        val observer = captured3 as EffectKey2
        (captured1 as EffectRegistry).register(captured2 as c0_2, observer)
        return DisposeCallback(observer, 3)
      }

      6 -> {
        val cause = p0 as Throwable
        (captured1 as CompletionHandler).invoke(cause)
        val channel = (captured2 as ChannelScope).channel as CoroutineChannel
        channel.close(cause)
        // Hands every element still buffered in the closed channel to the undelivered-element callback
        do {
          // getOrNull yields null both when the channel is empty and when the receive fails, and
          // either one ends the loop. Every non-null element is passed to captured3 together with
          // the cause.
          val element = channel.tryReceive().getOrNull()
          val delivered = if (element != null) {
            (captured3 as Function2<Any?, Any?, Any?>).invoke(element, cause)
            Unit
          } else {
            null
          }
        } while (delivered != null)
        return Unit
      }

      7 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as VideoHomeFragment
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      8 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as ArticleDetailFragment
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      9 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as ArticleDetailItemFragment
        return ViewModelRegistry.get(viewModelClass, ArticleDetailState::class.java, FragmentScopeContext(fragment.requireActivity(), ownerOf(fragment), fragment), (captured3 as KClass<*>).java.name, initialStateFactory = stateFactory)
      }

      10 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as VideoPlayerDebugFragment
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      11 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as BookmarkFragment
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      12 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as PlayerCompactFragment
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      13 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as BuildQueueFragment
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      14 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as BuildQueueFragment
        return ViewModelRegistry.get(viewModelClass, BuildQueueState::class.java, FragmentScopeContext(fragment.requireActivity(), ownerOf(fragment), fragment), (captured3 as KClass<*>).java.name, initialStateFactory = stateFactory)
      }

      15 -> {
        val item = p0 as LayoutItem
        // Here is a worked example of the unpacking below. An offset of 0x0000000A00000014 gives x
        // = 10 and y = 20. Because each half goes through toInt, a low half of 0xFFFFFFFB becomes
        // y = -5.
        val offset = item.offset()
        // The offset packs x in the high 32 bits and y in the low 32 bits
        val bounds = Rect(Offset((offset shr 32).toInt().toFloat(), (offset and 0xffffffffL).toInt().toFloat()), item.size().toSize())
        val filter = captured1 as LayoutFilter
        // All three tests must pass. The && chain stops early, so the visible-key lookup and the
        // captured3 predicate never run for an item whose bounds fail the filter's bounds
        // predicate.
        return ((filter.boundsPredicate as Function2<Any?, Any?, Any?>).invoke(captured2 as Bounds, bounds) as Boolean) && filter.visibleKeys.contains(item.info.key) && ((captured3 as Function1<Any?, Any?>).invoke(item) as Boolean)
      }

      16 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as BrowseEditionsFragment
        return ViewModelRegistry.get(viewModelClass, BrowseEditionsState::class.java, FragmentScopeContext(fragment.requireActivity(), ownerOf(fragment), fragment), (captured3 as KClass<*>).java.name, initialStateFactory = stateFactory)
      }

      17 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as HomeTabFragment
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      18 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as HomeTabFragment
        return ViewModelRegistry.get(viewModelClass, InsiderCalendarUiState::class.java, FragmentScopeContext(fragment.requireActivity(), ownerOf(fragment), fragment), (captured3 as KClass<*>).java.name, initialStateFactory = stateFactory)
      }

      19 -> {
        val list = p0 as List<*>
        val layout = captured1 as q1
        val activity = captured2 as Activity
        val callback = captured3 as ResultCallback
        // The task lambda gets the same layout, activity and callback as the runnable that will
        // carry it.
        val task = ActivityTaskLambda(8, layout, activity, callback)
        // The list work is handed to BackgroundExecutor and Unit is returned at once, without
        // waiting for it to finish.
        BackgroundExecutor.execute(ListTaskRunnable(layout, list, activity, task, 17))
        return Unit
      }

      20 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as PlayerFragment
        return ViewModelRegistry.get(viewModelClass, PlayerState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      21 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as WeeklyFragment
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      22 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as MainFragment
        return ViewModelRegistry.get(viewModelClass, PlayerSessionState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      23 -> {
        val drawScope = p0 as DrawingScope
        val state = captured1 as NodeDrawScope
        // The scope's current node is saved and replaced for the duration of the block. The outer
        // finally puts it back even if the block throws.
        val previousNode = state.drawNode
        state.drawNode = captured2 as DrawNode
        try {
          val density = drawScope.drawContext.density
          val layoutDirection = drawScope.drawContext.layoutDirection
          val canvas = drawScope.drawContext.canvas
          val size = drawScope.drawContext.size
          val graphicsLayer = drawScope.drawContext.graphicsLayer as GraphicsLayerHandle
          val block = captured3 as Function1<Any?, Any?>
          // These previous values must be read before the writes below, because the same
          // drawContext object is overwritten next.
          val previousDensity = state.drawContext.density
          val previousLayoutDirection = state.drawContext.layoutDirection
          val previousCanvas = state.drawContext.canvas
          val previousSize = state.drawContext.size
          val previousGraphicsLayer = state.drawContext.graphicsLayer as GraphicsLayerHandle
          // Draws the block with this scope temporarily pointed at the incoming draw context
          val context = state.drawContext
          context.density = density
          context.layoutDirection = layoutDirection
          context.canvas = canvas
          context.size = size
          context.graphicsLayer = graphicsLayer
          // save and restore bracket the block, so clip or transform changes the block makes to
          // the canvas do not leak out.
          canvas.save()
          try {
            block.invoke(state)
          } finally {
            // The canvas is restored first and the five context fields are reset afterwards. All
            // of this happens before the node is restored in the outer finally, so the scope ends
            // up exactly as it was before the call.
            canvas.restore()
            val restored = state.drawContext
            restored.density = previousDensity
            restored.layoutDirection = previousLayoutDirection
            restored.canvas = previousCanvas
            restored.size = previousSize
            restored.graphicsLayer = previousGraphicsLayer
          }
        } finally {
          state.drawNode = previousNode
        }
        return Unit
      }

      24 -> {
        val drawScope = p0 as DrawingScope
        val holder: AndroidViewHolder = captured1 as FactoryViewHolder
        val layoutNode = captured2 as LayoutNode
        val viewHolder = captured3 as FactoryViewHolder
        val canvas = drawScope.drawContext.canvas
        // Only GONE views are skipped, so VISIBLE and INVISIBLE views both reach drawAndroidView.
        if (holder.view.visibility != View.GONE) {
          // isDrawing is true only around the drawAndroidView call.
          holder.isDrawing = true
          val owner: Owner? = layoutNode.owner
          // If the layout node has no owner, or its owner is not an AndroidComposeView, nothing is
          // drawn, but isDrawing is still set and then cleared.
          val view = owner as? AndroidComposeView
          // The view drawn is the captured3 holder, onto the native canvas behind the current draw
          // canvas. captured1 only supplies the visibility check and the isDrawing flag.
          view?.drawAndroidView(viewHolder, nativeCanvasOf(canvas))
          holder.isDrawing = false
        }
        return Unit
      }

      25 -> {
        val stateFactory = p0 as ViewModelStateFactory
        val viewModelClass = (captured1 as KClass<*>).java
        val fragment = captured2 as EventDetailFragment
        return ViewModelRegistry.get(viewModelClass, EventDetailState::class.java, ActivityScopeContext(fragment.requireActivity(), ownerOf(fragment)), (captured3 as ViewModelClassLambda).invoke() as String, initialStateFactory = stateFactory)
      }

      26 -> {
        val record = p0 as Record?
        val value = record?.resolve(captured1 as List<*>)
        return if (value != null) {
          (captured2 as QueryEvaluator).matches(value, captured3 as Function1<Any?, Any?>)
        } else {
          false
        }
      }

      27 -> {
        // A value that toNumber cannot convert yields false.
        val number = (captured1 as QueryEvaluator).toNumber(p0)
        return if (number != null) {
          val min = captured2 as Number
          val max = captured3 as Number
          // The value and both bounds are truncated to Long before the range check. For example,
          // with bounds 1.5 and 4.2 and a value of 4.9, the check receives 1, 4 and 4.
          val longValue = number.toLong()
          RangeCheckLambda(5, min.toLong(), max.toLong()).invoke(longValue) as Boolean
        } else {
          false
        }
      }

      28 -> {
        p0 as Unit
        // The argument must be Unit. The result is the value of evaluating the captured node in
        // the captured context, with captured3 passed as the third argument.
        return (captured1 as EvalContext).evaluate(captured2 as Node, captured3).value()
      }

      else -> {
        val node = p0 as DragAndDropNode
        val action: TraversalAction
        if (!node.isAttached) {
          // A detached node is skipped together with all of its children, and traversal moves on
          // to its siblings.
          action = TraversalAction.SkipSubtreeAndContinueTraversal
        } else {
          // A node must start a drag-and-drop session with no target, so a leftover target is
          // reported through AssertLog.
          if (node.target != null) {
            AssertLog.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session")
          }
          val factory = node.targetFactory
          // Without a factory, the node gets no target and so does not accept the drag.
          val target = if (factory != null) {
            factory.invoke(captured1 as DragAndDropEvent) as DragAndDropTargetHandle?
          } else {
            null
          }
          // The target is stored even when it is null, so a declined node ends with no target.
          node.target = target
          val accepted = target != null
          if (accepted) {
            (requireOwner(captured2 as DragAndDropNode).dragAndDropManager as DragAndDropManager).registeredNodes.add(node)
          }
          val anyAccepted = captured3 as Ref.BooleanRef
          // The shared flag is ORed, so it becomes true once any visited node accepts and never
          // turns false again during the traversal.
          anyAccepted.element = anyAccepted.element || accepted
          // An attached node always continues the traversal, whether it accepted or not, so its
          // children are still offered the event.
          action = TraversalAction.ContinueTraversal
        }
        return action
      }
    }
  }
}
