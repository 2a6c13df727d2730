/*
 * Routes a two-argument call to one of six behaviours chosen by kind, each casting both arguments
 * and the stored receiver to the types that branch expects. The constructor values other than kind
 * go to the superclass, and invoke reads receiver from there. Arguments of the wrong types for the
 * chosen kind fail with a ClassCastException.
 */
package app.insider.event

import android.content.Context

import androidx.compose.runtime.snapshots.e_2

import com.google.android.gms.internal.ads.au_2
import com.urbanairship.messagecenter.ui.view.MessageListView
import com.urbanairship.messagecenter.ui.widget.MessageRecyclerView

import kotlin.jvm.internal.w

import org.json.JSONObject

import app.autoplay.AutoplayPlayerPool

import app.coroutines6.v_2

/**
 * Two-argument function reference shared by several call sites; [kind] selects the target.
 */
public class DelegatingFunction2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField public val kind: Int
) : w(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {

    /**
     * Any kind outside 0 to 4, negative values included, falls to the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val selected = p1 as Boolean
                val index = (p2 as Number).toInt()
                val viewModel: v_2 = receiver as EventViewModel
                // A false flag leaves the view model untouched; only a selection forwards the
                // index.
                if (selected) {
                    viewModel.c0(e_2(index, viewModel, 9))
                }
                return Unit
            }
            1 -> {
                val value = p1 as String
                val continuation = p2 as df1.a_2<Any?>
                return AutoplayPlayerPool.process(receiver as AutoplayPlayerPool, value, continuation)
            }
            2 -> {
                val descriptor = p1 as qj1.g
                val index = (p2 as Number).toInt()
                val marker = receiver as uj1.n_2
                var result = true
                // The result is true only when j(index) is false and h(index).b() is true. The
                // same value is written to marker.b and returned.
                if (descriptor.j(index) || !descriptor.h(index).b()) {
                    result = false
                }
                marker.b = result
                return result
            }
            3 -> {
                val context = p1 as Context
                val json = p2 as JSONObject?
                return (receiver as vj.a_2).k(context, json)
            }
            4 -> {
                val action = p1 as xb1.o_2
                val message = p2 as tb1.y
                val outer = (receiver as xb1.s).a
                // Touches MessageRecyclerView so its static state is initialised first
                MessageRecyclerView.A1
                val listener = outer.listener
                if (listener != null) {
                    val wrapper = listener as au_2
                    // Ordinals 0 and 1 each wrap the single message in a one-element list; any
                    // other ordinal throws.
                    val event: si.b_2 = when (action.ordinal) {
                        0 -> wb1.b_2(listOf(message))
                        1 -> wb1.a_2(listOf(message))
                        else -> throw bf1.p(0)
                    }
                    val viewListener = (wrapper.b as MessageListView).listener
                    // Nothing is delivered when either the outer listener or the view's listener
                    // is null, and Unit is returned in every case.
                    if (viewListener != null) {
                        (viewListener as lk.e0_2).y(event)
                    }
                }
                return Unit
            }
            else -> {
                val value = p1 as xk1.h_2
                val continuation = p2 as df1.a_2<Any?>
                val outcome = (receiver as xk1.p).a.d(continuation, value)
                // The suspension marker is passed through so the caller can suspend; any other
                // outcome is collapsed to Unit.
                return if (outcome != ef1.a_2.COROUTINE_SUSPENDED) Unit else outcome
            }
        }
    }
}
