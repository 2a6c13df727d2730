/*
 * Holds a set of interface implementations that share one class, with an integer kind telling
 * instances apart, and static helpers. The companion keeps lazily created instances in c (kind 15)
 * and d (kind 23). Creating c also registers the read-queue memory cache that n, c, q and r look
 * up by key in f_2.d(); until o() has run, those helpers do nothing or return empty results.
 * Settings helpers read r4.b_2.a() and fall back to defaults when it is null. The instance methods
 * include a track-selection builder and a cursor parser that groups span rows with their metadata
 * rows.
 */
package io.talbelia.internal.functions

import android.database.Cursor
import android.os.IBinder
import com.google.android.gms.internal.ads.d41_2
import app.util3.e0_2
import fd.f_2
import app.bridge3.m
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.TreeMap
import javax.crypto.KeyAgreement
import k11.j_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pk.k_2
import pk.v_2
import app.chat.h_2
import r01.g0
import r01.i1
import r01.j0_2
import r01.j1
import r01.m1_2
import r01.r1
import redirection.RedirectionRegion
import media.track.o_2
import media.track.p
import media.track.q_2
import t21.g
import app.textscale.TextScale

open class d_2 : io.talbelia.functions.b_2, m, io.talbelia.functions.a_2, j_2, pf.a_2, v_2, p, g, sd.a_2 {
    companion object {
        @JvmField
        var b: d_2? = null

        @JvmField
        var c: d_2? = null

        @JvmField
        var d: d_2? = null

        @JvmStatic
        fun A(): Boolean {
            // Returns false when no settings object is available.
            val settings = r4.b_2.a() ?: return false
            return settings.j === aa.d_2.ENABLED
        }

        @JvmStatic
        fun c(): List<*>? {
            // Before o() registers the cache, the lookup is null and a new empty list is returned.
            val memoryCache = f_2.d().c("read_queue_memory_cache_key")
            if (memoryCache != null) {
                return memoryCache.b()
            }
            return ArrayList<Any>()
        }

        @JvmStatic
        fun f(selraLix: List<m0.a_2>?): JSONArray? {
            // Null or empty input yields null, not an empty array. Any exception while building
            // aborts the whole result, so a partly filled array is never returned.
            if (selraLix == null || selraLix.isEmpty()) return null
            try {
                val result = JSONArray()
                for (span in selraLix) {
                    val customSpan = JSONObject()
                    customSpan.put("n", span.b)
                    customSpan.put("st", span.c)
                    customSpan.put("dmus", span.d)
                    result.put(customSpan)
                }
                return result
            } catch (e: Exception) {
                q0.e_2.m0().i("Error mapping custom spans")
            }
            return null
        }

        @JvmStatic
        fun h(): r4.a_2? {
            // A missing settings object gives a fresh r4.a_2(), but an existing one may still
            // return a null field a.
            val settings = r4.b_2.a() ?: return r4.a_2()
            return settings.a
        }

        @JvmStatic
        fun i(state: Int, property: String) {
            // Writes to o are dropped silently when there is no settings object; a repeated
            // property overwrites its earlier state.
            val settings = r4.b_2.a()
            if (settings != null) {
                settings.o.put(property, state)
            }
        }

        @JvmStatic
        fun m(property: String, state: Boolean) {
            // Looks up the settings twice and casts n.b to a HashMap, so a differently typed map
            // fails with ClassCastException.
            if (r4.b_2.a() != null) {
                (r4.b_2.a()!!.n.b as HashMap<String, Boolean>).put(property, state)
            }
        }

        @JvmStatic
        fun n(readReceipt: h_2) {
            android.support.v4.media.session.b_2.O("BELMETOR-BR", "Adding message to read queue in-memory cache")
            // Does nothing when the cache is unregistered or the receipt has no chat number;
            // otherwise the receipt is stored under its chat number.
            f_2.d().c("read_queue_memory_cache_key")?.let {
                readReceipt.a?.let { chatNumber ->
                    it.d(chatNumber, readReceipt)
                    android.support.v4.media.session.b_2.O(
                        "BELMETOR-BR",
                        "Added message to read queue in-memory cache ${it.e()}"
                    )
                }
            }
        }

        /**
         * Returns the read queue instance, registering its in-memory cache on first use.
         */
        @JvmStatic
        fun o(): d_2? {
            // The first call creates a kind-15 instance and registers a new memory cache; later
            // calls return that instance. Because c is a public var, resetting it to null makes
            // the next call register a cache again.
            if (c == null) {
                val instance = d_2(15)
                val memoryCache = fd.h_2("read_queue_memory_cache_key")
                f_2.d().a(memoryCache)
                c = instance
            }
            return c
        }

        /**
         * Reads key/count pairs from the query and closes it; returns null when there are none.
         */
        @JvmStatic
        fun p(query: jd.a_2): ArrayList<ub.a_2>? {
            // The finally block closes the query even when a column lookup throws. An empty result
            // is reported as null.
            val cursor = query.a
            try {
                val result = ArrayList<ub.a_2>()
                while (cursor.moveToNext()) {
                    val key = query.getString(cursor.getColumnIndexOrThrow("key"))
                    val count = query.getInt(cursor.getColumnIndexOrThrow("count"))
                    result.add(ub.a_2(key, count))
                }
                return if (result.isEmpty()) null else result
            } finally {
                query.close()
            }
        }

        @JvmStatic
        fun q(): JSONArray {
            val messagesJsonArray = JSONArray()
            (c() as ArrayList<h_2>).forEach {
                try {
                    val messageObject = JSONObject()
                    messageObject.put("chat_number", it.a)
                    messageObject.put("message_id", it.c)
                    messageObject.put("read_at", it.b)
                    messagesJsonArray.put(messageObject)
                } catch (e: JSONException) {
                    android.support.v4.media.session.b_2.s(
                        "BELMETOR-BR",
                        "Error: ${e.message} occurred while getting read messages"
                    )
                }
            }
            return messagesJsonArray
        }

        @JvmStatic
        fun r() {
            val memoryCache = f_2.d()
                .c("read_queue_memory_cache_key")
            val diskCache = f_2.d().c("read_queue_disk_cache_key")
            // Both caches must be registered for the copy to run; if either lookup is null, the
            // call is a no-op.
            if (memoryCache != null && diskCache != null) {
                android.support.v4.media.session.b_2.r(
                    "BELMETOR-BR",
                    "Saving In-memory cache to disk, no. of items to save is ${memoryCache.b()}"
                )
                f_2.d()
                f_2.i(memoryCache, diskCache, fd.j_2(3))
            }
        }

        // Falls back to 1 when no value is configured.
        @JvmStatic
        fun s(): Int {
            // Both a missing value and 0 map to 1; for example, a configured 5 returns 5 and 0
            // returns 1.
            val queueLimit = r4.b_2.a()?.e

            if (queueLimit != null && queueLimit != 0) return queueLimit

            return 1
        }

        @JvmStatic
        fun t(): ArrayList<*>? {
            // Missing settings give an empty list; otherwise the field d is returned, which may
            // itself be null.
            val settings = r4.b_2.a() ?: return ArrayList<Any>()
            return settings.d
        }

        /**
         * Returns the text scale with the given value, or LARGE when none matches.
         */
        @JvmStatic
        fun v(value: Int): TextScale {
            // For example, a value that no entry carries yields LARGE.
            return TextScale.entries.find { it.value == value } ?: TextScale.LARGE
        }

        @JvmStatic
        fun w(): d_2 {
            // Creates the kind-23 instance on the first call and reuses it after that.
            return d ?: d_2(23).also {
                d = it
            }
        }

        @JvmStatic
        fun y(): Int {
            // Throws NullPointerException through !! when no settings exist. Values 0 and 1 pass
            // through, and any other value, negatives included, becomes 2.
            val linkType = r4.b_2.a()!!.q
            return when (linkType) {
                0 -> 0
                1 -> 1
                else -> 2
            }
        }
    }

