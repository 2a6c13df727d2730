/*
 * Static helpers on the companion of an abstract member-processing base class fall into four
 * groups. The first parses JSON payloads for countdown messages, colors, icon ends, weekly
 * schedules and experiments. The second is a set of type-system adapters that check an abstract
 * marker type and cast to a concrete type before delegating. The third covers text and number
 * utilities: query-string parsing, unsigned formatting, block doubling and interpolation. The
 * fourth handles I/O, diagnostics, error classification and a POST with manual redirects. The
 * helpers keep no shared mutable state. Within the query parsing, parseQueryString calls
 * addQueryParam, which relies on the two whitespace finders to trim names and values.
 */
package app.apm

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.util.LongSparseArray
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse
import com.urbanairship.UALog
import app.content2.p0
import dg1.z_2
import app.podcast.h0_2
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.TimeoutException
import java.util.zip.ZipOutputStream
import app.icons.p1_2
import app.icons.q1
import kotlin.ranges.IntRange
import org.json.JSONException
import org.json.JSONObject
import th1.a0_2
import th1.b1_2
import th1.d1_2
import th1.e1_2
import th1.q0_2
import th1.r0_2
import th1.t0_2
import th1.x_2
import app.content3.s0_2
import datahub.e0_2
import zr.y

/**
 * Subclasses receive members through processMember and superclass/subclass pairs through
 * processOverride, while addOverriddenMembers has a default that subclasses may replace.
 */
abstract class CommonUtils {
    abstract fun processMember(member: dg1.d_2)
    abstract fun processOverride(superMember: dg1.d_2, subMember: dg1.d_2)

    /**
     * The default hands the whole overridden collection to member.C0 in one call and does no
     * filtering or deduplication here.
     */
    open fun addOverriddenMembers(member: dg1.d_2, overridden: Collection<dg1.d_2>) {
        member.C0(overridden)
    }

