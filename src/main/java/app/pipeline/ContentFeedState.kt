/*
 * Runs one of several operations over a shared, mutable items list, with the operation chosen by
 * mode. Modes 0 and 2 test membership case-insensitively. Modes 1, 3, 4 and any other value apply
 * a y1 operation to the builder for every item. Mode 5 appends numbers. Mode 6 resets pending
 * loads on a d_2 receiver and records in items which load types were b0_2.
 */
package app.pipeline

import numbers.NumberEntry
import pn.y1
import pn.z1_2
import app.coroutine.work.a_2
import app.coroutine.work.b0_2
import app.coroutine.work.d_2
import app.coroutine.work.e0_2
import app.coroutine.work.f0_2
import java.util.Locale

class ContentFeedState(
    val mode: Int,
    val items: ArrayList<Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                // Locale.ROOT keeps lowercasing independent of the device locale. Items must
                // already be lowercase: "News" matches only if "news" is stored.
                val key = (input as String).lowercase(Locale.ROOT)
                return items.contains(key)
            }

            1 -> {
                val builder = input as y1
                for (item in items) y1.r(builder, item as z1_2, 0, 0)
                return Unit
            }

            2 -> {
                val key = (input as String).lowercase(Locale.ROOT)
                return items.contains(key)
            }

            3 -> {
                val builder = input as y1
                for (item in items) y1.p(builder, item as z1_2, 0, 0)
                return Unit
            }

            4 -> {
                val builder = input as y1
                // For an empty list lastIndex is -1, so the loop is skipped. Each item gets the
                // same y1.p call as in mode 3.
                val lastIndex = items.lastIndex
                if (lastIndex >= 0) {
                    for (i in 0..lastIndex) {
                        y1.p(builder, items[i] as z1_2, 0, 0)
                    }
                }
                return Unit
            }

            5 -> {
                val ints = input as NumberEntry
                // A null number adds nothing. Otherwise the value is stored as a Long, so 5
                // becomes 5L.
                ints.number()?.let { items.add(it.toLong()) }
                return Unit
            }

            6 -> {
                val receiver = input as d_2
                val refresh = receiver.b(f0_2.REFRESH)
                val append = receiver.b(f0_2.APPEND)
                val prepend = receiver.b(f0_2.PREPEND)
                // The constructor takes refresh, prepend and append in that order. The checks
                // below read its c and b fields.
                val raw = e0_2(refresh, prepend, append)
                val isErr = refresh is b0_2
                // Every slot of receiver.b is cleared before any state is changed.
                val pendingLoads = receiver.b
                for (i in pendingLoads.indices) {
                    pendingLoads[i] = null
                }
                // If refresh is b0_2, only REFRESH is recorded, but a() still runs for APPEND or
                // PREPEND. For example, refresh and append both b0_2 gives items [REFRESH] and one
                // a(APPEND) call.
                if (isErr) {
                    items.add(f0_2.REFRESH)
                    receiver.d(f0_2.REFRESH, a_2.UNBLOCKED)
                }
                if (raw.c is b0_2) {
                    if (!isErr) items.add(f0_2.APPEND)
                    receiver.a(f0_2.APPEND)
                }
                if (raw.b is b0_2) {
                    if (!isErr) items.add(f0_2.PREPEND)
                    receiver.a(f0_2.PREPEND)
                }
                return Unit
            }

            else -> {
                // This branch covers mode 7 and every other value.
                val builder = input as y1
                for (item in items) y1.m(builder, item as z1_2, 0, 0)
                return Unit
            }
        }
    }
}