    /**
     * Kind chosen at construction; only toString reads it here, and kind 0 reports
     * "IdentityFunction".
     */
    @JvmField
    val a: Int

    constructor(kind: Int) {
        this.a = kind
    }

    constructor() {
        // The no-arg constructor uses kind 14 and evaluates RedirectionRegion only for its
        // initialization; the value is discarded.
        a = 14
        RedirectionRegion
    }

    override fun a(binder: IBinder?): Any? {
        i01.f_2.b
        // A null binder gives null.
        if (binder == null) {
            return null
        }
        val localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        // A caller in the same process gets the local implementation directly; any other binder is
        // wrapped in an i01.e_2 proxy using the same descriptor.
        if (localInterface is i01.g) {
            return localInterface
        }
        return i01.e_2(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService", 5)
    }

    override fun accept(o: Any?) {
        // Any argument that is not a Throwable fails with ClassCastException before logging.
        val error = o as Throwable
        e0_2.x(error, StringBuilder("Error while receiving event: "), "BELMETOR-Core", error)
    }

    override fun apply_2(o: Any?): Any? {
        return o
    }

    // Groups with several tracks get adaptive selections whose bitrate checkpoints
    // are spread over the log-bitrate range; single-track groups get fixed selections.
    override fun b(definitions: Array<o_2?>, bandwidthMeter: ss.e_2): Array<q_2?> {
        // One entry per definition keeps indices aligned: definitions with more than one track get
        // a builder seeded with a (0, 0) checkpoint, and all others get null.
        val checkpointBuilders = ArrayList<g0<rs.a_2>?>()
        for (i in definitions.indices) {
            val definition = definitions[i]
            if (definition != null && definition.b.size > 1) {
                val builder = j0_2.t<rs.a_2>()
                builder.c(rs.a_2(0L, 0L))
                checkpointBuilders.add(builder)
            } else {
                checkpointBuilders.add(null)
            }
        }
        val length = definitions.size
        // Each group's bitrates are sorted ascending, with -1 treated as 0; a null definition
        // gives an empty array.
        val trackBitrates = Array(length) { i ->
            val definition = definitions[i]
            if (definition == null) {
                LongArray(0)
            } else {
                val tracks = definition.b
                val bitrates = LongArray(tracks.size)
                for (j in tracks.indices) {
                    var bitrate: Long = definition.a.d[tracks[j]].k.toLong()
                    if (bitrate == -1L) {
                        bitrate = 0L
                    }
                    bitrates[j] = bitrate
                }
                Arrays.sort(bitrates)
                bitrates
            }
        }
        val selectedIndices = IntArray(length)
        val selectedBitrates = LongArray(length)
        for (i in 0 until length) {
            val bitrates = trackBitrates[i]
            // Every group starts at its lowest bitrate, and t then records the first real
            // checkpoint for the current bitrates.
            selectedBitrates[i] = if (bitrates.isEmpty()) 0L else bitrates[0]
        }
        rs.b_2.t(checkpointBuilders, selectedBitrates)
        r01.p.e(2, "expectedValuesPerKey")
        // This multimap is ordered by key through m1_2.b. It maps each switch point, a position
        // between 0 and 1 on the group's log-bitrate range, to the group indices that switch
        // there.
        val switchPoints = TreeMap<Double, Collection<Int>>(m1_2.b)
        val valuesSupplier = i1()
        val switchOrder = j1<Double, Int>(switchPoints)
        switchOrder.g = valuesSupplier
        for (i in 0 until length) {
            val bitrates = trackBitrates[i]
            if (bitrates.size > 1) {
                var lastIndex = bitrates.size
                val logBitrates = DoubleArray(lastIndex)
                for (j in bitrates.indices) {
                    val bitrate = bitrates[j]
                    // A zero bitrate maps to 0.0 so that log never produces negative infinity.
                    logBitrates[j] = if (bitrate == 0L) 0.0 else Math.log(bitrate.toDouble())
                }
                lastIndex--
                val totalLogDiff = logBitrates[lastIndex] - logBitrates[0]
                var j = 0
                while (j < lastIndex) {
                    val current = logBitrates[j]
                    j++
                    val switchLog = (current + logBitrates[j]) * 0.5
                    // Example: bitrates 100, 400 and 1600 have logs 4.605, 5.991 and 7.378, a
                    // total spread of 2.773. The midpoints 5.298 and 6.685 give keys 0.25 and
                    // 0.75. When all logs are equal the spread is 0 and every key is 1.0.
                    val key = if (totalLogDiff == 0.0) 1.0 else (switchLog - logBitrates[0]) / totalLogDiff
                    // Inserts directly into the backing map; f counts stored values and rises only
                    // when an add reports a change.
                    val backingMap = switchOrder.e
                    val existing = backingMap[key]
                    if (existing == null) {
                        val created = switchOrder.i()
                        if (!created.add(i)) {
                            throw AssertionError("New Collection violated the Collection spec")
                        }
                        switchOrder.f++
                        backingMap[key] = created
                    } else if (existing.add(i)) {
                        switchOrder.f++
                    }
                }
            }
        }
        // The values view is built once and cached in c.
        var orderedValues = switchOrder.c
        if (orderedValues == null) {
            orderedValues = d41_2(switchOrder, 4)
            switchOrder.c = orderedValues
        }
        val switchingTracks = j0_2.v(orderedValues)
        // Visiting values in ascending key order moves each group up one bitrate per step and
        // records a checkpoint after each move. A group with n tracks contributes n-1 keys, so
        // next never goes past n-1.
        for (k in 0 until switchingTracks.size) {
            val trackIndex = switchingTracks[k] as Int
            val next = ++selectedIndices[trackIndex]
            selectedBitrates[trackIndex] = trackBitrates[trackIndex][next]
            rs.b_2.t(checkpointBuilders, selectedBitrates)
        }
        // After the last switch, adaptive groups' bitrates are doubled for one final checkpoint.
        for (k in definitions.indices) {
            if (checkpointBuilders[k] != null) {
                selectedBitrates[k] *= 2L
            }
        }
        rs.b_2.t(checkpointBuilders, selectedBitrates)
        val checkpointsBuilder = j0_2.t<j0_2<*>>()
        for (k in checkpointBuilders.indices) {
            val builder = checkpointBuilders[k]
            // Non-adaptive groups get r1.e in place of a checkpoint list, so positions still match
            // the definitions.
            checkpointsBuilder.c(if (builder == null) r1.e else builder.g())
        }
        val adaptationCheckpoints = checkpointsBuilder.g()
        val selections = arrayOfNulls<q_2>(definitions.size)
        for (k in definitions.indices) {
            val definition = definitions[k]
            if (definition != null) {
                val tracks = definition.b
                // Null definitions and groups with no tracks leave their slot null. One track gets
                // a fixed ms.e_2 selection, and several tracks get an adaptive rs.b_2 using this
                // group's checkpoints.
                if (tracks.size != 0) {
                    val selection: rs.c_2
                    if (tracks.size == 1) {
                        selection = ms.e_2(definition.a, intArrayOf(tracks[0]), null, 1)
                    } else {
                        val bufferDuration = 25000L
                        selection = rs.b_2(
                            definition.a,
                            tracks,
                            bandwidthMeter,
                            10000,
                            bufferDuration,
                            bufferDuration,
                            adaptationCheckpoints[k] as j0_2<rs.a_2>
                        )
                    }
                    selections[k] = selection
                }
            }
        }
        return selections
    }

    override fun d(menu: k_2, allMenusAreClosing: Boolean) {}

    override fun e(e: Exception) {}

    @Throws(NoSuchAlgorithmException::class)
    override fun g(s: String, provider: Provider?): Any {
        // Without a provider the default provider lookup is used; an unknown algorithm propagates
        // NoSuchAlgorithmException.
        if (provider == null) {
            return KeyAgreement.getInstance(s)
        }
        return KeyAgreement.getInstance(s, provider)
    }

    override fun j(): String? {
        return jh.c_2.a.a()
    }

    override fun k(o: Any?): Boolean {
        // Any object that is not an s21.c_2 fails with ClassCastException.
        return (o as s21.c_2).e
    }

    override fun l(menu: k_2): Boolean {
        return false
    }

    override fun toString(): String {
        return when (a) {
            0 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    fun u(): Collection<*> {
        // Always returns an empty list, whatever the kind.
        return emptyList<Any>()
    }

    /**
     * Parse spans/sessions from the query. Expects the query to sort
     * the result by unique ID.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun z(query: Cursor?): ArrayList<q.b_2>? {
        // A null or empty cursor returns null rather than an empty list.
        val cursor = query?.takeIf { it.moveToFirst() } ?: return null
        var currentSpanId: Long = -1
        val spans = ArrayList<q.b_2>()
        var metadata: MutableMap<String, String>? = null

        val spanIdColIdx = cursor.getColumnIndexOrThrow("id")
        val nameColIdx = cursor.getColumnIndexOrThrow("name")
        val startTimeStampColIdx = cursor.getColumnIndexOrThrow("start_time_stamp_mu")
        val startTimeColIdx = cursor.getColumnIndexOrThrow("start_time_mu")
        val endTimeColIdx = cursor.getColumnIndexOrThrow("end_time_mu")
        val endReasonColIdx = cursor.getColumnIndexOrThrow("end_reason")
        val isBackgroundColIdx = cursor.getColumnIndexOrThrow("is_background")
        val firstCoreSessionIdColIdx =
            cursor.getColumnIndexOrThrow("first_core_session_id")
        val keyColIdx = cursor.getColumnIndexOrThrow("key")
        val valueColIdx = cursor.getColumnIndexOrThrow("value")

        do {
            val nextId = cursor.getLong(spanIdColIdx)
            // A span begins whenever the id changes, so rows for one span must be consecutive.
            // Example: rows (7, key a), (7, key b), (9, no key) give two spans, the first with
            // metadata {a, b} and the second with none. An id that appears again later starts a
            // second span.
            if (currentSpanId != nextId) {
                metadata = HashMap()
                val name = cursor.getString(nameColIdx)
                val startTimeStamp = cursor.getLong(startTimeStampColIdx)
                val startTime = cursor.getLong(startTimeColIdx)
                // A NULL end time stays null instead of becoming 0.
                val endTime = if (cursor.isNull(endTimeColIdx)) null
                else cursor.getLong(endTimeColIdx)
                val endReason = cursor.getInt(endReasonColIdx)
                // Only a stored 1 counts as background; any other value is false.
                val isBackground = cursor.getInt(isBackgroundColIdx) == 1
                val firstCoreSessionId =
                    cursor.getString(firstCoreSessionIdColIdx)

                spans.add(
                    q.b_2(
                        name,
                        startTimeStamp,
                        startTime,
                        endTime,
                        endReason,
                        isBackground,
                        firstCoreSessionId,
                        metadata
                    )
                )
                currentSpanId = nextId
            }
            val key = cursor.getString(keyColIdx)
            // Rows with a null key or value add no metadata, but the span they open is still
            // added.
            if (key != null) {
                val value = cursor.getString(valueColIdx)
                if (value != null) metadata?.put(key, value)
            }
        } while (cursor.moveToNext())

        return spans
    }
}
