/*
 * Packs many unrelated one-argument callbacks and an OkHttp callback into one class. The integer
 * kind chooses the branch that invoke runs, and target and payload hold whatever that branch casts
 * them to. Most kinds treat payload as a list and p1 as an index into it. Other kinds cancel work,
 * forward touch or key events, set layout constraints or write a state value. The same instance
 * can also resume a coroutine continuation, held in payload, from an OkHttp call's result.
 */
package app.cache.holder

import android.os.CancellationSignal
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import app.article.previews.PreviewDispatcher2
import app.collection.teaser.CollectionArticle
import app.compose.state.ArticleDataEvent
import app.compose.state.ClickHandler
import app.compose.state.KeyCodes
import app.compose.state.TextFieldState
import app.compose.ui.AiIconPreviewLambda
import app.content3.MultiActionFunction
import app.fence.FenceId
import app.functional.FocusOwner
import app.glance.chip.ChipLambda
import app.home.TextFieldDelegate
import app.insider.alerts.PreviewDispatcher
import app.lambda.SwitchLambda as LambdaSwitchLambda
import app.layout.LambdaDimension
import app.lists.ListItemDispatcher
import app.player.queue.DispatchingFunction2
import app.textmenu2.LambdaDispatch
import app.ui.compose4.PreviewLambda
import app.ui.downloads.IndexedFunction2
import app.ui3.ComposeLambdaWrapper
import actionbar.SwitchFunction2
import async.AbstractContinuation
import async.OwningChannel
import compose.keyinput.KeyEventTypes
import compose.keyinput.KeyEventWrapper
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.j4
import feature.podcasts.compose.ActionDispatcher
import feature.voiceactions.compose.ComposableDispatch
import reflect.FenceIds
import touch.host.TouchHost
import touch.intercept.TouchHandled
import touch.intercept.TouchIgnored
import touch.intercept.TouchInterceptor
import ui.chart.AnchorRef
import ui.chart.AnchorScope
import ui.chart.DimensionLambda
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import kotlin.Result