    companion object {

        @JvmField
        val NINE = 9

        @JvmField
        val SIX = 6

        @JvmField
        val TEN = 10

        @JvmField
        val FIVE = 5

        @JvmField
        val FIFTEEN = 15

        const val ZERO = 0

        const val DEFAULT_ZERO = 0

        /**
         * The interval, message and button fields are required, and a missing one throws nb1.a_2
         * naming that field. The button value is cast to nb1.c_2 before oy0.a_2.z builds it.
         */
        @Throws(nb1.a_2::class)
        @JvmStatic
        fun parseCountdownMessage(json: nb1.c_2): cc1.v_2 {
            val intervalValue = json.b("interval") ?: throw nb1.a_2("Missing required field: 'interval'", 0)
            val interval = intervalValue.f(0)
            val messageValue = json.b("message") ?: throw nb1.a_2("Missing required field: 'message'", 0)
            val message = messageValue.r()
            val buttonValue = json.b("button") ?: throw nb1.a_2("Missing required field: 'button'", 0)
            val button = oy0.a_2.z(buttonValue.q() as nb1.c_2)
            // on_success is optional, so the resulting link is null whenever r11.b_2.R finds
            // nothing under that key.
            val onSuccess = r11.b_2.R("on_success", json)
            val onSuccessLink = if (onSuccess != null) ld.a_2.o(onSuccess) else null
            return cc1.v_2(interval, message, button, onSuccessLink)
        }

        /**
         * Only hh1.o_2 constructors are accepted, and their a field is returned as an untyped
         * collection. Any other result of receiver.R(c) throws IllegalArgumentException naming the
         * argument and its class.
         */
        @JvmStatic
        fun getCollectionValue(receiver: uh1.b_2, c: xh1.e_2): Collection<*> {
            val constructor = receiver.R(c)
            if (constructor !is hh1.o_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $c, ${c::class}")
            }
            return constructor.a as Collection<*>
        }

        /**
         * Returns null for a null or empty map, an empty hex string, or a hex string that
         * Color.parseColor rejects. Otherwise it returns the parsed ARGB int, with alpha applied
         * when alpha is not exactly 1.
         */
        @JvmStatic
        fun parseColor(json: nb1.c_2?): Int? {
            if (json == null || json.a.isEmpty()) {
                return null
            }

            val hex = json.g("hex").r()
            // Alpha is read with a default of 1.0 and clamped to 0..1. For example, 1.5 becomes
            // 1.0, which leaves the parsed color as is, and -0.2 becomes 0.
            val alpha = json.g("alpha").d(1.0f).coerceIn(0.0f, 1.0f)

            if (hex.isEmpty()) {
                UALog.w("Invalid Color json: %s", json.i(false))
                return null
            }

            // Color.parseColor throws IllegalArgumentException for unknown strings, and the catch
            // turns that, or any other exception, into a logged null.
            return try {
                val color = Color.parseColor(hex)

                if (alpha != 1.0f) {
                    // The clamped fraction is scaled to 0..255 and truncated. For example, alpha
                    // 0.5 gives 127, which is passed with the color to mp.c_2.d.
                    mp.c_2.d(color, (alpha * 255).toInt())
                } else {
                    color
                }
            } catch (e: Exception) {
                UALog.e(e) { "Invalid Color json: $hex" }
                null
            }
        }

        /**
         * Only uh1.i_2 is accepted, and its a projection is returned. That is the same projection
         * captureFromSubtyping stores when it builds a constructor.
         */
        @JvmStatic
        fun unwrapCapturedArgument(receiver: gh1.b_2): t0_2 {
            if (receiver !is uh1.i_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.a
        }

        /**
         * Parses json into an icon end. Only the floating type is supported.
         */
        @JvmStatic
        fun parseIconDisplay(json: nb1.c_2): p1_2 {
            // The type field is required, and only the string "floating" in any letter case is
            // accepted.
            val typeValue = json.b("type") ?: throw nb1.a_2("Missing required field: 'type'", 0)
            val type = typeValue.r()
            // The predicate tests the type string and not the element, so a match always yields
            // the first entry of q1.c. Any other string throws nb1.a_2 with the offending type.
            val iconType = q1.c.firstOrNull { "floating".equals(type, ignoreCase = true) }
                ?: throw nb1.a_2("Invalid IconEnd type: $type", 0)
            // Ordinal 0 is the only handled branch, and it requires an icon map that m91.w.I turns
            // into the icon wrapped by p1_2.
            return when ((iconType as q1).ordinal) {
                0 -> {
                    val iconValue = json.b("icon") ?: throw nb1.a_2("Missing required field: 'icon'", 0)
                    val icon = m91.w.I(iconValue.q() as nb1.c_2)
                    p1_2(icon)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * days_of_week is required, while time_range and time_zone are optional and become null
         * when absent. An IllegalArgumentException raised while reading any of them is rethrown as
         * nb1.a_2 with the original as cause.
         */
        @Throws(nb1.a_2::class)
        @JvmStatic
        fun parseWeeklySchedule(json: nb1.g): s0_2 {
            val map = ik1.a_2.o("value", "requireMap(...)", json)

            try {
                // Each day entry is converted with g(), and entries for which g() yields null are
                // dropped rather than failing the schedule.
                val daysOfWeek = map.h("days_of_week").t().a.mapNotNull { (it as nb1.g).g() }
                val timeRangeValue = map.b("time_range")
                val timeRange = if (timeRangeValue != null) q0.e_2.R(timeRangeValue) else null
                val timeZoneValue = map.b("time_zone")
                val timeZone = if (timeZoneValue != null) q4.c_2.A(timeZoneValue) else null
                return s0_2(daysOfWeek, timeRange, timeZone)
            } catch (e: IllegalArgumentException) {
                throw nb1.a_2("Invalid parameter", e as Throwable)
            }

        }

        /**
         * Only th1.d0_2 is accepted. The type's M() and I() build a substitution through
         * r0_2.b.e(...).c(), and uh1.a_2 pairs that result with the receiver.
         */
        @JvmStatic
        fun createCapturedType(receiver: uh1.b_2, constructor: xh1.e_2): uh1.a_2 {
            if (constructor is th1.d0_2) {
                val type = constructor as x_2
                val supertypes = r0_2.b.e(
                    type.M(),
                    type.I()
                ).c()

                return uh1.a_2(receiver, supertypes)

            } else {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}")
            }
        }

        /**
         * Parses json into an experiment.
         *
         * @param json The experiment json payload.
         * @return The experiment, or null if parsing failed.
         */
        @JvmStatic
        fun parseExperiment(json: nb1.c_2): pa1.b_2? {
            // Most fields come from the nested experiment_definition map, but experiment_id,
            // created and last_updated are read from the outer json. Any nb1.a_2 or date
            // ParseException is logged and turned into null, so callers only see a result or null.
            try {
                val experiment = json.h("experiment_definition").q()

                val experimentTypeValue = experiment.b("experiment_type")
                val experimentTypeName = experimentTypeValue?.r()
                // An unknown or missing experiment_type makes oc0.b_2.l return null or never get
                // called, and the experiment is then rejected with a log entry.
                val experimentType = if (experimentTypeName != null) oc0.b_2.l(experimentTypeName) else null
                if (experimentType == null) {
                    UALog.e { "Invalid experiment type" }
                    return null
                }

                val typeValue = experiment.b("type")
                val typeName = typeValue?.r()
                // The data type follows the same rule: a missing or unrecognised type name logs
                // and returns null.
                val type = if (typeName != null) oe1.c_2.c(typeName) else null
                if (type == null) {
                    UALog.e { "Invalid experiment data type" }
                    return null
                }

                // audience_selector is required through h(), while compound_audience is parsed
                // only when present and otherwise stays null.
                val audienceSelector = ki.b_2.A(experiment.h("audience_selector"))
                val compoundAudienceValue = experiment.b("compound_audience")
                val compoundAudience = if (compoundAudienceValue != null) {
                    AudienceParser.parseCompoundAudience(compoundAudienceValue)
                } else {
                    null
                }
                // Each exclusion may carry message_type and campaigns, and both are independently
                // optional. An exclusion whose conversion throws nb1.a_2 is logged and dropped, so
                // one bad entry does not reject the whole experiment.
                val messageExclusions = experiment.g("message_exclusions").p()
                    .map { exclusionValue -> (exclusionValue as nb1.g).q() }
                    .mapNotNull { exclusionMap ->
                        try {
                            pa1.k_2(
                                if (exclusionMap.a.containsKey("message_type")) {
                                    nb1.e_2.c(exclusionMap.g("message_type"))
                                } else {
                                    null
                                },
                                if (exclusionMap.a.containsKey("campaigns")) {
                                    nb1.e_2.c(exclusionMap.g("campaigns"))
                                } else {
                                    null
                                }
                            )
                        } catch (e: nb1.a_2) {
                            UALog.e { "Invalid message exclusion: $exclusionMap" }
                            null
                        }
                    }

                // These three identity and date fields throw nb1.a_2, which the outer catch
                // converts to a logged null.
                val idValue = json.b("experiment_id") ?: throw nb1.a_2("Missing required field: 'experiment_id'")
                val id = idValue.r()
                val createdValue = json.b("created") ?: throw nb1.a_2("Missing required field: 'created'")
                // lc1.i_2.b parses the date strings, and a ParseException from it is caught below
                // as a date failure.
                val created = lc1.i_2.b(createdValue.r())
                val lastUpdatedValue = json.b("last_updated") ?: throw nb1.a_2("Missing required field: 'last_updated'")
                val lastUpdated = lc1.i_2.b(lastUpdatedValue.r())
                val metadata = experiment.h("reporting_metadata").q()
                // time_criteria is read with g(), so its presence is left to r11.b_2.F and q()
                // rather than enforced here.
                val timeCriteria = r11.b_2.F(experiment.g("time_criteria").q())

                return pa1.b_2(
                    id,
                    experimentType,
                    type,
                    created,
                    lastUpdated,
                    metadata,
                    audienceSelector,
                    compoundAudience,
                    messageExclusions,
                    timeCriteria
                )
            } catch (e: nb1.a_2) {
                UALog.e { "Failed to parse experiment: $json" }
                return null
            } catch (e: ParseException) {
                UALog.e { "Failed to parse experiment dates: $json" }
                return null
            }

        }

        /**
         * Only q0_2 constructors are accepted, and the result is whatever c() returns on them.
         */
        @JvmStatic
        fun getSupertypesOf(receiver: xh1.g): Collection<*> {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.c()
        }

        /**
         * The index is applied directly to the I() argument list, so an index outside 0 until
         * getArgumentCount throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun getArgument(receiver: xh1.d_2, index: Int): t0_2 {
            if (receiver !is x_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.I()[index] as t0_2
        }

        /**
         * Walks back from endIndex while the preceding character is whitespace, and never goes
         * below startIndex. For example, "ab  " with 0..4 returns 2, and an all-blank span returns
         * startIndex.
         */
        @JvmStatic
        fun findTrailingWhitespaceStart(startIndex: Int, endIndex: Int, text: String): Int {
            var i = endIndex
            while (i > startIndex && text[i - 1].isWhitespace()) i--
            return i
        }

        /**
         * Only an oc0.e_2 state carries a config. Every other state gets a fresh default oc0.f_2
         * on each call, not a shared instance.
         */
        @JvmStatic
        fun orDefaultConfig(configState: oc0.a_2): oc0.f_2 {
            if (configState is oc0.e_2) {
                return configState.b
            }
            return oc0.f_2()
        }

        /**
         * Walks forward from startIndex over whitespace, and stops at endIndex at the latest. For
         * example, "  a" with 0..3 returns 2.
         */
        @JvmStatic
        fun findLeadingWhitespaceEnd(startIndex: Int, endIndex: Int, text: String): Int {
            var i = startIndex
            while (i < endIndex && text[i].isWhitespace()) i++
            return i
        }

        /**
         * The index goes straight into the constructor's parameter list and the element is cast to
         * dg1.t0_2, so a bad index throws.
         */
        @JvmStatic
        fun getTypeParameter(receiver: xh1.g, index: Int): dg1.t0_2 {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.parameters[index] as dg1.t0_2
        }

        /**
         * Only th1.d0_2 is accepted, and its M() is returned as the constructor.
         */
        @JvmStatic
        fun getConstructor(receiver: xh1.e_2): q0_2 {
            if (receiver !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.M()
        }

        /**
         * The preferences are opened in MODE_PRIVATE under a fixed file name, so every caller
         * shares the same store.
         */
        @JvmStatic
        fun getMessagingPreferences(context: Context): SharedPreferences {
            // Falls back to the given context when applicationContext is null, which avoids a null
            // receiver during early initialisation.
            val appContext = context.applicationContext ?: context
            return appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getCapturedTypeConstructor(receiver: xh1.c_2): uh1.i_2 {
            if (receiver !is uh1.h_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.c
        }

        /**
         * Returns the single p0.a instance on every call rather than creating a dispatcher.
         */
        @JvmStatic
        fun getDispatcher(): cz.w = p0.a

        /**
         * The expression always evaluates to 1.0, since 0 * 2 + 1 is 1.
         */
        @JvmStatic
        fun getUnitDouble(): Double = 0.toDouble() * 2 + 1

        /**
         * Unwraps by calling X() on the projection's type b().
         */
        @JvmStatic
        fun getUnwrappedType(type: t0_2): d1_2 {
            if (type !is t0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
            }
            return type.b().X()
        }

        /** Converts a long read as an unsigned value to a double. */
        @JvmStatic
        fun ulongToDouble(value: Long): Double {
            // The value is split so the top 53 bits convert exactly and the low 11 bits are added
            // back. For example, -1 gives (2^53 - 1) * 2048 + 2047, which rounds to about
            // 1.8446744073709552E19.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL).toDouble()
        }

        /**
         * Returns null when the constructor's descriptor b() is not a dg1.t0_2, instead of
         * throwing.
         */
        @JvmStatic
        fun asTypeParameter(receiver: xh1.g): dg1.t0_2? {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.b() as? dg1.t0_2
        }

        /** Formats [l] as an unsigned number in the given radix. */
        @JvmStatic
        fun toUnsignedString(i: Int, l: Long): String {
            // Non-negative values use the ordinary signed conversion.
            if (l >= 0L) {
                return l.toString(i)
            }
            val radix = i.toLong()
            // Halving with ushr avoids a signed division of a negative value. The quotient is then
            // doubled to approximate the unsigned quotient, and it is off by at most one.
            var quotient = (l ushr 1) / radix shl 1
            var remainder = l - quotient * radix
            // The correction keeps the remainder below the radix so that it prints as a single
            // digit. For example, with -1 and radix 10, the quotient 1844674407370955160 gives
            // remainder 15, which becomes 5 with quotient 1844674407370955161, producing
            // "18446744073709551615".
            if (remainder >= radix) {
                remainder -= radix
                quotient += 1L
            }
            return quotient.toString(i) + remainder.toString(i)
        }

        /**
         * The descriptor's g() variance is mapped through xd.b_2.l, the same mapping
         * getProjectionVariance applies to a projection's a().
         */
        @JvmStatic
        fun getTypeVariance(typeParameter: dg1.t0_2): xh1.h_2 {
            if (typeParameter !is dg1.t0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $typeParameter, ${typeParameter::class}")
            }
            return xd.b_2.l(typeParameter.g())
        }

        /**
         * The upper bound is the c field, while getFlexibleLowerBound reads b.
         */
        @JvmStatic
        fun getFlexibleUpperBound(type: th1.r_2): th1.d0_2 {
            if (type !is th1.r_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
            }
            return type.c
        }

        /**
         * Maps the projection's a() variance through the same xd.b_2.l table used for type
         * parameters.
         */
        @JvmStatic
        fun getProjectionVariance(type: t0_2): xh1.h_2 {
            if (type !is t0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
            }
            return xd.b_2.l(type.a())
        }

        /**
         * Inserts a '+' only between entries. Appending "a" then "b" to an empty builder gives
         * "a+b", with no leading plus.
         */
        @JvmStatic
        fun StringBuilder.appendWithPlus(str: String) {
            if (this.isNotEmpty()) {
                append('+')
            }
            append(str)
        }

        /** Returns the first three numeric parts of a version, or null if they cannot be parsed. */
        @JvmStatic
        fun parseVersionParts(version: String): ArrayList<Int>? {
            // Returns null whenever fewer than three dot-separated parts exist, because indexing
            // part 2 throws. It also returns null when any part is not an integer after the suffix
            // trim.
            return try {
                val versionParts = version.split(".")
                    .take(3)
                    .toMutableList()
                // Only the third part has a '-' suffix removed. For example, "1.2.3-beta.4" splits
                // into 1, 2 and "3-beta", which is trimmed to 3, while "1.2-rc.3" fails on "2-rc".
                if (versionParts[2].toIntOrNull() == null) {
                    versionParts[2] = versionParts[2]
                        .split('-')
                        .first()
                }
                versionParts.mapTo(ArrayList(versionParts.size)) { it.toInt() }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Delegates to t0_3 on the simple type with the requested nullability flag.
         */
        @JvmStatic
        fun withNullability(receiver: xh1.e_2, nullable: Boolean): th1.d0_2 {
            if (receiver !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.t0_3(nullable)
        }

        /**
         * A negative limit keeps every frame. The Pair's second value is how many frames the limit
         * cut off, and each frame becomes a tab-prefixed " at" line.
         */
        @JvmStatic
        fun formatStackTrace(
            thread: Thread,
            limit: Int,
            detailed: Boolean = false,
            preElements: (StringBuilder) -> Unit = {},
        ): Pair<String, Int> {
            val stackTrace = thread.stackTrace
            val sb = StringBuilder()
            // preElements writes into the builder before any frame, so anything it appends ends up
            // as a header above the stack lines.
            preElements(sb)
            (if (limit >= 0) stackTrace.take(limit) else stackTrace.toList())
                .forEach { frame ->
                    sb.append(String.format("\t at %s\n", frame))
                }
            val stack = sb.toString()
            val count = stackTrace.size
            // For example, 40 frames with limit 25 report 15 dropped, limit 50 reports 0, and
            // limit -1 reports 0.
            val dropCount = if (limit >= 0) (count - limit).coerceAtLeast(0) else 0
            // The detailed branch only logs the total count and the first and last frames, and it
            // does not change the returned text.
            if (detailed) {
                i9.a_2.V("For thread $thread: original frames' count = $count, dropped frames' count = $dropCount")
                i9.a_2.V("For thread $thread: latest original frame = ${stackTrace.firstOrNull()}, oldest original frame = ${stackTrace.lastOrNull()}")
            }

            return stack to dropCount
        }

        /**
         * Matches only on API level 34, and only for a NoSuchMethodError whose message names the
         * NotProvisionedException constructor. Any other error, including null, gives false.
         */
        @JvmStatic
        fun isNotProvisionedInitError(error: Throwable?): Boolean {
            return Build.VERSION.SDK_INT == 34 && error is NoSuchMethodError && error.message != null &&
                    error.message!!.contains("Landroid/media/NotProvisionedException;.<init>(")
        }

        /**
         * Writes name, id, priority and state. The group object is added only when a thread group
         * exists, which Thread.getThreadGroup does not guarantee for a thread that has finished.
         */
        @Throws(JSONException::class)
        @JvmStatic
        fun threadToJson(thread: Thread): JSONObject {
            val json = JSONObject()
            json.put("threadName", thread.name)
            json.put("threadId", thread.id)
            json.put("threadPriority", thread.priority)
            json.put("threadState", thread.state.toString())
            val group = thread.threadGroup
            if (group != null) {
                val groupJson = JSONObject()
                groupJson.put("name", group.name)
                groupJson.put("maxPriority", group.maxPriority)
                groupJson.put("activeCount", group.activeCount())
                json.put("threadGroup", groupJson)
            }
            return json
        }

        /**
         * Same test as isNotProvisionedInitError, but for the ResourceBusyException constructor.
         */
        @JvmStatic
        fun isResourceBusyInitError(error: Throwable?): Boolean {
            return Build.VERSION.SDK_INT == 34 && error is NoSuchMethodError && error.message != null &&
                    error.message!!.contains("Landroid/media/ResourceBusyException;.<init>(")
        }

        /** Waits for an event of the 0x42 kinds whose changes all pass the check, and returns its first change. */
        @JvmStatic
        suspend fun awaitMatchingEvent(scope: ln.b_2): Any? {
            // Keeps pulling events from ln.b_2.W until one qualifies, so it suspends indefinitely
            // if none ever does.
            while (true) {
                val event = ln.b_2.W(scope) as ln.l_2
                val changes = event.a
                // Either bit of 0x42 being set is enough for the mask test.
                if ((event.d and 0x42) != 0) {
                    // The first change is returned only when every change passes ln.u.a. A
                    // qualifying kind with one failing change is skipped entirely.
                    if (changes.all { ln.u.a(it as ln.v_2) }) {
                        return changes[0]
                    }
                }
            }
        }

        /**
         * Non-class descriptors give false, and for class descriptors the result depends on
         * whether V() is a dg1.w.
         */
        @JvmStatic
        fun isValueClass(receiver: xh1.g): Boolean {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            val descriptor = receiver.b() as? dg1.f_2
            return descriptor?.V() is dg1.w
        }

        /**
         * True exactly when the constructor is the hh1.o_2 kind whose a collection
         * getCollectionValue returns.
         */
        @JvmStatic
        fun isIntersectionType(receiver: xh1.g): Boolean {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver is hh1.o_2
        }

        /**
         * Adds one query segment to the builder. nameEnd is the index of the segment's first '=',
         * or -1 when there is none, and valueEnd is the segment's exclusive end.
         */
        @JvmStatic
        fun addQueryParam(builder: xd1.c0_2, query: String, nameStart: Int, nameEnd: Int, valueEnd: Int) {
            // Without '=', the trimmed segment becomes a name with an empty value list. A blank
            // segment, such as the gap in "a&&b", adds nothing.
            if (nameEnd == -1) {
                val nameStartFirst = findLeadingWhitespaceEnd(nameStart, valueEnd, query)
                val nameEndFirst = findTrailingWhitespaceStart(nameStartFirst, valueEnd, query)
                if (nameEndFirst > nameStartFirst) {
                    val name = query.substring(nameStartFirst, nameEndFirst)
                    builder.h(emptyList<String>(), name)
                    return
                }
            } else {
                // With '=', the name is trimmed between nameStart and the '='. A blank name such
                // as "=x" drops the whole segment.
                val nameStartFirst = findLeadingWhitespaceEnd(nameStart, nameEnd, query)
                val nameEndFirst = findTrailingWhitespaceStart(nameStartFirst, nameEnd, query)
                if (nameEndFirst > nameStartFirst) {
                    val name = query.substring(nameStartFirst, nameEndFirst)
                    // The value is trimmed after the '=' and may be empty. For example, " a = b "
                    // gives a and b, and "a=" gives a with an empty value.
                    val valueStartFirst = findLeadingWhitespaceEnd(nameEnd + 1, valueEnd, query)
                    val value = query.substring(valueStartFirst, findTrailingWhitespaceStart(valueStartFirst, valueEnd, query))
                    builder.i(name, value)
                }
            }
        }

        /**
         * True only for th1.w constructors.
         */
        @JvmStatic
        fun isDefinitelyNotNullType(receiver: xh1.g): Boolean {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver is th1.w
        }

        /**
         * Both sides must be q0_2 constructors, and they are then compared with equals.
         */
        @JvmStatic
        fun areTypesEqual(c1: xh1.g, c2: xh1.g): Boolean {
            if (c1 !is q0_2) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: $c1, ${c1::class}"
                )
            }

            if (c2 !is q0_2) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: $c2, ${c2::class}"
                )
            }

            return c1 == c2
        }

        /**
         * Reads T() on the simple type, the same flag captureFromSubtyping copies into the
         * captured result.
         */
        @JvmStatic
        fun isFlexibleType(receiver: xh1.e_2): Boolean {
            if (receiver !is th1.d0_2) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: "
                            + "$receiver, ${receiver::class}"
                )
            }
            return receiver.T()
        }

        /**
         * Counts the entries of I(), the list getArgument indexes into.
         */
        @JvmStatic
        fun getArgumentCount(receiver: xh1.d_2): Int {
            if (receiver !is x_2) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: "
                            + "$receiver, ${receiver::class}"
                )
            }
            return receiver.I().size
        }

        /**
         * Passes ag1.o_2.b to ag1.j_2.G, while isNothingOrStub passes ag1.o_2.a to the same check.
         */
        @JvmStatic
        fun isDynamicType(receiver: xh1.g): Boolean {
            if (receiver !is q0_2) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: "
                            + "$receiver, ${receiver::class}"
                )
            }
            return ag1.j_2.G(receiver, ag1.o_2.b)
        }

