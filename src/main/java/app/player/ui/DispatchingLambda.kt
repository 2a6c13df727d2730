/*
 * Implements one function type whose behaviour is picked by an integer kind fixed at construction,
 * with two captured values and the call argument cast to whatever that kind expects. Many kinds
 * are reducers that take a UI state (player, bookmarks, For You) and return a modified copy.
 * Others forward to callbacks, launch coroutines, react to layout or view attachment, or build
 * RxJava Singles for segment syncing and event sending. Kinds share no state; each call reads only
 * its captured pair and its argument. Mismatched captured types fail with a ClassCastException
 * when invoked, not when constructed.
 */
package app.player.ui

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.room.util.performBlocking
import app.access.AccessGrantedTask
import app.bookmark.BookmarksSnackbarHost
import app.bookmark.BookmarksUiState
import app.bookmark.BookmarksViewModel
import weltatec.browser.BrowserScreenMetadata
import app.common.ListUtils
import app.common.ResultPair
import app.common.ScreenContext
import app.content.feed.ArticleTeaser
import app.events.EventErrorHandler
import app.events.EventSender
import app.events.db.EventDeleteBlock
import app.events.model.EventBatch
import app.events.tasks.SendEventsCall
import app.home.tasks.FeatureGatedPlayerController
import app.net.HttpCodes
import app.playback.PlaybackFailed
import app.rx.RxCalls
import app.segments.SegmentSyncer
import app.segments.api.SegmentApi
import app.segments.filter.UserMatcher
import app.segments.mapping.FunctionAdapter
import app.segments.mapping.QueryStateMerge
import app.segments.model.UserContext
import app.segments.model.UserRequest
import app.segments.query.QueryStateMap
import app.segments.query.QueryStateParser
import app.tasks.BoundCallback
import app.tracking.EventTagger
import app.tracking.model.EventAttributes
import app.ui.foryou.ForYouTabData
import app.ui.foryou.ForYouUiState
import app.ui.foryou.ForYouViewModel
import app.ui.foryou.TabSelectedAction
import app.ui.selection.SelectableItem
import app.snackbar.SnackbarAction
import app.ui.snackbar.SnackbarState
import app.coroutines11.ResourceFormatter
import audio.model.AudioTrack
import com.priraro.lamarr.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playback.QueueEditState
import retrofit2.HttpException

// Shared implementation of several small callbacks; [kind] selects which one runs.
@Suppress("UNCHECKED_CAST")
public class Handler(private val kind: Int, private val first: Any?, private val second: Any?): (Any?) -> Any? {

  /**
   * Swaps the argument order: the view model is stored as first and the captured value as second,
   * which is the layout kinds 1 and 22 read.
   */
  constructor(captured: Any?, viewModel: AudioPlayerViewModel, kind: Int) : this(kind, viewModel, captured)

