/*
 * Bundles many unrelated one-argument mappings into a single function object, and the index fixed
 * at construction picks which one runs. Each branch casts its argument to the type that case
 * expects, so the wrong input type throws ClassCastException. The cases trim strings, read
 * configuration fields, reduce connection states to booleans, build timing metrics, tag maps with
 * a CACHE or API source, turn errors into reactive values, and, in the else branch, register
 * logging stages on a plugin. Several indices have identical bodies.
 */
package app.playback3

import android.database.sqlite.SQLiteBlobTooBigException
import com.google.android.gms.internal.measurement.i5_2
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.core.ExportedUserState
import com.welredor.android.thirdparty.api.model.AudienceMatchingResponse
import app.query.f1_2

/** Several one-argument mappers in one class, chosen by [index]. */
@Suppress("UNCHECKED_CAST")
class StateMapper(@JvmField val index: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (index) {
            // Cases 0 and 1 differ only in the final integer argument, 15 versus 11.
            0 -> qu0.g.a(o as qu0.g, null, false, false, false, emptyList<Any?>(), 15)
            1 -> qu0.g.a(o as qu0.g, null, false, false, false, emptyList<Any?>(), 11)
            2 -> (o as SdkConfiguration).e
            3 -> (o as String).trim()
            // Ignores its input and always returns this fixed message.
            4 -> "Fetched segment information"
            5 -> (o as List<u51.a_2>).map { i5_2.r(it) }
            // For example, 2500 ms becomes a metric value of 2.5 seconds.
            6 -> taskDuration(o as Long)
            7 -> taskDuration(o as Long)
            8 -> {
                val (id, state) = o as Pair<String, ExportedUserState>
                Pair(id, o5.a_2.z0(state))
            }
            9 -> {
                val (previous, current) = o as Pair<r51.u0, r51.u0>
                // Passes the current value on, paired with whether its `a` field differs from the
                // previous one.
                Pair(current, current.a != previous.a)
            }
            // True for every connection state except NOT_CONNECTED.
            10 -> (o as l61.e_2) != l61.e_2.NOT_CONNECTED
            11 -> (o as l61.e_2) != l61.e_2.NOT_CONNECTED
            12 -> (o as l61.e_2) != l61.e_2.NOT_CONNECTED
            13 -> taskDuration(o as Long)
            14 -> (o as SdkConfiguration).g
            15 -> {
                val (id, state) = o as Pair<String, ExportedUserState>
                Pair(id, o5.a_2.z0(state))
            }
            16 -> (o as Pair<*, *>).second as List<*>
            17 -> (o as SdkConfiguration).g
            // Ignores its input and returns Unit.
            18 -> Unit
            19 -> {
                val (list, configuration) = o as Pair<List<x51.a_2>?, SdkConfiguration>
                // A null list throws NullPointerException. Only items whose `a` appears in the
                // configuration's `r` are kept.
                list!!.filter { configuration.r.contains(it.a) }
            }
            // If two items share the same `a`, the later item's `b` wins.
            20 -> (o as List<x51.a_2>).map { it.a to it.b }.toMap()
            21 -> (o as Map<*, *>) to o61.g.CACHE
            22 -> (o as AudienceMatchingResponse).a
            23 -> (o as Map<*, *>) to o61.g.API
            24 -> (o as l61.e_2) != l61.e_2.NOT_CONNECTED
            25 -> {
                val e = o as Throwable
                // Only SQLiteBlobTooBigException maps to the fixed value; every other error is
                // passed to `io.reactivex.g.a`.
                if (e is SQLiteBlobTooBigException) {
                    io.reactivex.internal.operators.flowable.n_2.b
                } else {
                    io.reactivex.g.a(e)
                }
            }
            26 -> (o as List<*>).isNotEmpty()
            27 -> {
                val (inner, configuration) = o as Pair<Pair<String, t61.e1_2>, SdkConfiguration>
                val (id, state) = inner
                val entries = fi1.z_2.l((state as f1_2).a.entries.asSequence(), t61.c_2.k)
                // A LinkedHashMap keeps the entries in order; a repeated key keeps the last `d`
                // value seen.
                val values = LinkedHashMap<String, Any?>()
                for (entry in entries) {
                    entry as Map.Entry<*, *>
                    values[entry.key as String] = (entry.value as t61.d1_2).d
                }
                bf1.x_2(id, values, configuration)
            }
            28 -> {
                // The throwable itself is discarded.
                o as Throwable
                io.reactivex.internal.operators.completable.f_2.b
            }
            else -> {
                val plugin = o as md1.d_2
                // Falls back to `mj0.n_2(4)` when the configuration supplies no logger.
                val logger: od1.h_2 = (plugin.b as od1.j_2).c ?: mj0.n_2(4)
                val config = plugin.b as od1.j_2
                val level = config.e
                val filters = config.a
                val sanitizers = config.b
                val okHttpFormat = config.d == od1.k_2.OkHttp
                // Registers four stages; only the f and d stages receive the logger.
                plugin.a(od1.g.f, od1.o_2(okHttpFormat, logger, filters, sanitizers, level, plugin, null))
                plugin.a(od1.g.d, od1.o_2(okHttpFormat, logger, sanitizers, level, plugin, null))
                plugin.a(od1.g.e, od1.p(okHttpFormat, level, sanitizers, null))
                plugin.a(od1.g.c, od1.q_2(okHttpFormat, level, null))
                // The extra hook is installed only when the format is not OkHttp and `level.c` is
                // true.
                if (!okHttpFormat && level.c) {
                    val hooks = pd1.g.a
                    hooks.g(hooks.n(ld1.g(level, 24)) as md1.f_2, plugin.a)
                }
                Unit
            }
        }
    }

    /**
     * Divides by 1000.0, so fractional seconds survive: 1500 ms becomes 1.5.
     */
    private fun taskDuration(durationMs: Long): i61.c_2 =
        i61.c_2(
            "sdk_initialisation_task_duration_seconds",
            durationMs / 1000.0,
            mapOf("sdk_version" to "1.12.0"),
        )
}