        /**
         * After the guard the cast always succeeds, because th1.d0_2 is used as xh1.f_2 here.
         */
        @JvmStatic
        fun asSimpleType(receiver: xh1.e_2): xh1.f_2 {
            if (receiver !is th1.d0_2) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: "
                            + "$receiver, ${receiver::class}"
                )
            }

            return receiver as xh1.f_2
        }

        /**
         * Delegates the array test to b1_2.f.
         */
        @JvmStatic
        fun isArrayType(receiver: xh1.d_2): Boolean {
            if (receiver !is x_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return b1_2.f(receiver)
        }

        /**
         * A th1.g0 is resolved through b.r0 on its b field, an existing captured type is returned
         * as is, and any other simple type gives null.
         */
        @JvmStatic
        fun asCapturedType(b: uh1.b_2, receiver: xh1.e_2): xh1.c_2? {
            if (receiver !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            if (receiver is th1.g0) {
                return b.r0(receiver.b)
            }
            if (receiver is uh1.h_2) {
                return receiver
            }
            return null
        }

        /**
         * Errors are matched first by exception type, then through the cause of a zr.w, and
         * finally by two case-insensitive message phrases. A null error gives false.
         */
        @JvmStatic
        fun isNetworkError(error: Throwable?): Boolean {
            if (error is UnknownHostException || error is ConnectException || error is SocketException) {
                return true
            }
            // A zr.w is judged by its cause, but the y subtype is excluded; executePost reads an
            // HTTP response code from y.
            if (error is zr.w && error !is y && isNetworkError(error.cause)) {
                return true
            }
            val message = error?.message
            if (message != null && message.contains("Unable to resolve host", ignoreCase = true)) {
                return true
            }
            if (message != null && message.contains("Network is unreachable", ignoreCase = true)) {
                return true
            }
            return false
        }

        /**
         * Returns null rather than throwing when the simple type is not a th1.n_2.
         */
        @JvmStatic
        fun asWrappedSimpleType(receiver: xh1.e_2): th1.n_2? {
            if (receiver !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver as? th1.n_2
        }

        /**
         * Only x_2 is accepted, and the check is delegated to ag1.j_2.E.
         */
        @JvmStatic
        fun isSpecialBuiltInType(receiver: xh1.e_2): Boolean {
            if (receiver !is x_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return ag1.j_2.E(receiver)
        }

        /**
         * Accepts a flexible type and does nothing with it.
         */
        @JvmStatic
        fun touchFlexibleType(type: th1.r_2) {}

        /**
         * Returns the g flag of a captured type. captureFromSubtyping creates its captured types
         * with false in that position.
         */
        @JvmStatic
        fun isSpecialCaptured(receiver: xh1.c_2): Boolean {
            if (receiver !is uh1.h_2) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: " +
                            "$receiver, ${receiver::class}"
                )
            }
            return receiver.g
        }

        /**
         * Returns the unwrapped X() type only when it is flexible, and null otherwise.
         */
        @JvmStatic
        fun asFlexibleTypeOrNull(receiver: xh1.d_2): th1.r_2? {
            if (receiver !is x_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }

            return receiver.X() as? th1.r_2
        }

        /**
         * With a context, value 1 is View.LAYOUT_DIRECTION_RTL. Without one, the code falls back
         * to the directionality of the first character of the default locale's display name.
         */
        @JvmStatic
        fun isRtlLayout(context: Context?): Boolean {
            if (context != null) {
                return context.resources.configuration.layoutDirection == 1
            }
            val directionality = Character.getDirectionality(Locale.getDefault().displayName[0])
            return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                    directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        }

        /**
         * Returns the unwrapped X() type only when it is simple, and null for flexible types.
         */
        @JvmStatic
        fun getSimpleTypeOrNull(receiver: xh1.d_2): th1.d0_2? {
            if (receiver !is x_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.X() as? th1.d0_2
        }

        /**
         * Reports the projection's c() flag, which captureFromSubtyping also reads to tell star
         * projections apart.
         */
        @JvmStatic
        fun isStarProjection(receiver: t0_2): Boolean {
            if (receiver !is t0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.c()
        }

        /**
         * Wraps through android.support.v4.media.session.b_2.f, the same helper
         * captureFromSubtyping uses to wrap a captured type into a projection.
         */
        @JvmStatic
        fun asNotNullTypeWrapper(receiver: xh1.d_2): th1.i0_2 {
            if (receiver !is x_2) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: " +
                            "$receiver, ${receiver::class}"
                )
            }
            return android.support.v4.media.session.b_2.f(receiver)
        }

        /**
         * Only enforces that the argument is a th1.d0_2, throwing IllegalArgumentException
         * otherwise, and returns nothing.
         */
        @JvmStatic
        fun assertNotNullSimple(receiver: xh1.e_2) {
            if (receiver !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
        }

        /**
         * Compares by identity against the main looper's thread, and gives false while no main
         * looper exists.
         */
        @JvmStatic
        fun isMainThread(thread: Thread): Boolean {
            return Looper.getMainLooper() != null && thread === Looper.getMainLooper().thread
        }

        @JvmStatic
        fun assertSimpleIntersection(receiver: xh1.e_2) {
            if (receiver !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
        }

        /**
         * The message uses half-open notation, with the from value included and the until value
         * excluded.
         */
        @JvmStatic
        fun emptyRangeMessage(from: Number, until: Number): String {
            return "Random range is empty: [$from, $until)."
        }

        /**
         * Errors are matched by timeout exception type, or by a case-insensitive "timeout"
         * anywhere in the message. A null error gives false.
         */
        @JvmStatic
        fun isTimeoutError(error: Throwable?): Boolean {
            if (error is SocketTimeoutException || error is TimeoutException) {
                return true
            }
            if (error is InterruptedIOException) {
                val message = error.message
                if (message != null && message.contains("timeout", ignoreCase = true)) {
                    return true
                }
            }
            val message = error?.message
            if (message != null && message.contains("timeout", ignoreCase = true)) {
                return true
            }
            return false
        }

        /**
         * Captures the non-invariant type arguments of the given type for subtyping.
         */
        @JvmStatic
        fun captureFromSubtyping(subType: xh1.e_2): th1.d0_2? {
            // Builds a copy of the type in which each non-invariant argument is replaced by a
            // captured type with computed supertypes. For example, Foo<out String> gets a captured
            // argument whose supertypes are T's bounds plus String.
            val status = xh1.b_2.FOR_SUBTYPING
            if (subType !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: " +
                        "$subType, ${subType::class}")
            }
            val type: x_2 = subType
            val arguments = type.I()
            val projectionsFromSubType = run {
                // A mismatch between argument and parameter counts, or all-invariant arguments,
                // returns null and leaves the type uncaptured.
                if (arguments.size != type.M().parameters.size) return@run null
                if (arguments.all { (it as t0_2).a() == e1_2.INVARIANT }) return@run null
                arguments.zip(type.M().parameters).map { (argument, parameter) ->
                    val typeProjection = argument as t0_2
                    if (typeProjection.a() != e1_2.INVARIANT) {
                        // Only a non-star in-projection supplies a lower type. For example, in Int
                        // gives Int, while out and star projections give none.
                        val lowerType = if (!typeProjection.c() &&
                            typeProjection.a() == e1_2.IN_VARIANCE) typeProjection.b().X() else null

                        // Each captured constructor keeps the original projection and the matching
                        // type parameter, and that projection is what unwrapCapturedArgument later
                        // returns.
                        val constructor = uh1.i_2(typeProjection, null, parameter as dg1.t0_2, 6)
                        android.support.v4.media.session.b_2.f(
                            uh1.h_2(status, constructor, lowerType, null, false, 56)
                        ) as t0_2
                    } else {
                        typeProjection
                    }
                }
            } ?: return null

            // The substitutor maps parameters to the new captured projections, so bounds that
            // mention other parameters refer to the captured arguments.
            val substitutor = r0_2.b.e(
                type.M(), projectionsFromSubType
            ).c()

            for (i in arguments.indices) {
                val projSub = arguments[i] as t0_2
                val projRef = projectionsFromSubType[i]
                // Invariant positions were not captured, so there is no captured type here whose
                // supertypes need filling.
                if (projSub.a() == e1_2.INVARIANT) continue

                val checker = uh1.e_2.a
                // Every upper bound of the parameter is substituted invariantly and passed through
                // uh1.e_2.a before becoming a supertype.
                val supertypes = (type.M().parameters[i] as dg1.t0_2).upperBounds
                    .mapTo(ArrayList()) { bound ->
                        checker.a(substitutor.h(bound as x_2, e1_2.INVARIANT).X())
                    }

                // A non-star out-projection adds its own type as an extra supertype.
                if (!projSub.c() && projSub.a() == e1_2.OUT_VARIANCE) {
                    supertypes.add(checker.a(projSub.b().X()))
                }

                val capturedType = projRef.b() as uh1.h_2
                // Supertypes are stored as a lambda after the substitutor exists, because
                // computing them needs the captured projections that the constructors themselves
                // belong to.
                capturedType.c.b = { supertypes }
            }

            // The result keeps the original K(), constructor M() and T() flag, and only the
            // arguments are replaced.
            return a0_2.c(
                projectionsFromSubType,
                type.K(),
                type.M(),
                type.T()
            )
        }

        /**
         * A missing w gives false, and the "VIDEO" match ignores letter case.
         */
        @JvmStatic
        fun isVideoType(h0: h0_2): Boolean {
            return h0.w?.d.equals("VIDEO", ignoreCase = true)
        }

        /**
         * Returns the status recorded in a captured type, which is FOR_SUBTYPING for those made by
         * captureFromSubtyping.
         */
        @JvmStatic
        fun getCaptureStatus(receiver: xh1.c_2): xh1.b_2 {
            if (receiver !is uh1.h_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.b
        }

        /**
         * For example, fraction 0.25 between 0 and 8 gives 2. Fractions outside 0..1 extrapolate
         * past the ends.
         */
        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float): Float {
            return fraction * end + (1.0f - fraction) * start
        }

        /**
         * File.listFiles returns null for a non-directory or on an I/O error, and that case
         * becomes an empty list. The result is a new mutable list either way.
         */
        @JvmStatic
        fun listFilesSafe(file: File): ArrayList<File> {
            val files = file.listFiles()
            val empty: List<File> = ArrayList()
            val list = if (files != null) Arrays.asList(*files) else empty
            return ArrayList(list)
        }

        /**
         * Copies the file in 2048-byte chunks into the current zip entry and leaves the zip stream
         * open.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun copyFileToStream(file: File, stream: ZipOutputStream) {
            var input: InputStream? = null
            try {
                input = FileInputStream(file)
                val buffer = ByteArray(2048)
                while (true) {
                    val read = input.read(buffer)
                    // A negative read count marks end of file.
                    if (read < 0) {
                        break
                    }
                    stream.write(buffer, 0, read)
                }
            } catch (e: FileNotFoundException) {
                qy0.e_2.v("BELMETOR-Core", "FileNotFoundException: can not copy file to another stream")
            } finally {
                // The input stream is closed on every path once it has been opened.
                input?.close()
            }
        }

        @JvmStatic
        fun getFlexibleLowerBound(type: th1.r_2): th1.d0_2 {
            if (type !is th1.r_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
            }
            return type.b
        }

        @JvmStatic
        fun createFlexibleType(receiver: uh1.b_2, lowerBound: xh1.e_2, upperBound: xh1.e_2): d1_2 {
            if (lowerBound !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            if (upperBound !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return a0_2.a(lowerBound, upperBound)
        }

        /**
         * Returns the d field of a captured type, which holds the lower type chosen in
         * captureFromSubtyping and may be null there.
         */
        @JvmStatic
        fun getLowerType(receiver: xh1.c_2): d1_2 {
            if (receiver !is uh1.h_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.d
        }

        /** Doubles a 16-byte block: shifts it left by one bit and folds the carry in with 0x87. */
        @JvmStatic
        fun doubleBlock(value: ByteArray): ByteArray {
            // Any length other than 16 throws IllegalArgumentException.
            require(value.size == 16) { "value must be a block." }
            val ret = ByteArray(16)
            for (i in 0 until 16) {
                // Each byte shifts left, and the top bit of the next byte is carried into its low
                // bit. The last byte has no next byte and gets no carry.
                ret[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
                if (i < 15) {
                    ret[i] = (ret[i].toInt() or (value[i + 1].toInt() shr 7 and 1)).toByte()
                }
            }
            // The arithmetic shift turns value[0]'s top bit into all ones or all zeros, so 0x87 is
            // folded in only when that bit was set. For example, 0x80 followed by zeros gives
            // fifteen zero bytes and a final 0x87.
            ret[15] = (ret[15].toInt() xor ((value[0].toInt() shr 7 and 0x87).toByte().toInt())).toByte()
            return ret
        }

        /**
         * Only d1_2 is accepted, and false is passed to th1.c_2.l as the flag.
         */
        @JvmStatic
        fun makeNonNullable(receiver: xh1.d_2): d1_2 {
            if (receiver !is d1_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return th1.c_2.l(receiver, false)
        }

        /** Passes each translated text to the text action of the node with the response's id. */
        @JvmStatic
        fun applyTranslationResponses(view: tm.d_2, responses: LongSparseArray<ViewTranslationResponse>) {
            // Every step can be missing: an absent response, value, text, node, semantics entry,
            // action or handler silently skips that key.
            val size = responses.size()
            for (i in 0 until size) {
                val key = responses.keyAt(i)
                val response = responses.get(key) ?: continue
                val value: TranslationResponseValue = fs.v_2.g(response) ?: continue
                val text = value.text ?: continue
                // The response key is narrowed to Int and used as the node id.
                val node = view.e().b(key.toInt()) as wn.w? ?: continue
                val semantics = node.a ?: continue
                // The action looked up is the one registered under wn.o_2.l in the node's
                // semantics, and its b field is invoked with the translated text.
                val action = wn.y.f(semantics.d, wn.o_2.l) as wn.a_2<*>? ?: continue
                val handler = action.b as Function1<Any?, *>? ?: continue
                handler.invoke(zn.g(text.toString()))
            }
        }

        /**
         * Throws IllegalArgumentException for an empty range, and otherwise returns a value from
         * first to last inclusive.
         */
        @JvmStatic
        fun rf1.c_2.randomInRange(range: IntRange): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            // The upper end passed is last + 1, which is safe because last is below Int.MAX_VALUE.
            // For example, 1..6 calls e(1, 7).
            return if (range.last < Int.MAX_VALUE) {
                rf1.d_2.b.e(range.first, range.last + 1)
            } else if (range.first > Int.MIN_VALUE) {
                // When last is Int.MAX_VALUE, the range is shifted down by one and the result
                // shifted back up. For example, 5..MAX_VALUE calls e(4, MAX_VALUE) and then adds
                // 1.
                rf1.d_2.b.e(range.first - 1, range.last) + 1
            } else {
                // Only the full Int range reaches here, and it takes any Int from c().
                rf1.d_2.b.c()
            }
        }

        /** Posts [body] to [url], following up to five 307/308 redirects manually. */
        @Throws(fs.a0_2::class)
        @JvmStatic
        fun executePost(
            dataSourceFactory: zr.h_2,
            url: String,
            body: ByteArray?,
            requestProperties: Map<String, String>
        ): fs.z_2 {
            // All attempts go through one zr.d0_2 wrapper, so its c, d and other fields reflect
            // the last request when they are read for load info or the error.
            val statsDataSource = zr.d0_2(dataSourceFactory)
            val uri = Uri.parse(url)
            ed.a_2.w(uri, "The uri must be set.")
            // The data spec carries the body and request properties for every attempt, and
            // redirects only change its uri.
            val dataSpec = zr.m(uri, 0L, 2, body, requestProperties, 0L, -1L, null, 1)
            var manualRedirectCount = 0
            var currentDataSpec = dataSpec
            try {
                while (true) {
                    // Each loop iteration opens a stream for the current spec and reads the whole
                    // response body.
                    val inputStream = zr.k_2(statsDataSource, currentDataSpec)
                    try {
                        val responseBody = x01.e_2.b(inputStream)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // The load info records the original dataSpec, not the redirected one,
                        // together with the response size.
                        val loadInfo = os.u(-1L, dataSpec, elapsedRealtime)
                        loadInfo.f = statsDataSource.c
                        loadInfo.g = statsDataSource.d
                        loadInfo.d = responseBody.size
                        val info = os.v_2(loadInfo)
                        val data = fx.b_2(responseBody, 12)
                        data.c_3 = info
                        return fs.z_2(data)
                    } catch (e: y) {
                        // Only 307 and 308 responses are followed, and at most five times; the
                        // sixth redirect is rethrown. The first Location header value is the
                        // target.
                        val responseCode = e.d
                        var redirectUrl: String? = null
                        if ((responseCode == 307 || responseCode == 308) && manualRedirectCount < 5) {
                            val headers = e.e
                            if (headers != null) {
                                val locations = headers["Location"]
                                if (locations != null && !locations.isEmpty()) {
                                    redirectUrl = locations[0]
                                }
                            }
                        }
                        // Any other status, or a redirect without a usable Location, rethrows the
                        // original exception.
                        if (redirectUrl == null) {
                            throw e
                        }
                        // The counter rises before the spec is rebuilt, so redirect chains stop at
                        // five hops.
                        manualRedirectCount++
                        val builder = currentDataSpec.a()
                        // The copied spec keeps the method, body and properties, and only the uri
                        // is replaced.
                        builder.a = Uri.parse(redirectUrl)
                        currentDataSpec = builder.a()
                    } finally {
                        // The stream goes to e0_2.h after every attempt, whether it succeeded or
                        // failed.
                        e0_2.h(inputStream)
                    }
                }
            } catch (e: Exception) {
                // Every failure, including a rethrown HTTP error, is wrapped in fs.a0_2 with the
                // original dataSpec and the wrapper's state at that point.
                throw fs.a0_2(dataSpec, statsDataSource.c, statsDataSource.a.b(), statsDataSource.b, e)
            }
        }

        /**
         * Returns the b field of a th1.n_2, which asWrappedSimpleType produces.
         */
        @JvmStatic
        fun getWrappedSimpleType(receiver: th1.n_2): th1.d0_2 {
            if (receiver !is th1.n_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.b
        }

        /**
         * Scans in iteration order and returns the first annotation whose b() equals fqName, or
         * null when there is none.
         */
        @JvmStatic
        fun findAnnotation(annotations: eg1.h_2, fqName: ch1.c_2): eg1.b_2? {
            for (annotation in annotations) {
                if ((annotation as eg1.b_2).b() == fqName) {
                    return annotation
                }
            }
            return null
        }

        /**
         * Counts the constructor's parameters, the list getTypeParameter indexes into.
         */
        @JvmStatic
        fun getParametersCount(receiver: xh1.g): Int {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.parameters.size
        }

        /** Runs the primary call and, if it fails, logs the error and runs the fallback call. */
        @JvmStatic
        suspend fun executeWithFallback(client: yk1.k_2, request: Any?): Any? {
            // Any exception from the primary call is logged and the fallback call runs with the
            // same request. An exception from the fallback reaches the caller.
            return try {
                o8.a_2.o(client, request)
            } catch (e: Exception) {
                ol1.d_2.a.e(e)
                o8.a_2.r(client, request)
            }
        }

        /** Parses a query string into parameters, reading at most 1000 of them. */
        @JvmStatic
        fun parseQueryString(query: String): xd1.a0_2 {
            // An empty query returns the shared xd1.j_2.c value instead of building anything.
            if (query.lastIndex < 0) {
                return xd1.j_2.c
            }
            val builder = xd1.c0_2()
            val lastIndex = query.lastIndex
            var count = 0
            var nameIndex = 0
            var equalsIndex = -1
            for (index in 0..lastIndex) {
                // Once 1000 segments are stored, parsing stops immediately, and later segments,
                // including the trailing one, are ignored.
                if (count == 1000) {
                    return xd1.d0_2(builder.b)
                }
                // Each '&' closes a segment and resets the '=' marker. For example, "a=1&b&=c"
                // yields a with 1, b with no value, and nothing for the blank-named "=c".
                when (query[index]) {
                    '&' -> {
                        addQueryParam(builder, query, nameIndex, equalsIndex, index)
                        nameIndex = index + 1
                        count++
                        equalsIndex = -1
                    }
                    '=' -> if (equalsIndex == -1) {
                        // Only the first '=' in a segment separates name from value, so "a=b=c"
                        // gives name a and value "b=c".
                        equalsIndex = index
                    }
                }
            }
            // The text after the last '&' is added as a final segment. A trailing '&' leaves an
            // empty final segment, which addQueryParam drops.
            if (count != 1000) {
                addQueryParam(builder, query, nameIndex, equalsIndex, query.length)
            }
            return xd1.d0_2(builder.b)
        }

        /**
         * True when Y0 finds any annotation for fqName.
         */
        @JvmStatic
        fun hasAnnotation(annotationsOwner: eg1.h_2, fqName: ch1.c_2): Boolean {
            return annotationsOwner.Y0(fqName) != null
        }

        /**
         * Simple types go straight through r with true. Flexible types have both bounds processed
         * the same way and are recombined with l0. Any other kind throws IllegalStateException.
         */
        @JvmStatic
        fun getUpperBoundForCapture(receiver: uh1.b_2, type: xh1.d_2): xh1.d_2 {
            if (type is xh1.e_2) {
                return receiver.r(type, true)
            }
            if (type !is th1.r_2) {
                throw IllegalStateException("sealed")
            }
            return receiver.l0(
                receiver.r(receiver.v(type), true),
                receiver.r(receiver.i0(type), true)
            )
        }

        /**
         * Delegates to the type's annotations through L0 with the given name.
         */
        @JvmStatic
        fun hasFqNameAnnotation(receiver: xh1.d_2, fqName: ch1.c_2): Boolean {
            if (receiver !is x_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.annotations.L0(fqName)
        }

        /**
         * True only when w exists and its b is neither null nor blank.
         */
        @JvmStatic
        fun hasMediaUrl(h0: h0_2): Boolean {
            return h0.w?.b.isNullOrBlank() == false
        }

        /**
         * t2 may be null, and it is passed as null to the delegated check, with 4 as the last
         * argument.
         */
        @JvmStatic
        fun isSubtypeCheck(t1: dg1.t0_2, t2: xh1.g?): Boolean {
            if (t2 != null && t2 !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $t1, ${t1::class}")
            }
            return android.support.v4.media.session.b_2.B(t1, t2 as q0_2?, 4)
        }

        /**
         * Both sides must be th1.d0_2, and the result is an identity comparison of two I() values.
         */
        @JvmStatic
        fun isSameType(a: xh1.e_2, b: xh1.e_2): Boolean {
            if (a !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $a, ${a::class}")
            }

            if (b !is th1.d0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $b, ${b::class}")
            }

            return a.I() === b.I()
        }

        /**
         * Passes ag1.o_2.a to ag1.j_2.G, the counterpart of isDynamicType's ag1.o_2.b.
         */
        @JvmStatic
        fun isNothingOrStub(receiver: xh1.g): Boolean {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return ag1.j_2.G(receiver, ag1.o_2.a)
        }

        /**
         * True when the constructor's descriptor b() is a class descriptor, dg1.f_2.
         */
        @JvmStatic
        fun isClassTypeConstructor(receiver: xh1.g): Boolean {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.b() is dg1.f_2
        }

        /**
         * A class counts as final only with FINAL modality and a kind other than enum class, enum
         * entry or annotation class. Non-class descriptors always give false.
         */
        @JvmStatic
        fun isFinalClass(receiver: xh1.g): Boolean {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            val descriptor = receiver.b() as? dg1.f_2
            if (descriptor != null) {
                if (descriptor.n() == z_2.FINAL && descriptor.e() != dg1.g.ENUM_CLASS &&
                    descriptor.e() != dg1.g.ENUM_ENTRY && descriptor.e() != dg1.g.ANNOTATION_CLASS
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Reads the constructor's d() flag directly.
         */
        @JvmStatic
        fun isMarkedNullable(receiver: xh1.g): Boolean {
            if (receiver !is q0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return receiver.d()
        }

        /**
         * Every FileNotFoundException counts as a match. Other errors need one of three
         * case-insensitive message phrases, and a null error or message gives false.
         */
        @JvmStatic
        fun isDiskFullError(error: Throwable?): Boolean {
            if (error is FileNotFoundException) return true
            val message = error?.message ?: ""
            return message.contains("ENOSPC", ignoreCase = true) ||
                    message.contains("No space", ignoreCase = true) ||
                    message.contains("disk full", ignoreCase = true)
        }

        /**
         * Only x_2 is accepted, and the test is delegated to th1.c_2.i.
         */
        @JvmStatic
        fun isFlaggedType(receiver: xh1.d_2): Boolean {
            if (receiver !is x_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}")
            }
            return th1.c_2.i(receiver)
        }
    }

}
