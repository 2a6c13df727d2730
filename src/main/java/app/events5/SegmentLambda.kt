/*
 * Packs many unrelated single-argument callbacks into one class and picks the body by the index
 * given at construction. Each branch casts its argument to the type it expects and throws
 * ClassCastException on anything else. Index 0 turns segment entry and exit events into pairs for
 * SegmentTracker, and index 7 scales a configuration value for SessionLambda. The upper indexes
 * adjust InsiderExtensionsUiState or navigation on a MainFragment.
 */
package app.events5

import android.os.Bundle
import app.insider.calendar.InsiderExtensionsUiState
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Tag
import com.priraro.liskov.feature.main.MainFragment
import com.welredor.android.config.api.model.SdkConfiguration
import events4.EventEntity

class SegmentLambda(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.index) {
            0 -> {
                val it = p1 as EventEntity

                // Only these two event names can yield a pair, with isEntry true for SegmentEntry
                // and false for SegmentExit. Any other name gives null.
                when (it.eventName) {
                    "SegmentEntry" -> SegmentTracker.toSegmentPair(it, true)
                    "SegmentExit" -> SegmentTracker.toSegmentPair(it, false)
                    else -> null
                }
            }
            // Indexes 1 to 6 read one half of a pair. Indexes 2, 4, 5 and 6 accept any Number and
            // convert it to Int, so a Double is truncated.
            1 -> (p1 as Pair<*, *>).second as Boolean
            2 -> ((p1 as Pair<*, *>).first as Number).toInt()
            3 -> (p1 as Pair<*, *>).second as Boolean
            4 -> ((p1 as Pair<*, *>).first as Number).toInt()
            5 -> ((p1 as Pair<*, *>).second as Number).toInt()
            6 -> ((p1 as Pair<*, *>).second as Number).toInt()
            7 -> {
                (p1 as SdkConfiguration).l.toLong() * 1000L
            }
            8 -> {
                // Indexes 8, 9, 10, 12 and 13 only check that the value is a String, then return
                // Unit.
                p1 as String
                Unit
            }
            9 -> {
                p1 as String
                Unit
            }
            10 -> {
                p1 as String
                Unit
            }
            11 -> {
                wn.b0_2.d(p1 as wn.e0_2)
                Unit
            }
            12 -> {
                p1 as String
                Unit
            }
            13 -> {
                p1 as String
                Unit
            }
            14 -> (p1 as Tag).name
            15 -> {
                val scope = p1 as wn.e0_2
                val value = Unit

                scope.set(wn.z_2.e, value)
                value
            }
            16 -> {
                val it = p1 as wn.e0_2
                wn.b0_2.c(it)
                Unit
            }
            17 -> {
                (p1 as InsiderExtensionsUiState).copy(null)
            }
            18 -> {
                (p1 as InsiderExtensionsUiState).copy(null)
            }
            19 -> {
                (p1 as InsiderExtensionsUiState).copy(null)
            }
            20 -> (p1 as InsiderExtensionsUiState).copy(null)
            21 -> {
                (p1 as InsiderExtensionsUiState).copy(null)
            }
            22 -> {
                (p1 as MainFragment).navController?.d(R.id.navigationAuthWebViewScreen, Bundle.EMPTY, null)
                Unit
            }
            23 -> {
                (p1 as MainFragment).updateNavigation(true)
                Unit
            }
            24 -> {
                val fragment = p1 as MainFragment
                // R.anim.slide_in_top and R.anim.slide_out_top are passed among the arguments to
                // ou.k0_2 for the navigationUnifiedPlayer call.
                com.uber.rxdogtag.p.p(fragment).d(
                    R.id.navigationUnifiedPlayer,
                    null, ou.k0_2(
                        false,
                        false,
                        -1,
                        false,
                        false,
                        R.anim.slide_in_top,
                        0,
                        0,
                        R.anim.slide_out_top,
                    )
                )
                Unit
            }
            25 -> {
                (p1 as MainFragment).updateNavigation(true)
                Unit
            }
            26 -> {
                val navOptions = p1 as ou.l0

                // The flags are set before b is called. b receives SegmentLambda(27), which sets a
                // to false and b to true on the ou.x0_2 it is given.
                navOptions.b = true
                navOptions.c = true
                navOptions.b(
                    R.id.navigationHome, SegmentLambda(27)
                )
                Unit
            }
            27 -> {
                val popUpTo = p1 as ou.x0_2

                popUpTo.a = false
                popUpTo.b = true
                Unit
            }
            28 -> {
                (p1 as ou.c_2).a = 0
                (p1 as ou.c_2).b = 0
                Unit
            }
            else -> (p1 as ou.b0_2).c
        }
    }
}
