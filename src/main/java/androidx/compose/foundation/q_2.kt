/*
 * Packs many small zero-argument callbacks into one class. The integer a picks which action invoke
 * runs, and b and c hold the two captured values, which that action casts to the types it expects.
 * Each branch casts b and c and does one step, such as closing a dialog and running a click
 * action, passing a job to pi1.d0_2.C, computing a packed selection position or building a
 * message. It then returns either Unit or the computed value. The secondary constructors fix a to
 * the tag their branch expects, so values built through them always reach the matching branch. A
 * wrong pairing of tag and values only fails at invoke time, when a cast throws.
 */
package androidx.compose.foundation

import alerts.AlertDialogManagerImpl
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import app.model.article.Article
import app.model.article.ListEntry
import app.model.article.PodcastShowResult
import app.model.article.VerticalVideoResult
import audio.AudioClickLambda2
import app.asyncactions.BookmarkLocalDataSource
import bookmarks.ClickAction
import com.sourcepoint.cmplibrary.SpConsentLibMobileCore
import com.sourcepoint.cmplibrary.exception.ConsentLibExceptionK
import com.sourcepoint.cmplibrary.mobile_core.SPConsentWebView
import app.dialog.AlertDialogController
import app.explore.navigation.ExploreViewModel
import gifting.Gift
import gifting.GiftViewModel
import gift.GiveGift
import gift.ReadyToGift
import jobs.ViewModelJob
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import compose.dropdownmenu.DropdownMenuItem
import app.mvi.BaseMviViewModel
import pending.PendingActionJob
import refresh.RefreshSource
import refreshjobs.RefreshJob
import state.StateTransform
import threading.ThreadContextFactory
import json.DialogHandle
import json.PendingAction
import viewmodel.BaseViewModel
import java.util.ArrayList

/**
 * The tag a selects the branch in invoke, while b and c are untyped and are only checked by the
 * casts inside that branch; any tag outside 0 through 28 falls through to the else branch, which
 * treats b as a one-argument function.
 */
class q_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : () -> Any? {
    /**
     * Fixes the tag to 25, the branch that formats consumer.a together with the joined values.
     */
    constructor(consumer: g61.b_2, values: List<*>) : this(25, consumer, values) {

        val adServer = g61.a_2.GAM
    }

    /**
     * Fixes the tag to 18, the branch that asks factory for a dispatcher built from factories.
     */
    constructor(
        factory: vi1.n_2,
        factories: ArrayList<*>,
        owner: TestMainDispatcherFactory,
    ) : this(18, factory, factories)

