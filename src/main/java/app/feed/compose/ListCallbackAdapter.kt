/*
 * Picks one small behaviour per instance through kind, with target and data meaning something
 * different in each branch. Most kinds adapt a list row: arg is an index, data[idx] is looked up,
 * and target is called with the index and the item, or with the item alone. The other kinds cancel
 * a call or a job, handle key events, walk a chain of touch interceptors or write a state value.
 * As an OkHttp Callback, data holds the continuation that the call's outcome resumes.
 */
package app.feed.compose

import android.os.CancellationSignal
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import app.model.article.Article
import app.model.teaser.ArticleTeaserEntry
import app.touch.intercept.TouchConsumed
import app.touch.intercept.TouchIgnored
import app.touch.intercept.TouchInterceptor
import app.touch.target.TouchTarget
import app.types.TypeBindingResolver
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

// Shared lambda bodies selected by [kind]; also resumes a coroutine with the outcome of an OkHttp call
@Suppress("UNCHECKED_CAST")
class ListCallbackAdapter(
    val kind: Int,
    val target: Any?,
    val data: Any?,
) : Function1<Any?, Any?>, Callback {
    /**
     * For index kinds the result is whatever target returns; kinds 20 and 21 return a Boolean,
     * kind 24 returns a touch result, and the remaining kinds return Unit.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // arg is truncated by toInt, so 1.9 selects index 1, and an index outside data, such
            // as 2 for a two-item list, throws IndexOutOfBoundsException.
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        1 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        2 -> {
            // The entry's teaser and type are passed on, not arg itself.
            arg as Article
            val entry = data as ArticleTeaserEntry
            (target as (Any?, Any?) -> Any?)(entry.articleTeaser, entry.articleType)
            Unit
        }
        3 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        4 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        5 -> {
            // Only the item is passed here, without its index.
            val idx = (arg as Number).toInt()
            (target as (Any?) -> Any?)((data as List<*>)[idx])
        }
        6 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        7 -> {
            // data must be an ArrayList here, not just any List, or the cast throws.
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as ArrayList<*>)[idx])
        }
        8 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        9 -> {
            val idx = (arg as Number).toInt()
            (target as (Any?) -> Any?)((data as List<*>)[idx])
        }
        // Anything thrown by cancel() is swallowed, so this handler never throws.
        10 -> {
            // Cancels the OkHttp call when the waiting coroutine is cancelled
            arg as Throwable?
            try { (target as Call).cancel() } catch (ignored: Throwable) {}
            Unit
        }
        11 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        12 -> {
            val second = arg as dg1.d_2
            (target as TypeBindingResolver).processOverride(data as dg1.d_2, second)
            Unit
        }
        // A null CancellationSignal is skipped by the safe call, but the Job is always cancelled,
        // with no cause.
        13 -> {
            arg as Throwable?
            (target as CancellationSignal?)?.cancel()
            (data as Job).cancel(null)
            Unit
        }
        14 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        15 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as ArrayList<*>)[idx])
        }
        16 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as ArrayList<*>)[idx])
        }
        17 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        18 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        19 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        20 -> {
            // Back key released while text is selected clears the selection
            val keyEvent = (arg as jn.b_2).a
            var handled: Boolean
            // The result stays true only for the Selection state, the back key and a type of 1; in
            // every other case the branch returns false.
            if ((target as ol.b2).a() == ol.o1_2.Selection && keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                val type = jn.d_2.c(keyEvent)
                handled = true
                if (type == 1) {
                    (data as cm.h2_2).l(null)
                } else {
                    handled = false
                }
            } else {
                handled = false
            }
            handled
        }
        21 -> {
            // D-pad key presses move focus; the center key shows the keyboard
            val keyEvent = (arg as jn.b_2).a
            val focusManager = target as wm.m
            val device = keyEvent.device
            var handled = false
            // On failing any one of these checks (a missing device, no DPAD support, a virtual
            // device from another source, a type other than 2, or a keyboard source) the branch
            // returns false.
            if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) &&
                (!device.isVirtual || keyEvent.source == 33554433) && jn.d_2.c(keyEvent) == 2 &&
                keyEvent.source != InputDevice.SOURCE_KEYBOARD
            ) {
                // Each direction key passes its own code to g and returns g's result; a key
                // outside these five leaves handled false.
                if (ol.x1.a(KeyEvent.KEYCODE_DPAD_UP, keyEvent)) {
                    handled = (focusManager as wm.r_2).g(5, true)
                } else if (ol.x1.a(KeyEvent.KEYCODE_DPAD_DOWN, keyEvent)) {
                    handled = (focusManager as wm.r_2).g(6, true)
                } else if (ol.x1.a(KeyEvent.KEYCODE_DPAD_LEFT, keyEvent)) {
                    handled = (focusManager as wm.r_2).g(3, true)
                } else if (ol.x1.a(KeyEvent.KEYCODE_DPAD_RIGHT, keyEvent)) {
                    handled = (focusManager as wm.r_2).g(4, true)
                } else if (ol.x1.a(KeyEvent.KEYCODE_DPAD_CENTER, keyEvent)) {
                    (data as ol.b2).c?.show()
                    // The center key counts as handled even when c is null and nothing is shown.
                    handled = true
                }
            }
            handled
        }
        22 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
        23 -> {
            val scope = arg as uo.e_2
            zy.a_2.v(scope.f, (target as uo.f_2).b)
            zy.a_2.v(scope.d, (data as uo.f_2).d)
            val parent = scope.c
            z81.g.F(scope.e, parent.c)
            z81.g.F(scope.g, parent.e)
            val dimension = n30.a_2(0)
            // a is set before the object is wrapped and added, so the added entry already carries
            // that value.
            dimension.a = uo.d0_2.c
            scope.b.add(so.j_2(9, scope, dimension))
            Unit
        }
        24 -> {
            // Passes the event through the remaining interceptors, then to the view
            val motionEvent = arg as MotionEvent
            // The iterator is consumed as it goes, so an instance serves one event only. Each call
            // hands the next interceptor this adapter, so an interceptor that calls back moves the
            // event one step on. Once the interceptors run out, the view's dispatch result decides
            // between TouchConsumed and TouchIgnored.
            val interceptors = data as Iterator<*>
            if (interceptors.hasNext()) {
                (interceptors.next() as TouchInterceptor).intercept(motionEvent, this)
            } else if ((target as TouchTarget).view.dispatchTouchEvent(motionEvent)) {
                TouchConsumed
            } else {
                TouchIgnored
            }
        }
        25 -> {
            val idx = (arg as Number).toInt()
            (target as (Any?) -> Any?)((data as List<*>)[idx])
        }
        // Whatever index arrives, data's value becomes target, so every row writes the same
        // string.
        26 -> {
            (arg as Number).toInt()
            (data as MutableState<String?>).value = target as String?
            Unit
        }
        27 -> {
            val idx = (arg as Number).toInt()
            (target as (Any?) -> Any?)((data as List<*>)[idx])
        }
        28 -> {
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as ArrayList<*>)[idx])
        }
        else -> {
            // Unlisted kinds fall back to passing the index and the item.
            val idx = (arg as Number).toInt()
            (target as (Int, Any?) -> Any?)(idx, (data as List<*>)[idx])
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a cancelled call is dropped, so the continuation is resumed with an
        // exception only for calls that were not cancelled.
        if (call.isCanceled()) return
        (data as CancellableContinuation<Response>).resumeWith(Result.failure(e))
    }

    /**
     * Success always resumes with the response, with no cancelled check, and the resumed caller
     * then owns the Response and must close it.
     */
    override fun onResponse(call: Call, response: Response) {
        (data as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }
}