// One class backing many small lambdas plus an OkHttp callback; kind selects the behaviour.
class TaggedLambdaCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Function1<Any?, Any?>, Callback {
    /**
     * Each kind expects fixed types for target, payload and p1, and a mismatch throws
     * ClassCastException. For list kinds, a p1 outside the list's range throws
     * IndexOutOfBoundsException. For example, with payload [a, b] and p1 = 1, the index kinds call
     * target(1, b).
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Links the id held in payload to the id passed as p1, through the target registry.
            0 ->
                with(payload as FenceId) {
                    (target as FenceIds).link(this, p1 as FenceId)
                }

            // Converts the numeric p1 to an Int and passes both that index and the element at it.
            // Kinds 2, 4–7, 9, 12, 16, 17, 23, 24, 26, 27 and the fallback branch work the same
            // way with other target types.
            1 ->
                with(payload as List<Any?>) {
                    (target as app.compose.LambdaDispatcher).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            2 ->
                with(payload as List<Any?>) {
                    (target as AiIconPreviewLambda).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            // The throwable is not used. Any exception from cancel is dropped, so this handler
            // always returns Unit.
            3 ->
                with(p1 as Throwable?) {
                    // A call cancelled here then reaches onFailure with isCanceled true, so the
                    // continuation is not resumed from there.
                    runCatching { (target as Call).cancel() }
                    Unit
                }

            4 ->
                with(payload as ArrayList<Any?>) {
                    (target as PreviewLambda).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            // The element is looked up with the same converted index, so the two arguments always
            // match.
            5 ->
                with(payload as ArrayList<Any?>) {
                    (target as app.compose.dispatch.SwitchLambda).invoke(
                        (p1 as Number).toInt(),
                        get(p1.toInt())
                    )
                }

            6 ->
                with(payload as List<Any?>) {
                    (target as ComposableDispatch)
                        .invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            7 ->
                with(payload as List<Any?>) {
                    (target as ComposableDispatch)
                        .invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            // The signal may be null and is then skipped. The channel is still cancelled in every
            // case, with a null cause.
            8 ->
                with(p1 as Throwable?) {
                    (target as CancellationSignal?)?.cancel()
                    // The cast smart-casts payload, so the next line can call cancel without a
                    // cast.
                    payload as OwningChannel<*>
                    payload.cancel(null)
                    Unit
                }

            9 ->
                with(payload as List<Any?>) {
                    (target as IndexedFunction2).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            // Walks a shared iterator of interceptors. Each one gets the event and this callback,
            // so calling back advances to the next interceptor. When the iterator is exhausted,
            // the event goes to the host view. Because the iterator is never reset, an instance
            // handles only one pass through the chain.
            10 ->
                with(p1 as MotionEvent) {
                    payload as Iterator<Any?>
                    if (payload.hasNext()) {
                        (payload.next() as TouchInterceptor).intercept(this, this@TaggedLambdaCallback)
                    } else {
                        // The view's boolean result becomes the handled or ignored marker.
                        if ((target as TouchHost).view.dispatchTouchEvent(this)) {
                            TouchHandled.RESULT
                        } else {
                            TouchIgnored.RESULT
                        }
                    }
                }

            // Places the item vertically between target's bottom and payload's top and stretches
            // it across the parent horizontally.
            11 ->
                with(p1 as AnchorScope) {
                    j4.s(top, (target as AnchorRef).bottom)
                    j4.s(bottom, (payload as AnchorRef).top)
                    c4_2.s(start, parent.start)
                    c4_2.s(end, parent.end)

                    // Queues a task carrying a fill dimension on the scope, so it runs after these
                    // links are made.
                    LambdaDimension(DimensionLambda.fill).let {
                        tasks.add(LambdaSwitchLambda(6, this, it))
                    }
                    Unit
                }

            12 ->
                with(payload as List<Any?>) {
                    (target as SwitchFunction2).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            // Consumes the event only when the field is in selection mode and the key code and
            // event type match. It clears the selection by passing null and reports true. Any
            // other event returns false, so it keeps propagating.
            13 ->
                with(p1 as KeyEventWrapper) {
                    if ((target as TextFieldState).mode() == ArticleDataEvent.Selection && nativeKeyEvent.keyCode == 4 && KeyEventTypes.typeOf(
                            nativeKeyEvent
                        ) == 1) {
                        (payload as TextFieldDelegate).updateSelection(null)
                        return@with true
                    }
                    false
                }

            // Each takeIf or takeUnless step can turn the device into null. Any failed check skips
            // the key handling, and the trailing == true then turns null into false.
            14 ->
                 with(p1 as KeyEventWrapper) {
                     return@with nativeKeyEvent.device
                         ?.takeIf { it.supportsSource(513) }
                         ?.takeIf { !it.isVirtual || nativeKeyEvent.source == 33554433 }
                         ?.takeIf { KeyEventTypes.typeOf(nativeKeyEvent) == 2 }
                         ?.takeUnless { nativeKeyEvent.source == 257 }
                         ?.let {
                             // The four direction keys move focus with a fixed direction code, and
                             // their result is the value that moveFocus returns.
                             when {
                                 KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_UP, nativeKeyEvent) -> (target as FocusOwner).moveFocus(5, true)
                                 KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_DOWN, nativeKeyEvent) -> (target as FocusOwner).moveFocus(6, true)
                                 KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_LEFT, nativeKeyEvent) -> (target as FocusOwner).moveFocus(3, true)
                                 KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_RIGHT, nativeKeyEvent) -> (target as FocusOwner).moveFocus(4, true)
                                 // Shows the keyboard only when a controller exists, but reports
                                 // the event consumed either way.
                                 KeyCodes.isKey(KeyEvent.KEYCODE_DPAD_CENTER, nativeKeyEvent) -> {
                                     (payload as TextFieldState).let { state ->
                                         state.keyboardController?.show()
                                     }
                                     true
                                 }

                                 else -> false
                             }
                         } == true
                 }

            // Kinds 15, 19–22 and 28 pass only the element at the index, not the index itself.
            15 ->
                with(payload as List<Any?>) {
                    (target as ClickHandler).invoke(get((p1 as Number).toInt()))
                }

            16 ->
                with(payload as List<Any?>) {
                    (target as PreviewDispatcher2).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            17 ->
                with(payload as List<Any?>) {
                    (target as DispatchingFunction2).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            // p1 is ignored. Every call writes the same target string into the state.
            18 ->
                with(payload as MutableState<String>) {
                    value = target as String
                }

            19 ->
                with(payload as List<Any?>) {
                    (target as PreviewDispatcher).invoke(get((p1 as Number).toInt()))
                }

            20 ->
                with(payload as List<Any?>) {
                    (target as app.audio.teaser.SwitchLambda).invoke(get((p1 as Number).toInt()))
                }

            21 ->
                with(payload as List<Any?>) {
                    (target as ActionDispatcher).invoke(get((p1 as Number).toInt()))
                }

            22 ->
                with(payload as List<Any?>) {
                    (target as ChipLambda).invoke(get((p1 as Number).toInt()))
                }

            23 ->
                with(payload as List<Any?>) {
                    (target as ListItemDispatcher).invoke(
                        (p1 as Number).toInt(),
                        get(p1.toInt())
                    )
                }

            24 ->
                with(payload as List<Any?>) {
                    (target as LambdaDispatch).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            // p1 is ignored. The article's teaser and type are forwarded to the two-argument
            // target, and its result is discarded.
            25 ->
                with(payload as CollectionArticle) {
                    (target as Function2<Any?, Any?, Any?>).invoke(articleTeaser, articleType)
                    Unit
                }

            26 ->
                with(payload as List<Any?>) {
                    (target as app.paywall.compose.LambdaDispatcher).invoke(
                        (p1 as Number).toInt(),
                        get(p1.toInt())
                    )
                }

            27 ->
                with(payload as List<Any?>) {
                    (target as ComposeLambdaWrapper).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }

            28 ->
                with(payload as List<Any?>) {
                    (target as MultiActionFunction).invoke(get((p1 as Number).toInt()))
                }

            else -> {
                // Same dispatch as kind 24, so any unlisted kind behaves like it.
                with(payload as List<Any?>) {
                    (target as LambdaDispatch).invoke((p1 as Number).toInt(), get(p1.toInt()))
                }
            }
        }
    }

    /**
     * When the call was cancelled, for example through kind 3, the continuation is left alone and
     * not resumed with the IOException.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) {
            (payload as AbstractContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    /**
     * Resumes with the response on every reply, whatever its status code. From here on, the
     * continuation owns the response.
     */
    override fun onResponse(call: Call, response: Response) {
        (payload as AbstractContinuation<Response>).resumeWith(Result.success(response))
    }
}
