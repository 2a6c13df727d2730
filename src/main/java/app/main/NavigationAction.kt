/*
 * Acts as a function whose mode, fixed at construction, decides how it uses the given bundle.
 * Modes 0 and 1 cast the value to MainFragment, navigate with the bundle to the unified player or
 * to the event detail, and return Unit. Every other mode casts the value to a String and returns
 * the negation of c_2.n for that string and the bundle.
 */
package app.main

import android.os.Bundle
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import com.uber.rxdogtag.p
import ou.k0_2
import app.bugreport.util.c_2

// modes 0 and 1 navigate from the main fragment, the others check that the bundle lacks a key
class NavigationAction(
    private val mode: Int,
    private val bundle: Bundle
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when (mode) {
            0 -> {
                val fragment = value as MainFragment
                // Only the player navigation passes the top slide animations. Mode 1 passes 0 in
                // those positions.
                val navOptions = k0_2(false, false, -1, false, false, R.anim.slide_in_top, 0, 0, R.anim.slide_out_top)
                p.p(fragment).d(R.id.navigationUnifiedPlayer, bundle, navOptions)
                Unit
            }
            1 -> {
                val fragment = value as MainFragment
                val navOptions = k0_2(false, false, -1, false, false, 0, 0, 0, 0)
                p.p(fragment).d(R.id.navigationEventDetail, bundle, navOptions)
                Unit
            }
            2 -> {
                val argName = (value as String)
                // Mode 2 and all other modes compute the same result from the same inputs.
                !c_2.n(argName, bundle)
            }
            else -> {
                val key = (value as String)
                !c_2.n(key, bundle)
            }
        }
    }
}
