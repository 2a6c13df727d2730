/*
 * Packs a numeric kind and two untyped arguments into a no-argument function, so one class can
 * stand for many small deferred jobs. invoke casts first and second to the types its kind expects
 * and runs that job. The jobs include computing a selection anchor, firing a text-classification
 * intent, registering listeners, forwarding values to callbacks, building the main coroutine
 * dispatcher and remapping the code points of edited text. A wrong pairing of kind and arguments
 * shows up only when invoke runs, as a ClassCastException. Most kinds return Unit; kinds 0, 11,
 * 14, 15 and 17 return a computed value.
 */
package app.textmenu2

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification

import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.WindowInfo

import ai.belmetor.bug.TextAccumulator

import app.viewmodel.ServiceAdapter
import selection.AdSession
import app.articles.ArticleCardTitles
import app.lambdas2.BottomSheetState
import app.bridge4.DelegatingHandler
import app.carousel.CarouselHolder
import app.channels.EventChannel
import app.compat.ActivityOptionsHelper
import app.content.MultiActionLambda
import app.coroutines.CoroutineLauncher
import app.coroutines.MainDispatcher
import app.coroutines.TaskScope
import app.density.OffsetRounding
import app.density.OffsetValue
import app.dispatch21.Dispatcher2
import app.dispatchers.DispatcherFactory
import app.dispatchers.PlaceholderDispatcher
import app.podcast.ui.FeaturedPodcastUiModel
import app.invalidation.NodeInvalidation
import app.items.CloseMenuEvent
import app.items.ConvertedText
import app.items.EntityConverters
import app.items.ItemSource
import app.items.MappingConfig
import app.items.SelectionState
import app.core9.VideoItemState
import app.topics.work.LaunchAction
import app.layout.LayoutCoordinates
import app.listeners.ListenerRegistry
import app.nodes.NodeLocals
import app.navigation2.PodcastDownloadUiParam
import app.reducers.StateReducer
import app.config.types.Failure
import app.selection.SelectionController
import app.services.ServiceAdapterHolder
import app.session.HintHolder
import analytics6.LifecycleCallback
import analytics6.PageSegmentSource
import analytics6.PageTrackerImpl
import app.session.SessionStore
import app.tasks.NoopTask
import app.textfield.TextValue
import app.textrange.TextSpan
import app.threads.ThreadUtils
import tooltip.TooltipHandler
import app.topic2.TopicViewModel
import foryou.topics.compose.TopicsRefreshLambda
import app.tracking.DefaultTracker

import com.google.android.gms.internal.ads.ArticleRepository

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.test.internal.TestMainDispatcherFactory

import java.util.ArrayList

/**
 * Kinds 18, 19 and 20 share one job, and any kind not matched, including negative ones, falls to
 * the last branch, which dismisses a bottom sheet.
 */
class DeferredAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Fixes kind 14 and stores the factory as first and the factory list as second, so invoke
     * takes the dispatcher-building branch.
     */
    constructor(factory: DispatcherFactory, factories: ArrayList<*>, testFactory: TestMainDispatcherFactory) : this(14, factory, factories)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 calls second to get the layout coordinates, asks the controller for the
                // anchor position in them, and wraps the rounded offset in OffsetValue.
                val position = OffsetRounding.round_k_4lQ0M((first as SelectionController).anchorPositionIn((second as () -> Any?).invoke() as LayoutCoordinates))
                return OffsetValue(position)
            }
            1 -> {
                val context = first as Context
                val classification = second as TextClassification

                val text: String? = classification.getText()
                // The text's hash code is the request code, and a null text uses request code 0.
                val pendingIntent: PendingIntent = PendingIntent.getActivity(context, text?.hashCode() ?: 0, classification.getIntent(), 201326592)
                // On API 34 and up the intent is sent with options from ActivityOptionsHelper, and
                // a cancelled intent is only logged; older versions use plain send, where a
                // CanceledException propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e)
                    }
                } else pendingIntent.send()
                return Unit
            }
            2 -> {
                val store = first as SessionStore
                val label = second as String
                // Kind 2 hands the label to the store's sink.
                store.sink.accept(label)
                return Unit
            }
            3 -> {
                val hint = first as HintHolder
                val items = second as List<*>
                // Kind 3 wraps the hint and the items in a MultiActionLambda and registers it
                // under the hint.
                val action = MultiActionLambda(28, hint, items)
                ListenerRegistry.register(hint, action)
                return Unit
            }
            4 -> {
                val segmentSource = first as PageSegmentSource
                val tracker = second as PageTrackerImpl

                // Kind 4 posts a job on the segment source's container first, then registers a
                // LifecycleCallback for the same source and tracker.
                ThreadUtils.post(segmentSource.container, Dispatcher2(tracker, 25))

                val callback = LifecycleCallback(segmentSource, tracker)
                ListenerRegistry.register(segmentSource, callback)
                return Unit
            }
            // Kind 5 sends the callback a PodcastDownloadUiParam carrying the featured episode's
            // id and the tag "featured_podcast".
            5 -> {
                (first as (Any?) -> Unit).invoke(PodcastDownloadUiParam(1, (second as FeaturedPodcastUiModel).episodeId, "featured_podcast", -1))
                return Unit
            }
            // Kind 6 passes only the failure's message to the callback.
            6 -> {
                (first as (Any?) -> Unit).invoke((second as Failure).getMessage())
                return Unit
            }
            7 -> {
                val viewModel = first as TopicViewModel
                val onDone = second as () -> Unit
                // Kind 7 applies the reducer to the view model first and calls onDone afterwards.
                viewModel.updateState(StateReducer(12))
                onDone.invoke()
                return Unit
            }
            // Kinds 8 and 9 bind either an adapter or a handler to the same holder type.
            8 -> {
                (first as ServiceAdapterHolder).bindAdapter(second as ServiceAdapter)
                return Unit
            }
            9 -> {
                (first as ServiceAdapterHolder).bindHandler(second as DelegatingHandler)
                return Unit
            }
            10 -> {
                val ref: (String, Boolean) -> Unit = first as (String, Boolean) -> Unit
                // Kind 10 always passes false as the second argument.
                ref.invoke(second as String, false)
                return Unit
            }
            11 -> {
                // Kind 11 applies the function to second and requires a String result; any other
                // result throws ClassCastException.
                return (first as (Any?) -> Any?).invoke(second) as String
            }
            // Kind 12 offers second, untyped, to the event channel.
            12 -> {
                (first as EventChannel).offer(second)
                return Unit
            }
            // Kind 13 requires second to be a CarouselHolder before passing it to the callback.
            13 -> {
                (first as (Any?) -> Unit).invoke(second as CarouselHolder)
                return Unit
            }
            14 -> {
                val platformScheduler = first as DispatcherFactory
                val factories = second as ArrayList<*>

                // Kind 14 asks the factory to build a dispatcher from the list; any failure there
                // is rethrown as IllegalStateException with that failure as the cause.
                val dispatcher: MainDispatcher = try {
                    platformScheduler.createDispatcher(factories)
                } catch (throwable: Throwable) {
                    throw IllegalStateException("Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().", throwable)
                }

                // A dispatcher whose immediate dispatcher is a real one is returned as is; a
                // PlaceholderDispatcher is treated as no main dispatcher.
                if (dispatcher.immediateDispatcher() !is PlaceholderDispatcher) {
                    return dispatcher
                }

                // Dispatching to the placeholder surfaces its own failure, which becomes the cause
                val failure = runCatching { dispatcher.dispatch(dispatcher, NoopTask(8)) }.exceptionOrNull()
                // Both failure paths use the same message, so only the cause tells a failed build
                // from a placeholder.
                throw IllegalStateException("Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().", failure)
            }
            15 -> {
                val state = first as VideoItemState
                val sign = second as Ref.IntRef

                // Kind 15 updates the state's tracker before it reads attachment and window focus.
                state.tracker.update()
                // The magnitude doubles when the state is detached or its window is unfocused; a
                // detached state is never asked for its window info.
                val multiplier: Int = if (!state.isAttached || !(NodeLocals.currentValueOf(state, LocalWindowInfo) as WindowInfo).isWindowFocused) 2 else 1

                // The sign flips on every call
                val value = sign.element
                sign.element = value * -1
                // Example: with sign starting at 1 and the window unfocused, successive calls
                // return 2, -2, 2 and so on.
                return multiplier * value
            }
            16 -> {
                val session = first as AdSession
                val selection = second as SelectionState
                // Kind 16 invalidates the target node only when the ad session is not handled and
                // the node is attached; otherwise nothing happens.
                if (!session.handled) {
                    val node = selection.targetNode
                    if (node.isAttached) {
                        NodeInvalidation.invalidate(node.innerNode)
                    }
                }
                return Unit
            }
            17 -> {
                val event = first as CloseMenuEvent
                val itemSource = second as ItemSource
                // Kind 17 maps the current text through the item source and returns the converted
                // text with its offset mapping, or null when no code point changed.
                val original: TextValue = event.textState.currentText()
                val config = event.mappingState.value as MappingConfig

                val offsetMapping = TextAccumulator()
                offsetMapping.buffer = IntArray(30)

                // Map every code point and record where the length changes
                val builder = StringBuilder()
                var transformed = false
                var position = 0
                // Steps by code point, so a surrogate pair is read and mapped as one unit and the
                // position advances by its char count.
                while (position < original.text.length) {
                    val codePoint: Int = Character.codePointAt(original, position)
                    val mapped: Int = itemSource.mapCodePoint(codePoint)
                    val charCount: Int = Character.charCount(codePoint)
                    if (mapped != codePoint) {
                        val mappedCount: Int = Character.charCount(mapped)
                        // Records the output position, the original char count and the mapped char
                        // count. Example: for "ab" where only b maps to another one-char code
                        // point, this calls record(1, 2, 1).
                        offsetMapping.record(builder.length, builder.length + charCount, mappedCount)
                        transformed = true
                    }
                    builder.appendCodePoint(mapped)
                    position += charCount
                }

                val converted: String = builder.toString()
                // When nothing changed, the original object is kept, so the identity check below
                // leaves the result null.
                val sequence: CharSequence = if (transformed) converted else original

                var result: Any? = null
                if (sequence !== original) {
                    // Selection and composition are remapped through the same offset mapping and
                    // config; a missing composition stays null.
                    val selection: Long = EntityConverters.mapRange(original.selection, offsetMapping, config)
                    val composition = original.composition
                    var mappedComposition: TextSpan? = null
                    if (composition != null) {
                        mappedComposition = TextSpan(EntityConverters.mapRange(composition.packedValue, offsetMapping, config))
                    }
                    result = ConvertedText(TextValue(sequence, selection, mappedComposition), offsetMapping)
                }
                return result
            }
            18, 19, 20 -> {
                // Kinds 18 to 20 track through the repository's tracker, which must be a
                // DefaultTracker, and only then run the action.
                val repository = first as ArticleRepository
                val action = second as LaunchAction
                (repository.tracker as DefaultTracker).track()
                action.invoke()
                return Unit
            }
            21 -> {
                val scope = first as TaskScope
                val titles = second as ArticleCardTitles
                // Kind 21 launches a TopicsRefreshLambda for the titles in the given scope.
                CoroutineLauncher.launchDefault(scope,
                                                null,
                                                null,
                                                TopicsRefreshLambda(titles, null, 0),
                                                3)
                return Unit
            }
            else -> {
                // first must be a TooltipHandler or the cast throws; only the sheet is acted on.
                first as TooltipHandler
                val sheetState = second as BottomSheetState
                sheetState.dismiss()
                return Unit
            }
        }
    }
}