  public override fun invoke(p1: Any?): Any? {
    return when (kind) {
      // Leaves custom-queue edit mode: every custom item loses its edit selection, and edit states
      // reset. History and fixed queues come from the captured state, while all other fields come
      // from the incoming state.
      0 -> {
        val state = second as PlayerUiState
        val newState = p1 as PlayerUiState
        val oldQueue = state.playerQueues
        val customQueue = oldQueue.customQueue.map { it.copy(isEditSelected = false) }
        val newQueues = PlayerQueues(oldQueue.history, oldQueue.fixedQueue, customQueue)
        newState.copy(
          controllerState = 2,
          playerQueues = newQueues,
          editCustomQueueStates = QueueEditState(false, false)
        )
      }

      // Stops the player with the failure's error and disables controls. The error is surfaced for
      // display only when the controller reports it is not playing; otherwise displayError becomes
      // null.
      1 -> {
        val event = second as PlaybackFailed
        val viewModel = first as AudioPlayerViewModel
        val newState = p1 as PlayerUiState
        val error = event.error
        newState.copy(
          playerStatus = StoppedPlayerStatus(error),
          playerControlEnabled = false,
          displayError = if (viewModel.playerController.isPlaying()) null else error,
        )
      }

      // Builds a one-track pending queue that uses the track's id as its label, an empty url and
      // the resume flag set.
      2 -> {
        val track = first as AudioTrack
        val description = second as String
        val newState = p1 as PlayerUiState
        val queue = listOf(track)
        val pending = PendingQueue(track, queue, track.trackId, description, "", true)
        newState.copy(pending = pending)
      }

      // The callback gets a copy of the captured metadata with the new search query; its return
      // value is dropped and Unit returned.
      3 -> {
        val onQuery = first as (BrowserScreenMetadata) -> Any?
        val metadata = second as BrowserScreenMetadata
        val query = p1 as String
        onQuery(metadata.copy(searchQuery = query))
        Unit
      }

      // Produces a short error snackbar whose action retries for this teaser. The retry label and
      // its accessibility description are the same string resource.
      4 -> {
        val viewModel = first as BookmarksViewModel
        val teaser = second as ArticleTeaser
        val bookmarkUiState = p1 as BookmarksUiState
        val context = viewModel.screenContext
        val resources = context.resources as ResourceFormatter
        val message = resources.getStringResource(R.string.generic_error)
        val host = context.snackbarHost as BookmarksSnackbarHost
        val retryLabel = resources.getStringResource(R.string.str_retry)
        val retryDescription = resources.getStringResource(R.string.str_retry)
        val retry = BoundCallback(1, context, teaser)
        val action = SnackbarAction(retryLabel, retryDescription, retry)
        bookmarkUiState.copy(
          snackbarState = SnackbarState(message, SnackbarDuration.Short, true, action, host)
        )
      }

      // A null captured tab keeps the current selection, so only the item list changes.
      5 -> {
        val selectedTab = first as ForYouTabData?
        val items = second as List<ForYouTabData>
        val uiState = p1 as ForYouUiState
        uiState.copy(selectedTab = selectedTab?.position ?: uiState.selectedTab, items = items)
      }

      // Moves the animatable by a drag delta, clamped at zero with no upper bound: value 0.3 and
      // delta -0.5 give -0.2, snapped to 0. The snap runs in a launched coroutine, so the value
      // updates after this call returns.
      6 -> {
        val animatable = first as Animatable<Float, *>
        val coroutineScope = second as CoroutineScope
        val delta = p1 as Float
        val newPos = animatable.value + delta
        val clampedPos = if (newPos < 0f) 0f else newPos
        coroutineScope.launch { animatable.snapTo(clampedPos) }
        Unit
      }

      7 -> {
        val onVisibilityChange = first as (Boolean) -> Any?
        val onAction = second as () -> Any?
        onVisibilityChange(false)
        onAction()
        Unit
      }

      8 -> {
        val view = first as View
        val attached = second as MutableState<Boolean>
        val listener = f01.m(attached, 1)
        // The listener is attached before the current attachment is copied into the state, so a
        // change between the two steps is not lost.
        view.addOnAttachStateChangeListener(listener)
        attached.value = view.isAttachedToWindow
        androidx.compose.foundation.layout.y4_2(8, view, listener)
      }

      9 -> {
        val spanProvider = first as il.o0_2
        val lineProvider = second as il.z_2
        val line = spanProvider.b(p1 as Int)
        var itemIndex = line.a
        val spans = line.b
        val result = ArrayList<Pair<Int, oo.b_2>>(spans.size)
        // Each span's start slot is the running sum of the spans before it: spans 2, 1, 3 give
        // starts 0, 2, 3. Item indices count up by one from the line's starting value.
        var startSlot = 0
        for (index in 0 until spans.size) {
          val span = (spans[index] as il.d_2).a.toInt()
          result.add(itemIndex to oo.b_2(lineProvider.a(startSlot, span)))
          itemIndex++
          startSlot += span
        }
        result
      }

      10 -> {
        val lineProvider = first as il.z_2
        val itemProvider = second as il.y
        val itemIndex = p1 as Int
        // The span looked up for this item is requested starting at slot 0.
        val span = lineProvider.f.e(itemIndex)
        itemProvider.r1(itemIndex, lineProvider.a(0, span), 0, span, itemProvider.e)
      }

      11 -> {
        val viewModel = first as ForYouViewModel
        val items = second as List<ForYouTabData>
        // The argument is a list index, not a tab position; it is mapped to that tab's position,
        // and an index outside the list throws.
        val position = items[p1 as Int].position
        viewModel.sendAction(TabSelectedAction(position))
        Unit
      }

      12 -> {
        val selectionCallback = first as (Boolean, Any?) -> Any?
        val entry = second as SelectableItem
        val checked = p1 as Boolean
        // Forwards the checked flag together with the wrapped item, not the wrapper itself.
        selectionCallback(checked, entry.item)
        Unit
      }

      13 -> {
        val lastLayoutWidth = first as Ref.IntRef
        val onNewWidth = second as (Int) -> Any?
        val coordinates = p1 as LayoutCoordinates
        // Reports width only when it grows past the largest seen: widths 100, 80, 120 report 100
        // and 120. The first report depends on the ref's starting value.
        if (coordinates.size.width > lastLayoutWidth.element) {
          lastLayoutWidth.element = coordinates.size.width
          onNewWidth(lastLayoutWidth.element)
        }
        Unit
      }

      14 -> {
        val tagger = first as EventTagger
        val value = second as String
        val attributes = p1 as EventAttributes
        // The tag value is written into the attributes before the tagger applies it. Unlike most
        // kinds this returns null.
        attributes.put(EventTagger.KEY, value)
        tagger.applyTag(attributes, value)
        null
      }

      15 -> {
        val syncer = first as SegmentSyncer
        val userId = second as String
        val queryStates = p1 as QueryStateMap
        // Requests the user's segments and passes that request, with an adapter around a merge
        // with the incoming query states, to a Single operator whose result is returned.
        val request = RxCalls.single((syncer.api as SegmentApi).service, UserRequest(userId, 7))
        val merge = QueryStateMerge(queryStates, 9)
        val adapter = FunctionAdapter(merge, 24)
        io.reactivex.internal.operators.single.f_2(request, adapter, 1)
      }

      16 -> {
        val syncer = first as SegmentSyncer
        val user = second as UserContext
        val result = p1 as ResultPair
        val cache = syncer.segmentCache
        val userId = user.userId
        val queryState = result.first as QueryStateMap
        // Listener removal and segment replacement happen under the cache's lock. Only numeric
        // keys become segment ids: keys "12", "abc", "7" give {12, 7}, and duplicate keys collapse
        // in the set. Events are added after the lock is released.
        synchronized(cache) {
          ListUtils.removeWhere(cache.listeners, UserMatcher(userId, 4))
          val segmentIds = ArrayList<Int>()
          for (key in QueryStateParser.segmentKeys(queryState) as Iterable<String>) {
            val id = key.toIntOrNull()
            if (id != null) {
              segmentIds.add(id)
            }
          }
          cache.setSegments(userId, segmentIds.toSet())
        }
        syncer.segmentCache.addEvents(user.userId, (result.second as Iterable<*>).asSequence())
        Unit
      }

      17 -> {
        val sender = first as EventSender
        val limit = second as Int?
        val events = p1 as List<*>
        // Returns a Single built from the send call, so nothing is sent until it is subscribed.
        val call = SendEventsCall(4, sender, limit, events)
        io.reactivex.internal.operators.single.c_2(call, 1)
      }

      18 -> {
        val errorHandler = first as EventErrorHandler
        val batch = second as EventBatch
        val error = p1 as Throwable
        // Only HTTP client-error codes delete the batch; other HTTP codes and non-HTTP errors
        // leave it stored. The delete runs as a blocking Room call.
        if (error is HttpException && HttpCodes.isClientError(error.code())) {
          val dao = errorHandler.eventDao
          performBlocking(dao.database, false, true, EventDeleteBlock(dao, batch, 1))
        }
        Unit
      }

      19 -> {
        val holder = first as jl.d_2
        val waiter = second as jl.e_2
        // Each reference is nulled after use, so a repeated call skips it through the safe calls.
        holder.a?.b()
        holder.a = null
        waiter.b?.R(Unit)
        waiter.b = null
        Unit
      }

      20 -> {
        val holder = first as jl.p1_2
        val key = second
        holder.c.j(key)
        androidx.compose.foundation.layout.y4_2(11, holder, key)
      }

      21 -> {
        val registry = first as SaveableStateRegistry
        val holder = second as SaveableStateHolder
        val restored = p1 as Map<String, List<Any?>>
        jl.p1_2(registry, restored, holder)
      }

      22 -> {
        val controller = second as FeatureGatedPlayerController
        val viewModel = first as AudioPlayerViewModel
        val articleTeaser = p1 as ArticleTeaser
        val onAccessGranted = AccessGrantedTask(viewModel, controller, articleTeaser, null, 13)
        // The access check uses the controller's current teaser, not the argument, which goes only
        // into the granted task. With no current teaser nothing is checked and the task never
        // runs.
        val current = controller.currentTeaser()
        if (current != null) {
          controller.checkFeatureAccess(current.teaserEntityType(), current.dogtag, current.isPremiumPodcast, onAccessGranted)
        }
        Unit
      }

      23 -> {
        val controller = first as FeatureGatedPlayerController
        val onOpen = second as Function1<*, *>
        val article = p1 as ArticleTeaser
        val onAccessGranted = AccessGrantedTask(onOpen, article, controller, null, 12)
        // Here the access check is made for the passed article itself.
        controller.checkFeatureAccess(article.entityType(), article.dogtag, article.isPremiumPodcast, onAccessGranted)
        Unit
      }

      24 -> {
        val height = first as Ref.IntRef
        val visible = second as MutableState<Boolean>
        val coordinates = p1 as LayoutCoordinates
        val bounds = pn.m0_2.d(coordinates, true)
        // Height is the bottom-minus-top of the bounds, truncated to Int. Visibility only turns on
        // once height is positive; this code never turns it off.
        height.element = (bounds.bottom - bounds.top).toInt()
        if (!visible.value && height.element > 0) {
          visible.value = true
        }
        Unit
      }

      25 -> {
        val listener = first as (Any?, Any?) -> Any?
        val context = second as ScreenContext
        // Passes a value read from the argument together with the context's current snapshot
        // value.
        listener((p1 as jl.t1_2).a, context.snapshot().value)
        Unit
      }

      26 -> {
        val state = first as MutableState<*>
        val items = second as ArrayList<*>
        val scope = p1 as pn.y1
        val block = bn0.a0_2(8, items)
        // The scope flag is true only while the block runs.
        scope.a = true
        block.invoke(scope)
        scope.a = false
        state.value
        Unit
      }

      27 -> {
        val coroutineScope = first as CoroutineScope
        val state = second as km.md_2
        val velocity = p1 as Float
        // Settling with the fling velocity runs in a launched coroutine, after this call returns.
        coroutineScope.launch { state.settle(velocity) }
        Unit
      }

      28 -> {
        val view = first as View
        val onDismiss = second as () -> Unit
        val listener = km.s6_2(view, onDismiss)
        cm.k0_2(listener, 13)
      }

      else -> {
        // Any kind not matched above lands here. The content is drawn first and the path over it
        // in the animated colour; a null animation throws.
        val path = first as Path
        val state = second as km.c8_2
        val scope = p1 as ContentDrawScope
        scope.drawContent()
        val colorAnimation = state.k!!
        scope.drawPath(path, SolidColor(colorAnimation.value))
        Unit
      }
    }
  }
}
