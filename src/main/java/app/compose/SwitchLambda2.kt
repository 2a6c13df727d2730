/*
 * Packs many unrelated two-argument callbacks into one function object, chosen by an integer
 * selector fixed at construction. Each call to invoke runs a single branch, which casts the
 * captured target and both arguments to the types that branch expects. A mismatch between the
 * selector and the runtime types throws ClassCastException at the first failing cast. Most
 * branches pass a Composer and an Int straight to composable content. The others adapt pointer
 * input, alignments, string formatting, HTTP header copying, a layout ordering comparator and a
 * user-state merge.
 */
package app.compose

import actions.HeaderSetter
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.lifecycleScope
import app.channels.DualQueueHolder
import app.chapters.ChapterBodyItemsState
import app.colors.ColorState
import app.compose.dispatch.titleContent
import app.compose3.previewContentLambda
import app.content.feed.ArticleEvent
import app.content.feed.InsiderEvent
import app.content.feed.PodcastShowEvent
import app.content.feed.TopicEvent
import app.coroutine.jobs.BackgroundJob
import app.coroutines11.ResourceFormatter
import app.embed.webview.SuccessState
import app.explore.screen.previewEmptySuccessContent
import app.explore.search.articleCardWithSnippetPreview
import app.explore.search.insiderEventCardWithSnippetPreviewLambda
import app.explore.search.previewLambda
import app.explore.search.showPodcastShowCardWithSnippetPreviewContent
import app.feature.base.PaywallViewModel
import app.feature.base.backButton
import app.flags2.FeatureFlagStore
import app.games.WebEvent
import app.home.MenuGroups
import app.home2.HomeHubViewModel
import app.insider2.CymeDexViewModel
import app.jobs.Loaded
import app.layout.PdfViewerPageIndicator
import app.preview.PreviewContentState
import app.rendering.cache.ChannelState
import app.rendering.cache.NodeBounds
import app.rendering.cache.SnippetComposables
import app.sync2.FocusNodeHolder
import app.sync2.FocusNodeScopeJob
import app.triggers.TriggerEvent
import app.ui.preferences.SwitchLambda
import app.video.LambdaDispatch
import client.ClientHeaders
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.games.webview.EltaTix
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment
import com.priraro.liskov.feature.player.PlayerFragment
import com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import project.merge.MergeContext
import project.serialization.StateMerger
import project.serialization.UserState

/**
 * Both target and selector are vals, so one instance runs the same branch on every call and shares
 * the same target across calls.
 */
