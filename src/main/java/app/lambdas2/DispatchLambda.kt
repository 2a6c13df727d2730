/*
 * Implements Function1 once, choosing what each call does by an integer kind fixed at
 * construction. Each branch first casts the argument to the type that kind expects, so a wrong
 * argument throws ClassCastException. Most kinds either change the argument and return Unit, or
 * map it to a derived value or null. Kinds 20 and 21 construct further instances, kinds 22 and 23,
 * and pass them on as nested callbacks.
 */
package app.lambdas2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.callbacks.ItemCallback
import app.network.NetworkHeaders
import app.segments.ActivationSegmentsMapper
import app.tasks.Thunk
import app.viewmodel.SolvetiaEvent
import com.priraro.lamarr.R
import java.lang.ref.WeakReference
import solvetia.onboarding.OnboardingEvent

// Runs one of several lambda bodies, chosen by kind.
class DispatchLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kinds 0, 2, 3, 4 and 5 do nothing beyond the cast, then return Unit.
        0 -> Unit.also { value as an.e_2 }
        1 -> Unit.also { wn.b0_2.x(value as wn.e0_2, -4.0F) }
        2 -> Unit.also { value as SolvetiaEvent }
        3 -> Unit.also { value as OnboardingEvent }
        4 -> Unit.also { value as OnboardingEvent }
        5 -> Unit.also { value as OnboardingEvent }
        // Unwraps one ContextWrapper level; a plain Context gives null rather than itself. Kinds 7
        // and 11 do the same.
        6 -> when (val context = (value as Context)) {
            is ContextWrapper -> context.baseContext
            else -> null
        }
        7 -> when (val context = (value as Context)) {
            is ContextWrapper -> context.baseContext
            else -> null
        }
        8 -> Unit.also {
            val anim = value as ou.c_2
            anim.a = 0
            anim.b = 0
        }
        9 -> Unit.also { (value as ou.v0).b = true }
        10 -> run {
            value as or.c_2
            ou.r_2()
        }
        11 -> when (val context = (value as Context)) {
            is ContextWrapper -> context.baseContext
            else -> null
        }
        12 -> when (val context = (value as Context)) {
            is Activity -> context
            else -> null
        }
        13 -> (value as ou.a0_2).c
        14 -> when (val destination = (value as ou.a0_2)) {
            is ou.c0_2 -> destination.g.let { graph -> graph.t(graph.b) }
            else -> null
        }
        // Throws NullPointerException when the read value is null.
        15 -> ((value as ou.a0_2).b.g as String?)!!
        16 -> (value as View).parent.let { parent -> when (parent) { is View -> parent else -> null } }
        // The tag may hold the controller directly or through a WeakReference, which gives null
        // once cleared.
        17 -> (value as View).getTag(R.id.nav_controller_view_tag).let { tag ->
            when (tag) {
                is WeakReference<*> -> tag.get() as ou.q_2?
                is ou.q_2 -> tag
                else -> null
            }
        }
        18 -> Unit.also { (value as ou.j0_2).b = true }
        19 -> Unit.also { (value as tj1.h_2).c = true }
        20 -> Unit.also {
            // Kind 22 is passed as the nested callback; it sets e, d and c on its builder to true.
            de1.b_2.a(value as nd1.b_2, qc1.a_2.c(tj1.d_2.d, DispatchLambda(22)))
        }
        21 -> Unit.also {
            val config = value as od1.j_2
            config.c = ActivationSegmentsMapper(1)
            config.e = od1.e_2.HEADERS
            // Headers matching this predicate are masked in the log output.
            config.b.add(od1.g0(DispatchLambda(23)))
        }
        22 -> Unit.also {
            val builder = value as tj1.h_2
            builder.e = true
            builder.d = true
            builder.c = true
        }
        // Matching ignores case: if sanitizedHeaders held "Cookie", both "cookie" and "COOKIE"
        // would return true.
        23 -> (value as String).let { header ->
            NetworkHeaders.sanitizedHeaders.any { name -> name.equals(header, ignoreCase = true) }
        }
        24 -> Unit.also { value as ItemCallback? }
        25 -> value as Thunk?
        26 -> Unit.also { value as ItemCallback? }
        // Kinds 27, 28 and every unlisted kind, negatives included, call the given function with
        // "records".
        27 -> Unit.also { (value as Function1<String, Any?>).invoke("records") }
        28 -> Unit.also { (value as Function1<String, Any?>).invoke("records") }
        else -> Unit.also { (value as Function1<String, Any?>).invoke("records") }
    }
}
