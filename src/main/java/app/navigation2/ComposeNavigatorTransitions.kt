/*
 * Picks a transition for a navigation scope. Kind 0 reads the destination from scope.a() and casts
 * the result to s0_2, and any other kind reads scope.b() and casts to u0. Together, owner.c and
 * animating choose which hook of h_2 and which fallback are tried.
 */
package app.navigation2

import android.support.v4.media.session.b_2
import androidx.compose.runtime.MutableState
import ou.l_2
import app.navigation2.h_2
import app.navigation2.i_2
import wk.r_2
import wk.s0_2
import wk.u0

/**
 * Resolves the enter (kind 0) or exit transition of a destination from the first destination in its
 * hierarchy that supplies one, falling back to the given transitions otherwise.
 */
class ComposeNavigatorTransitions(
    val owner: i_2,
    val animatedFallback: (r_2) -> Any?,
    val defaultFallback: (r_2) -> Any?,
    val animating: MutableState<Boolean>,
    val kind: Int,
) : (r_2) -> Any? {

    override fun invoke(scope: r_2): Any? {
        when (kind) {
            0 -> {
                val destination = (scope.a() as l_2).b as h_2
                // The plain path runs only when both flags are false. If either is true, for
                // example animating true with owner.c false, the j hook and animatedFallback are
                // used instead.
                if (!(owner.c.value as Boolean) && !animating.value) {
                    // The walk stops at the first h_2 whose hook returns non-null, so later hooks
                    // are never invoked. Entries that are not h_2 are skipped.
                    return b_2.v(destination).firstNotNullOfOrNull { (it as? h_2)?.h?.invoke(scope) as s0_2? }
                        ?: defaultFallback(scope) as s0_2?
                }
                return b_2.v(destination).firstNotNullOfOrNull { (it as? h_2)?.j?.invoke(scope) as s0_2? }
                    ?: animatedFallback(scope) as s0_2?
            }
            else -> {
                val destination = (scope.b() as l_2).b as h_2
                if (!(owner.c.value as Boolean) && !animating.value) {
                    return b_2.v(destination).firstNotNullOfOrNull { (it as? h_2)?.i?.invoke(scope) as u0? }
                        ?: defaultFallback(scope) as u0?
                }
                return b_2.v(destination).firstNotNullOfOrNull { (it as? h_2)?.k?.invoke(scope) as u0? }
                    ?: animatedFallback(scope) as u0?
            }
        }
    }
}
