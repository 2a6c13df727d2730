/*
 * Packs many unrelated zero-argument callbacks into one class. Each instance holds an integer
 * opcode, a receiver and an argument, and invoke casts the last two to the types that opcode
 * expects and runs the matching branch. Branches forward UI events to view models or stores,
 * launch coroutines on a given scope, compute magnifier centres for selection and text-field
 * drags, build small values, or pass the pair to static library helpers. Opcodes 0 to 28 are
 * matched explicitly and any other value falls through to the playback progress report.
 */
package app.compose

import actions.PendingAction
import analytics.ClickTracker
import android.view.View
import androidx.compose.foundation.f1_2
import androidx.compose.foundation.l2_2
import androidx.compose.foundation.m2_2
import androidx.compose.foundation.s_2
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import app.articledetail.ArticleTopicFollowViewModel
import app.player.ui.AudioPlayerViewModel
import audio.DefaultPlaybackReporter
import audio.PlaybackReporter
import app.coroutine.blocks.CoroutineBlock
import com.sourcepoint.cmplibrary.SpConsentLibMobileCore
import com.sourcepoint.cmplibrary.exception.ConsentLibExceptionK
import com.sourcepoint.cmplibrary.mobile_core.SPConsentWebView
import connection.ConnectionSource
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import coroutines.DetachedScope
import drawer.CloseContentTask
import drawer.CloseSheetTask
import app.compose.ui.ContentScope
import app.compose.ui.ContentWrapper
import drawer.SheetContentScope
import drawer.SheetContentWrapper
import explore.ExploreViewModel
import feed.FeedCard
import feed.FeedHeader
import feed.FeedItem
import feed.FeedLink
import feed.FeedMedia
import feed.FeedRow
import app.home.DrawState
import jobs.SuspendBlock
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.x0_2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import layout.LayoutLocals
import listing.ListingEntry
import listing.ListingState
import androidx.compose.ui.graphics.drawscope.DrawScope
import node.NodeChainUtils
import app.player2.PlayerUiState
import prompt.PromptDismissed
import prompt.PromptOption
import prompt.PromptOptionChosen
import prompt.PromptViewModel
import ranges.RangeUtils
import selection.ChannelState
import selection.SelectionGeometry
import androidx.compose.foundation.text.TextFieldDelegate
import store.ActionStore
import targeting.AdPlatform
import targeting.CohortTarget
import text.StyledText
import app.compose.state.CursorTarget
import tracking.TrackingEvent
import unit.PackedSize
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import app.jobs.TaskCoroutine

/**
 * An instance only works if its receiver and argument have the types that its opcode's branch
 * casts to; any mismatch throws ClassCastException when invoke runs.
 */
class MultiActionFunction0(@JvmField val opcode: Int, @JvmField val receiver: Any?, @JvmField val argument: Any?) : () -> Any? {

    /**
     * Fixes opcode 6, so invoke builds the ad-request log message for this target and key list.
     */
    constructor(receiver: CohortTarget, argument: List<*>) : this(6, receiver, argument) {
        val platform = AdPlatform.GAM
    }

