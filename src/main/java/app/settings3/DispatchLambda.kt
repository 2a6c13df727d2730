/*
 * Packs many unrelated zero-argument callbacks into one function object. Each instance holds one
 * captured target and an index, and invoke picks the body to run by that index. If the target has
 * the wrong type for its index, the cast in that branch throws ClassCastException. Several indexes
 * expect another DispatchLambda as the target and invoke it, so instances can be chained, with the
 * inner result cast to n1_2.
 */
package app.settings3

import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.n1_2
import callback.u0
import com.priraro.liskov.feature.settings.TextSizeSettingFragment
import com.priraro.liskov.feature.settings.about.AboutFragment
import com.priraro.liskov.feature.settings.video.VideoPlaybackSettingsFragment
import com.urbanairship.UALog
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import java.util.LinkedHashSet
import ki1.h1
import ni1.i2_2
import app.core6.s0_2
import app.core6.v0
import uk.y0_2
import pn.l2_2
import pn.o0_2
import pn.x0_2
import rn.h0_2
import app.event4.a_2
import app.layout4.f_2
import app.layout4.k_2
import app.layout4.q_2
import signin.tokenexchange.b_2
import rb1.l_2

/**
 * fnIndex selects the branch in invoke; target is the single captured object that the branch casts
 * and reads.
 */
class DispatchLambda(
  @JvmField val target: Any,
  @JvmField val fnIndex: Int
) : () -> Any? {
  override fun invoke(): Any? {
    return when (fnIndex) {
      // Indexes 0, 9, 18 and 26 only hand back the captured target, cast to the type that index
      // expects.
      0 -> target as TextSizeSettingFragment
      // Indexes 1, 10, 19 and 27 run the nested DispatchLambda and cast its result to n1_2.
      1 -> (target as DispatchLambda).invoke() as n1_2
      2 -> "InboxJobHandler - Created Rich Push user: " + (target as v0).a
      3 -> "InboxJobHandler - Received " + (target as ib1.b_2).a.size + " inbox messages."
      4 -> {
        var c: ib1.g? = null
        try {
          // Yields null when parsing throws or when the parsed map is null; the exception is
          // logged, not rethrown.
          val map: ib1.c_2? = ib1.g.s((target as s0_2).l).j()
          if (map != null) {
            c = map.b("message_reporting")
          }
        } catch (e: ib1.a_2) {
          UALog.e(e, ob1.j_2.B)
        }
        c
      }
      5 -> u0.e((target as od.a_2).a, "instabug")
      6 -> oh1.e_2((target as oh1.h_2).b())
      7 -> oh1.c_2.r((target as oh1.i0_2).b as yf1.s0_2)
      8 -> qh1.l_2.c(qh1.k_2.CANNOT_COMPUTE_ERASED_BOUND, (target as r4.c_2).toString())
      9 -> target as AboutFragment
      10 -> (target as DispatchLambda).invoke() as n1_2
      11 -> "can't find device property " + (target as p91.h_2).b.a
      12 -> "Hash condition not met for audience: " + (target as p91.s_2)
      13 -> (target as ph1.i_2).b?.invoke() as List<*>?
      14 -> "This collections cannot be empty! input types: " + (target as LinkedHashSet<*>)
        .joinToString()
      15 -> {
        val state = target as o0_2
        // Deactivates c only while g holds false; a true value leaves c untouched.
        if (!(state.g.value as Boolean)) {
          state.c?.deactivate()
        }
        Unit
      }
      16 -> {
        val subcompositionsState: x0_2 = (target as l2_2).a()
        val root = subcompositionsState.a
        val size = root.l().size
        // The work runs only when n differs from the size of the list returned by root.l().
        if (subcompositionsState.n != size) {
          // Flag every occupied entry of the slot map
          val slots: y0_2 = subcompositionsState.f
          val values = slots.c
          val metadata = slots.a
          // Groups run from index 0 to metadata.size - 2, so a metadata array shorter than 2 skips
          // the scan.
          val lastIndex = metadata.size - 2
          if (lastIndex >= 0) {
            var i = 0
            while (true) {
              var group = metadata[i]
              if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                // Every group before the last yields 8 entries. At i == lastIndex, (0).inv() ushr
                // 31 is 1, so count is 7. For example, lastIndex 3 gives counts 8, 8, 8 and 7.
                val count = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until count) {
                  // Each pass tests the low byte, and the shift then brings the next byte down;
                  // group i covers values (i shl 3) through (i shl 3) + 7.
                  if ((group and 0xffL) < 128L) {
                    (values[(i shl 3) + j] as o0_2).d = true
                  }
                  group = group shr 8
                }
                // A short group can only be the last one, so the scan ends there.
                if (count != 8) {
                  break
                }
              }
              if (i == lastIndex) {
                break
              }
              i++
            }
          }
          // The call on root depends on whether h is set. If h is set, R runs when I.e is false;
          // if h is null, T runs when n() is false.
          if (root.h != null) {
            if (!root.I.e) {
              h0_2.R(root, false, 7)
            }
          } else if (!root.n()) {
            h0_2.T(root, false, 7)
          }
        }
        Unit
      }
      17 -> (target as bn0.q_2).invoke() as String
      18 -> target as VideoPlaybackSettingsFragment
      19 -> (target as DispatchLambda).invoke() as n1_2
      20 -> {
        (target as Runnable).run()
        Unit
      }
      21 -> {
        val f: i2_2 = (target as a_2).f as i2_2
        // Cancel every job and swap in an empty set, retrying until the swap succeeds
        do {
          val current = f.value
          for (job in current as Set<h1>) {
            job.cancel(null)
          }
        } while (!f.k(current, emptySet<h1>()))
        Unit
      }
      22 -> {
        val owner: f_2 = target as f_2
        val dispatcher = owner.B0()
        // Builds the result from the owner together with the dispatcher returned by B0.
        qb1.d_2(owner, dispatcher)
      }
      23 -> (target as MessageCenterListFragment).l0()
        .getSystemService("accessibility") as AccessibilityManager
      24 -> (target as k_2).invoke() as n1_2
      25 -> {
        (target as rb1.d_2).c.invoke()
        Unit
      }
      26 -> target as q_2
      27 -> (target as DispatchLambda).invoke() as n1_2
      28 -> (target as b_2).invoke() as n1_2
      else -> {
        (target as l_2).d.setRefreshing(false)
        Unit
      }
    }
  }
}