public class SwitchLambda2(val target: Any, val selector: Int) :
        Function2<Any, Any, Any> {

      /**
       * Uses the list as target and 29 as selector. No branch is numbered 29, so every invoke on
       * such an instance falls through to the else branch, which casts target back to ArrayList.
       */
      constructor(context: MergeContext, list: ArrayList<*>) : this(list, 29)

      /**
       * The result type depends on the branch: Unit, Boolean, Int, IntOffset, String, or whatever
       * the delegated call returns. Callers must cast the result to match the selector they built
       * with.
       */
      public override operator fun invoke(p1: Any, p2: Any): Any = when (selector) {
        // Selectors 0, 6, 7, 13, 18 to 20, 22 to 26 and 28 pass the Composer and the Int flags
        // unchanged to composable content. The target is used either as the first argument or as
        // the receiver.
        0 -> chapterBodyItems(target as ChapterBodyItemsState, p1 as Composer, p2 as Int)
        // Replays the Compose pointer position on the web view as one synthetic finger press with
        // pointer id 0. p2 is not read.
        1 -> {
            val successWebView = (target as SuccessState).successWebView

            val change = p1 as PointerInputChange

            val offsetX = change.position.x

            val offsetY = change.position.y

            // Arguments after the coords are, in order: meta state 0, button state 0, x and y
            // precision 1f, device id 0, edge flags 0, source 0 and flags 0. The event time is set
            // 100 ms after the down time.
            val pressEvent = MotionEvent.obtain(
              SystemClock.uptimeMillis(),
              SystemClock.uptimeMillis() + 100,
              MotionEvent.ACTION_DOWN,
              1,
              arrayOf(MotionEvent.PointerProperties().apply {
                id = 0

                toolType = MotionEvent.TOOL_TYPE_FINGER
              }),
              arrayOf(MotionEvent.PointerCoords().apply {
                // The position is copied without translation, so it must already be in the web
                // view's own coordinate space.
                x = offsetX

                y = offsetY

                pressure = 1f

                size = 1f
              }),
              0,
              0,
              1f,
              1f,
              0,
              0,
              0,
              0
            )

            successWebView.dispatchTouchEvent(pressEvent)

            Unit
          }
        // Aligns a zero-width item across the full width and uses the result as the x offset, with
        // y fixed at 0. For example, CenterHorizontally with width 200 gives IntOffset(100, 0).
        2 -> {
            val size: IntSize = p1 as IntSize

            val layoutDirection: LayoutDirection = p2 as LayoutDirection

            IntOffset((target as Alignment.Horizontal).align(0, size.width, layoutDirection), 0)
          }
        // Vertical counterpart of selector 2, and p2 is ignored. For example, Bottom with height
        // 80 gives IntOffset(0, 80).
        3 -> {
            val size: IntSize = p1 as IntSize

            IntOffset(0, (target as Alignment.Vertical).align(0, size.height))
          }
        // Aligns a zero-size box inside the full size. For example, Center in 200x80 gives
        // IntOffset(100, 40).
        4 -> {
            val size: IntSize = p1 as IntSize

            val layoutDirection: LayoutDirection = p2 as LayoutDirection

            (target as Alignment).align(IntSize.Zero, size, layoutDirection)
          }
        5 -> {
            val p1: Set<*> = p1 as Set<*>

            val snapshot: Snapshot = p2 as Snapshot

            // The set and the snapshot are handed to b as received, and whatever b returns is the
            // result.
            SnapshotStateObserver.b(target as SnapshotStateObserver, p1, snapshot)
          }
        6 -> backButton(target as PaywallViewModel, p1 as Composer, p2 as Int)
        7 -> previewContentLambda(target as PreviewContentState, p1 as Composer, p2 as Int)
        // p1 is the resource id and p2 the format arguments, spread as varargs.
        8 ->
            (target as Context).getString(p1 as Int, *(p2 as Array<String>))
        // Starts the focus job with the two floats and returns true without waiting for the job to
        // run.
        9 -> {
            val holder = target as FocusNodeHolder

            holder.coroutineScope.launch(
              block = FocusNodeScopeJob(holder, p1 as Float, p2 as Float, null, 0),
            )

            true
          }
        // Consumes the change first, so later pointer handlers see it as consumed. It then stores
        // the color value in the shared ref box so enclosing code can read the latest value.
        10 -> {
            (p1 as PointerInputChange).consume()

            (target as Ref.ObjectRef<Any?>).element = (p2 as ColorState).value

            Unit
          }
        // When selectedEntry returns null, both the first and second values are passed to open as
        // null.
        11 -> {
            val p1: DualQueueHolder = p1 as DualQueueHolder

            val context: Context = p2 as Context

            (target as ChannelState).let { channelState ->
              val entry = channelState.selectedEntry()

              SnippetComposables.open(
                p1,
                context,
                false,
                entry?.first,
                entry?.second,
                channelState.appState,
                LambdaDispatch(15, channelState, context),
              )
            }

            Unit
          }
        // Works as a comparator over two node bounds, measured in the target's coordinate space. A
        // node whose coordinates are null is treated as a zero-size rectangle at the origin.
        12 -> {
            (target as LayoutCoordinates).let { layoutCoordinates ->
              val first = (p1 as NodeBounds).coordinates()

              val second = (p2 as NodeBounds).coordinates()

              // localPositionOf maps the node's origin into the target layout's space, giving the
              // rectangle's top-left corner.
              val topLeft =
                if (first != null) layoutCoordinates.localPositionOf(first, Offset.Zero) else Offset.Zero

              val bottomRight =
                if (first != null)
                    Offset(topLeft.x + first.size.width, topLeft.y + first.size.height)
                else Offset.Zero

              val topLeft2 =
                if (second != null) layoutCoordinates.localPositionOf(second, Offset.Zero) else Offset.Zero

              val bottomRight2 =
                if (second != null)
                    Offset(topLeft2.x + second.size.width, topLeft2.y + second.size.height)
                else Offset.Zero

              // These equal the node sizes, or zero for a missing node.
              val height = bottomRight.y - topLeft.y

              val width = bottomRight.x - topLeft.x

              val height2 = bottomRight2.y - topLeft2.y

              val width2 = bottomRight2.x - topLeft2.x

              // Example: first at (0,0) and second at (120,10), both 100x40. The vertical overlap
              // is 30, which is at least 20, and the horizontal overlap is 0, so x is compared and
              // the result is -1. If second were at (10,60), the vertical overlap would be 0, so y
              // would be compared instead.
              val verticalOverlap =
                max(0f, min(bottomRight.y, bottomRight2.y) - max(topLeft.y, topLeft2.y))

              val horizontalOverlap =
                max(0f, min(bottomRight.x, bottomRight2.x) - max(topLeft.x, topLeft2.x))

              // Nodes sharing a row but not a column are ordered left to right, all others top to bottom.
              if ((verticalOverlap >= height * 0.5f || verticalOverlap >= height2 * 0.5f) &&
                  (horizontalOverlap < width * 0.5f && horizontalOverlap < width2 * 0.5f))
                  compareValues(topLeft.x, topLeft2.x)
              else compareValues(topLeft.y, topLeft2.y)
            }
          }
        13 ->
            previewEmptySuccessContent(target as MenuGroups, p1 as Composer, p2 as Int)
        // Wraps the name and the map into a WebEvent. When no listener is set, the event is
        // dropped and Unit is returned.
        14 -> {
            val p1: String = p1 as String

            val p2: Map<String, Any?> = p2 as Map<String, Any?>

            val listener: ((WebEvent) -> Unit)? = (target as EltaTix).listener

            listener?.invoke(WebEvent(p1, p2))

            Unit
          }
        // Copies one header name and its values into the setter.
        15 -> {
            val p1: String = p1 as String

            val listOfValues: List<String> = p2 as List<String>

            val headerSetter = target as HeaderSetter

            // The name checks are case-sensitive, so "content-length" is not skipped and goes to
            // the join path.
            if ("Content-Length" == p1) Unit
            else if ("Content-Type" == p1) Unit
            else {
              // Date headers are set once per value instead of being joined. An empty value list
              // makes no call at all.
              if (p1 in ClientHeaders.dateHeaders) listOfValues.forEach { headerSetter.invoke(p1, it) }
              else {
                // Cookie values are joined with "; " and all others with ",". For example, Accept
                // with ["a", "b"] becomes "a,b".
                val separator = if ("Cookie" == p1) "; " else ","

                headerSetter.invoke(p1, listOfValues.joinToString(separator))
              }

              Unit
            }
          }
        // The provider is cast to ResourceFormatter, so any other implementation throws here.
        // Selector 21 works the same way through HomeHubViewModel.
        16 -> {
            val p1: Int = p1 as Int

            val p2: Array<String> = p2 as Array<String>

            val resourceFormatter = (target as CymeDexViewModel).stringResourceProvider

            (resourceFormatter as ResourceFormatter).formatArgs(p1, *p2)
          }
        // Sets one local flag override, persists it, then updates the view state.
        17 -> {
            val p1: RemoteConfigKey = p1 as RemoteConfigKey

            val isBoolean: Boolean = p2 as Boolean

            val viewModel = target as RemoteConfigViewModel

            val featureFlagStore = viewModel.featureFlagSource as FeatureFlagStore

            val localFlags = featureFlagStore.localFlags

            // Putting the same key again overwrites the earlier override.
            localFlags[p1] = isBoolean

            // The map is mutated before encoding, so the stored string already contains the new
            // value. The preference is written before updateState runs.
            val encodedFlags = featureFlagStore.serializer.encode(localFlags)

            featureFlagStore.preferences.putString("local_feature_flag_map", encodedFlags)

            viewModel.updateState(ConfigUpdater(p1, isBoolean, 0))

            Unit
          }
        18 ->
          (target as VideoHomeFragment).content(p1 as Composer, p2 as Int)
        19 -> PdfViewerPageIndicator(target as Loaded, p1 as Composer, p2 as Int)
        20 ->
          (target as SubscriptionTypeDebugFragment).content(p1 as Composer, p2 as Int)
        21 -> {
            val p1: Int = p1 as Int

            val p2: Array<String> = p2 as Array<String>

            val resourceFormatter = (target as HomeHubViewModel).stringProvider

            (resourceFormatter as ResourceFormatter).formatArgs(p1, *p2)
          }
        22 -> titleContent(target as Int, p1 as Composer, p2 as Int)
        23 ->
            articleCardWithSnippetPreview(target as ArticleEvent, p1 as Composer, p2 as Int)
        24 ->
            insiderEventCardWithSnippetPreviewLambda(
              target as InsiderEvent,
              p1 as Composer,
              p2 as Int,
            )
        25 ->
            showPodcastShowCardWithSnippetPreviewContent(
              target as PodcastShowEvent,
              p1 as Composer,
              p2 as Int,
            )
        26 -> previewLambda(target as TopicEvent, p1 as Composer, p2 as Int)
        // Runs the background job in the fragment's view lifecycle scope, so the job is cancelled
        // when the view is destroyed. Reading viewLifecycleOwner when no view exists throws
        // IllegalStateException.
        27 -> {
            val p2: TriggerEvent = p2 as TriggerEvent

            val fragment = target as VideoPlayerDebugFragment

            fragment.viewLifecycleOwner.lifecycleScope.launch(
              block = BackgroundJob(p1 as Boolean, fragment, p2, null, 10),
            )

            Unit
          }
        28 -> (target as PlayerFragment).content(p1 as Composer, p2 as Int)
        else -> {
          // Reached by selector 29 from the secondary constructor and by any other unlisted
          // selector. The merger runs against the user state with a callback built from the same
          // merger, state and list.
          val p1: StateMerger = p1 as StateMerger

          val p2: UserState = p2 as UserState

          p1.execute(p2, SwitchLambda(10, p1, p2, target as ArrayList<*>))
        }
      }
    }