    /**
     * The parameter order differs from the primary constructor: the function becomes the argument
     * and the opcode comes last here.
     */
    constructor(function: Function1<*, *>, receiver: Any?, opcode: Int) : this(opcode, receiver, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Sentinel packed offset that opcodes 9 and 10 return when no magnifier position can be
        // computed.
        val unspecifiedOffset: Long = 0x7FC000007FC00000L
        when (opcode) {
            // Runs the click callback first and then reports false to the result callback.
            0 -> {
                val callback = receiver as ActionCallback
                val onResult = argument as (Boolean) -> Unit
                callback.onClick.invoke()
                onResult.invoke(false)
            }
            1 -> {
                val drawNode = receiver as s_2
                val scope = argument as DrawScope
                drawNode.i = drawNode.d.a(scope.canvasScope.currentSize(), scope.layoutDirection, scope)
            }
            2 -> {
                (receiver as x0_2).a = NodeChainUtils.currentValueOf(argument as f1_2, LayoutLocals.DEFAULT)
            }
            3 -> {
                val holder = receiver as m2_2
                val ctx = argument as l2_2
                val density = NodeChainUtils.requireLayoutNode(ctx).density
                ctx.e.intValue
                return holder.c(density, ctx.f.intValue)
            }
            // Opcodes 4, 5 and 11 to 13 only forward receiver and argument to static helpers and
            // return their result unchanged.
            4 -> return RetainKt.a(receiver as RetainedValueHolder, argument as RetainedValuesStore)
            5 -> return CompositionErrorContextImpl.b(receiver as CompositionErrorContextImpl, argument)
            6 -> {
                val target = receiver as CohortTarget
                val platform = AdPlatform.GAM
                val keys = argument as List<*>
                val name = target.label
                val joined = keys.joinToString()
                // An empty key list logs a fallback text instead of an empty join; e.g. label
                // "age" with keys [a, b] gives "a, b", while [] gives "age list is empty".
                val dataForLog = if (joined.length == 0) name + " list is empty" else joined
                return "Welredor $name appended to Google Ad request: $dataForLog"
            }
            7 -> {
                val viewModel: ExploreViewModel = receiver as ExploreViewModel
                val item = argument as FeedItem
                // The tracking event is sent synchronously, and the item handling then runs
                // asynchronously on the view model's scope.
                val event = TrackingEvent(15)
                viewModel.track(event)
                CoroutineLauncher.launch(viewModel.scope, null, null, CoroutineBlock(5, viewModel, item, null), 3)
            }
            8 -> {
                (receiver as Function2<Any?, Any?, Any?>).invoke(argument as FeedRow, 0)
            }
            9 -> {
                val manager = receiver as ChannelState
                val magnifierSize = ((argument as MutableState<*>).value as PackedSize).packedValue
                val handles = manager.selectionHandles()
                // With no selection handles the result is the sentinel. Otherwise the centre
                // follows whichever handle is being dragged, and when no handle is dragged the
                // result is also the sentinel.
                val center = if (handles == null) unspecifiedOffset else {
                    when (manager.draggingHandle()) {
                        CursorTarget.SelectionStart -> SelectionGeometry.handleCenter(manager, magnifierSize, handles.start)
                        CursorTarget.SelectionEnd -> SelectionGeometry.handleCenter(manager, magnifierSize, handles.end)
                        // A cursor handle is treated as an error here and throws
                        // IllegalStateException.
                        CursorTarget.Cursor -> error("SelectionContainer does not support cursor")
                        null -> unspecifiedOffset
                    }
                }
                return DrawState(center)
            }
            10 -> {
                val field = receiver as TextFieldDelegate
                val magnifierSize = ((argument as MutableState<*>).value as PackedSize).packedValue
                // Starts at the sentinel and is replaced only when every lookup below succeeds: a
                // drag start, non-empty transformed text, a dragged handle, a layout result and
                // styled text.
                var center = unspecifiedOffset
                val dragPosition = field.dragStartPosition()
                if (dragPosition != null) {
                    val position = dragPosition.packedValue
                    val transformed = field.transformedText()
                    if (transformed != null && transformed.text.length != 0) {
                        val rawOffset = when (field.draggingHandleState.value as CursorTarget?) {
                            // The selection packs start in the high 32 bits and end in the low 32
                            // bits, so the cursor and start handles read the high half and the end
                            // handle reads the low half.
                            CursorTarget.Cursor, CursorTarget.SelectionStart -> (field.currentValue().selection shr 32).toInt()
                            CursorTarget.SelectionEnd -> (field.currentValue().selection and 0xffffffffL).toInt()
                            null -> null
                        }
                        if (rawOffset != null) {
                            val layoutResult = field.state?.layoutResult()
                            if (layoutResult != null) {
                                val styled = field.state?.textDelegate?.text as StyledText?
                                if (styled != null) {
                                    // Maps the original offset into the transformed text and
                                    // clamps it to [0, length] so lineForOffset gets an offset in
                                    // range; e.g. 12 in a 10-character text becomes 10.
                                    val transformedOffset = RangeUtils.clampInt(field.offsetMapping.originalToTransformed(rawOffset), 0, styled.text.length)
                                    // The drag x coordinate is the float stored in the high 32
                                    // bits of the translated drag position.
                                    val dragX = Float.fromBits((layoutResult.translatePosition(position) shr 32).toInt())
                                    val layout = layoutResult.layout
                                    val paragraphs = layout.paragraphs
                                    val line = paragraphs.lineForOffset(transformedOffset)
                                    val lineLeft = layout.lineLeft(line)
                                    val lineRight = layout.lineRight(line)
                                    // Clamps the drag x between the line's two edges; min and max
                                    // keep the range ordered whichever edge value is larger.
                                    val centerX = RangeUtils.clampFloat(dragX, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                    // Keep the magnifier on the line unless the drag moved too far away horizontally
                                    if (PackedSize.areEqual(magnifierSize, 0L) || !(abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)) {
                                        // With a zero magnifier size the distance check is
                                        // skipped. Otherwise, e.g. a width of 100 lets the drag
                                        // sit up to 50 beyond the clamped x before the centre
                                        // stays at the sentinel.
                                        val lineTop = paragraphs.lineTop(line)
                                        // The vertical centre is the line's midpoint; e.g. a top
                                        // of 40 and a bottom of 60 give 50.
                                        val centerY = (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop
                                        // Packs x into the high 32 bits and y into the low 32 bits
                                        // as raw float bits, the same layout that dragX was read
                                        // from.
                                        center = (centerY.toRawBits().toLong() and 0xffffffffL) or (centerX.toRawBits().toLong() shl 32)
                                    }
                                }
                            }
                        }
                    }
                }
                return DrawState(center)
            }
            11 -> return SpConsentLibMobileCore.a(receiver as SpConsentLibMobileCore, argument as View)
            12 -> return SPConsentWebView.a(receiver as SPConsentWebView, argument as View)
            13 -> return SPConsentWebView.b(receiver as SPConsentWebView, argument as ConsentLibExceptionK)
            14 -> {
                val wrapper = receiver as ContentWrapper
                val scope = argument as CoroutineScope
                // The close task is launched only when the swipe state's confirmValueChange
                // accepts Closed; the branch returns true either way.
                if ((wrapper.swipeState.confirmValueChange as (Any?) -> Any?).invoke(ContentScope.Closed) as Boolean) {
                    CoroutineLauncher.launch(scope, null, null, CloseContentTask(wrapper, null, 1), 3)
                }
                return true
            }
            15 -> {
                val wrapper = receiver as SheetContentWrapper
                val scope = argument as CoroutineScope
                // Same as opcode 14, but for the sheet wrapper and its close task.
                if ((wrapper.swipeState.confirmValueChange as (Any?) -> Any?).invoke(SheetContentScope.Closed) as Boolean) {
                    CoroutineLauncher.launch(scope, null, null, CloseSheetTask(wrapper, null, 1), 3)
                }
                return true
            }
            // Builds a new wrapper on every call; nothing is cached between calls.
            16 -> {
                val scope = receiver as ContentScope
                val content = argument as (Any?) -> Any?
                return ContentWrapper(scope, content)
            }
            17 -> {
                val onResult = argument as (Boolean) -> Unit
                val store: ActionStore = receiver as PromptViewModel
                // Reports true to the caller first and then dispatches PromptDismissed to the
                // store.
                onResult.invoke(true)
                store.dispatch(PromptDismissed)
            }
            18 -> {
                val store: ActionStore = receiver as PromptViewModel
                val option = argument as PromptOption
                store.dispatch(PromptOptionChosen(option))
            }
            19 -> {
                val context = receiver as CoroutineContext
                val source = argument as ConnectionSource
                val block = SuspendBlock(source, null, 1)
                return io.ktor.utils.io.j0_2.d(DetachedScope, context, block, 2).b as io.ktor.utils.io.m
            }
            20 -> {
                // Opcodes 20 to 23 each cast the receiver to one feed type and pass it to the
                // single-argument block.
                val block = argument as (Any?) -> Unit
                block.invoke(receiver as FeedCard)
            }
            21 -> {
                val block = argument as (Any?) -> Unit
                block.invoke(receiver as FeedLink)
            }
            22 -> {
                val block = argument as (Any?) -> Unit
                block.invoke(receiver as FeedMedia)
            }
            23 -> {
                val block = argument as (Any?) -> Unit
                block.invoke(receiver as FeedHeader)
            }
            24 -> {
                val scope = receiver as CoroutineScope
                val action = argument as PendingAction
                // Runs the pending action in a coroutine on the given scope, so invoke returns
                // before the action completes.
                CoroutineLauncher.launch(scope, null, null, TaskCoroutine(action, null, 9), 3)
            }
            25 -> {
                val followViewModel = receiver as ArticleTopicFollowViewModel
                val slug = argument as String
                (followViewModel.clickTracker as ClickTracker).recordClick()
                CoroutineLauncher.launch(followViewModel.scope, null, null, SuspendBlock(14, followViewModel, slug, null), 3)
            }
            26 -> {
                // Toggles playback only when the state holds true; the branch returns true in both
                // cases.
                return if ((argument as State<Boolean>).value) {
                    (receiver as PlayerUiState).player.togglePlayback()
                    true
                } else true
            }
            27 -> {
                val state = receiver as ListingState
                val entry = argument as String
                // Combines the state's source and filters with the given string into a new entry.
                return ListingEntry(state.source, entry, state.filters)
            }
            28 -> {
                val block = receiver as (() -> Unit)
                val viewModel = argument as AudioPlayerViewModel
                // Runs the block before notifying the view model of the dismissal.
                block.invoke()
                viewModel.onDismissed()
            }
            else -> {
                // Reached by any opcode outside 0 to 28. A null reporter skips the report;
                // otherwise the current progress value is reported with the label "full".
                val reporter: PlaybackReporter? = receiver as DefaultPlaybackReporter?
                val progress = argument as MutableLongState
                reporter?.reportProgress(progress.longValue, "full")
            }
        }
        // Branches without their own return end here, so they yield Unit.
        return Unit
    }
}