    /**
     * Side-effect branches return Unit and the others return their computed value; nothing is
     * cached, so each call repeats the branch's work.
     */
    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val node = b as r_2
                val drawScope = c as rn.j0_2
                // Recomputes node.i on every call from node.d.a, given drawScope.a.c(), the layout
                // direction and the scope itself.
                node.i = node.d.a(drawScope.a.c(), drawScope.layoutDirection, drawScope)
                return Unit
            }
            1 -> {
                val ref = b as kotlin.jvm.internal.w0
                val node = c as f1_2
                // The result is written into the shared reference ref so that the code holding ref
                // can read it after invoke returns.
                ref.a = rn.m.h(node, pn.x1.a)
                return Unit
            }
            2 -> {
                val factory = b as n2_2
                val state = c as m2_2
                val density = rn.m.v(state).A
                state.e.intValue
                return factory.b(density, state.f.intValue)
            }
            3 -> return RetainKt.a(
                b as RetainedValueHolder,
                c as RetainedValuesStore,
            )
            4 -> return CompositionErrorContextImpl.b(
                b as CompositionErrorContextImpl,
                c,
            )
            5 -> {
                val source = b as BookmarkLocalDataSource
                val action = c as ClickAction
                (source.dialogManager as AlertDialogManagerImpl).close()
                action.invoke()
                return Unit
            }
            6 -> {
                val source = b as BookmarkLocalDataSource
                val action = c as ClickAction
                (source.dialogManager as AlertDialogManagerImpl).close()
                action.invoke()
                return Unit
            }
            7 -> {
                val source = b as BookmarkLocalDataSource
                val action = c as ClickAction
                (source.dialogManager as AlertDialogManagerImpl).close()
                action.invoke()
                return Unit
            }
            8 -> {
                val scope = b as pi1.b0_2
                val action = c as PendingAction
                // Passes the scope and a new PendingActionJob wrapping the action to pi1.d0_2.C,
                // then returns Unit.
                pi1.d0_2.C(scope, null, null, PendingActionJob(action, null, 0), 3)
                return Unit
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (b as ((AudioClickLambda2) -> Unit)).invoke(c as AudioClickLambda2)
                return Unit
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                return (b as ((Any?) -> Any?)).invoke(c) as String
            }
            11 -> {
                val controller = b as AlertDialogController
                val handle = c as DialogHandle
                controller.javaClass
                handle.dismiss()
                return Unit
            }
            12 -> {
                val manager = b as cm.j1
                // The container size is read from the MutableState at call time, so the most
                // recently stored size is used.
                val containerSize = ((c as MutableState<*>).value as oo.u).a
                // both halves NaN: an unspecified packed offset
                var selection = 9205357640488583168L
                // With no current selection, or when manager.f() gives null, the unspecified
                // offset is returned unchanged.
                val current = manager.g()
                if (current != null) {
                    selection = when (manager.f()) {
                        null -> selection
                        // Start and end handles take their position from the matching anchor of
                        // the current selection, passed through cm.l1.k together with the
                        // container size.
                        ol.n1_2.SelectionStart -> cm.l1.k(manager, containerSize, current.a)
                        ol.n1_2.SelectionEnd -> cm.l1.k(manager, containerSize, current.b)
                        ol.n1_2.Cursor -> throw IllegalStateException("SelectionContainer does not support cursor")
                    }
                }
                // The packed Long is wrapped by xm.d_2 so that the caller receives it as an
                // object.
                return xm.d_2(selection)
            }
            13 -> {
                val manager = b as cm.h2_2
                val containerSize = ((c as MutableState<*>).value as oo.u).a
                // both halves NaN: an unspecified packed offset
                var selection = 9205357640488583168L
                // Any missing piece leaves the unspecified offset in place: no position, no text
                // information, empty text, no handle in manager.s, no layout state, no layout
                // result or no text.
                val position = manager.o()
                if (position != null) {
                    val packedPosition = position.a
                    val information = manager.s()
                    if (information != null && information.b.length != 0) {
                        val handle = manager.s.value as ol.n1_2?
                        if (handle != null) {
                            val range = manager.t().b
                            // a packed text range keeps its start in the high half, its end in the low half
                            val handleOffset = when (handle) {
                                ol.n1_2.Cursor, ol.n1_2.SelectionStart -> (range shr 32).toInt()
                                ol.n1_2.SelectionEnd -> (range and 0xffffffffL).toInt()
                            }
                            val localState = manager.d
                            if (localState != null) {
                                val layoutResult = localState.d()
                                if (layoutResult != null) {
                                    val stateAgain = manager.d
                                    if (stateAgain != null) {
                                        val text = stateAgain.a.b as zn.g?
                                        if (text != null) {
                                            // The mapped offset is clamped to 0 through the text
                                            // length, so an offset of 12 on a 10-character text
                                            // reads line data for offset 10.
                                            val textOffset = manager.b.j(handleOffset).coerceIn(0, text.b.length)
                                            // Only the horizontal half of the packed layout
                                            // position is kept, decoded from its raw float bits.
                                            val horizontal = Float.fromBits((layoutResult.d(packedPosition) shr 32).toInt())
                                            val textLayout = layoutResult.a
                                            val paragraphs = textLayout.b
                                            val line = paragraphs.d(textOffset)
                                            val lineLeft = textLayout.g(line)
                                            val lineRight = textLayout.h(line)
                                            // Clamping between the min and max of the two edges
                                            // also covers lines whose left value is greater than
                                            // their right; for example, an x of 250 on a line
                                            // spanning 10 to 200 becomes 200.
                                            val horizontalPosition = horizontal.coerceIn(
                                                Math.min(lineLeft, lineRight),
                                                Math.max(lineLeft, lineRight),
                                            )
                                            // The point is kept only when the raw x is within half
                                            // the container width of the clamped x, using integer
                                            // halving. With x 250, clamped x 200 and width 81
                                            // (half 40), the gap of 50 exceeds 40, so the offset
                                            // stays unspecified; a width of 120 (half 60) accepts
                                            // it. The distance check is skipped when
                                            // oo.u.a(containerSize, 0L) holds.
                                            if (oo.u.a(containerSize, 0L) ||
                                                !(Math.abs(horizontal - horizontalPosition) > (containerSize shr 32).toInt() / 2)
                                            ) {
                                                val yPosition = paragraphs.f(line)
                                                // The vertical value is the middle of the line: a
                                                // top of 30 and a bottom of 50 give (50 - 30) / 2 +
                                                // 30 = 40.
                                                val lineHeight = (paragraphs.b(line) - yPosition) / 2 + yPosition
                                                selection =
                                                    (horizontalPosition.toRawBits().toLong() shl 32) or (lineHeight.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return xm.d_2(selection)
            }
            // Delegates to the consent library's static helper with the given view and returns its
            // result as is.
            14 -> return SpConsentLibMobileCore.a(
                b as SpConsentLibMobileCore,
                c as View,
            )
            15 -> return SPConsentWebView.a(
                b as SPConsentWebView,
                c as View,
            )
            16 -> return SPConsentWebView.b(
                b as SPConsentWebView,
                c as ConsentLibExceptionK,
            )
            17 -> {
                val item = b as DropdownMenuItem
                @Suppress("UNCHECKED_CAST")
                val onExpandedChange = c as ((Boolean) -> Unit)
                // The item's own click runs first, and only then is false passed to
                // onExpandedChange.
                item.onClick.invoke()
                onExpandedChange.invoke(false)
                return Unit
            }
            18 -> {
                val factory = b as vi1.n_2
                val factories = c as ArrayList<*>
                // Any failure while building the dispatcher is rethrown as IllegalStateException,
                // with the original exception as its cause.
                val dispatcher: pi1.r1 = try {
                    factory.a(factories)
                } catch (e: Throwable) {
                    throw IllegalStateException(
                        "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                        e,
                    )
                }
                // A dispatcher whose A() is not a vi1.p is returned directly; otherwise this
                // branch always ends by throwing.
                if (dispatcher.A() !is vi1.p) {
                    return dispatcher
                }
                // dispatching to the missing dispatcher surfaces its failure
                val failure = runCatching {
                    dispatcher.dispatch(dispatcher, ThreadContextFactory(8))
                }.exceptionOrNull()
                throw IllegalStateException(
                    "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                    failure,
                )
            }
            19 -> {
                val drawerState = b as dm.h1
                val scope = c as pi1.b0_2
                @Suppress("UNCHECKED_CAST")
                val value = (drawerState.a.e as ((Any?) -> Any?)).invoke(dm.i1.Closed) as Boolean
                if (value) {
                    pi1.d0_2.C(scope, null, null, dm.f1_2(drawerState, null, 1), 3)
                }
                // Returns true whether or not the callback allowed the change.
                return true
            }
            20 -> {
                // Does the same as branch 19 for the other drawer-state type, using dm.o_2.Closed
                // and a dm.a1 job.
                val drawerState = b as dm.n_2
                val scope = c as pi1.b0_2
                val closed = dm.o_2.Closed
                @Suppress("UNCHECKED_CAST")
                val value = (drawerState.a.e as ((Any?) -> Any?)).invoke(closed) as Boolean
                if (value) {
                    pi1.d0_2.C(scope, null, null, dm.a1(drawerState, null, 1), 3)
                }
                return true
            }
            21 -> {
                val initialValue = b as dm.i1
                @Suppress("UNCHECKED_CAST")
                val confirmChange = c as ((Any?) -> Any?)
                // Builds a new dm.h1 from the initial value and the confirm callback.
                return dm.h1(initialValue, confirmChange)
            }
            22 -> {
                val viewModel: BaseViewModel = b as ExploreViewModel
                val article = c as Article
                val transform = StateTransform(24)
                // The state is updated before the job for this article is passed to pi1.d0_2.C on
                // viewModel.scope.
                viewModel.updateState(transform)
                pi1.d0_2.C(viewModel.scope, null, null, ViewModelJob(viewModel, article, null, 24), 3)
                return Unit
            }
            23 -> {
                val scope = b as pi1.b0_2
                val source = c as RefreshSource
                pi1.d0_2.C(scope, null, null, RefreshJob(source, null, 1), 3)
                return Unit
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                ((b as (ListEntry, Int) -> Unit)).invoke(c as ListEntry, 0)
                return Unit
            }
            25 -> {
                val consumer = b as g61.b_2
                val adServer = g61.a_2.GAM
                val values = c as List<*>
                val name = consumer.a
                // joinToString uses its default comma-and-space separator, so the values a and b
                // give "a, b". An empty list gives an empty string, and the message then says that
                // the named list is empty instead.
                val joined = values.joinToString()
                return "Welredor $name appended to Google Ad request: ${
                    if (joined.length == 0) {
                        "$name list is empty"
                    } else {
                        joined
                    }
                }"
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val onResult = b as ((Boolean) -> Unit)
                val viewModel: BaseMviViewModel = c as GiftViewModel

                var value = true
                // Reports true to the callback before sending ReadyToGift to the view model.
                onResult.invoke(value)
                viewModel.onEvent(ReadyToGift)
                return Unit
            }
            27 -> {
                val viewModel: BaseMviViewModel = b as GiftViewModel
                val gift = c as Gift

                val value = GiveGift(gift)
                // Wraps the gift in a GiveGift event and hands it to the view model's event
                // handler.
                viewModel.onEvent(value)

                return Unit
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                (b as ((PodcastShowResult) -> Unit)).invoke(c as PodcastShowResult)
                return Unit
            }
            else -> {
                // Every tag not matched above lands here, including negative tags and tags over
                // 28.
                @Suppress("UNCHECKED_CAST")
                (b as ((VerticalVideoResult) -> Unit)).invoke(c as VerticalVideoResult)
                return Unit
            }
        }
    }
}
