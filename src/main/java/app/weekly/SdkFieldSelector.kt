/*
 * A single function class whose index, fixed at construction, picks one of many unrelated
 * mappings. Each branch casts its input to the type that mapping expects and returns a field, a
 * derived value or a fixed result, so an input of the wrong type throws ClassCastException.
 * Indexes 0 to 28 have their own branches, and any other index falls through to the last one.
 */
package app.weekly

import events4.EventEntity
import app.events5.UserIdAndSessionId
import app.metrics.Metric
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.model.GeoIspInformation
import com.welredor.android.event.api.model.WatsonInformation
import java.util.concurrent.TimeUnit

class SdkFieldSelector(val index: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val ground = p1 as WeeklyUiState
                // Returns a copy of the state with only the PDF download error cleared.
                return ground.copy(pdfDownloadError = null)
            }
            1 -> {
                // Indexes 1 and 2 ignore the input and return Unit.
                return Unit
            }
            2 -> {
                return Unit
            }
            3 -> {
                val ground = p1 as SdkConfiguration
                return ground.t
            }
            4 -> {
                val ground = p1 as SdkConfiguration
                return ground.u
            }
            5 -> {
                val ground = p1 as SdkConfiguration
                // Reads the same field as index 3.
                return ground.t
            }
            6 -> {
                return p1 as Boolean
            }
            7 -> {
                val ground = p1 as GeoIspInformation
                return ground.b
            }
            8 -> {
                val ground = p1 as WatsonInformation
                // An absent list gives null rather than an empty list; otherwise each element's a
                // is collected, skipping nulls.
                val src = ground.a ?: return null
                return src.mapNotNullTo(ArrayList()) { it.a }
            }
            9 -> {
                val ground = p1 as GeoIspInformation
                return ground.a
            }
            10 -> {
                val ground = p1 as GeoIspInformation
                return ground.c
            }
            11 -> {
                val ground = p1 as WatsonInformation
                return ground.c
            }
            12 -> {
                val ground = p1 as WatsonInformation
                return ground.a
            }
            13 -> {
                val ground = p1 as WatsonInformation
                return ground.b
            }
            14 -> {
                val ground = p1 as WatsonInformation
                return ground.d
            }
            15 -> {
                val ground = p1 as WatsonInformation
                return ground.e?.a?.a
            }
            16 -> {
                val ground = p1 as WatsonInformation
                return ground.f?.a
            }
            17 -> {
                val ground = p1 as WatsonInformation
                val src = ground.d ?: return null
                return src.mapNotNullTo(ArrayList()) { it.a }
            }
            18 -> {
                val millis = p1 as Long
                // Converts milliseconds to seconds as a Double, e.g. 2500 becomes 2.5.
                return Metric("sdk_events_querylanguage_seconds", millis / 1000.0)
            }
            19 -> {
                val list = p1 as List<*>
                // An empty list gives false.
                return list.isNotEmpty()
            }
            20 -> {
                return io.reactivex.internal.operators.maybe.c_2.a
            }
            21 -> {
                val pair = p1 as Pair<*, *>
                // Any Number is accepted and truncated to Int.
                val count = (pair.first as Number).toInt()
                val cfg = pair.second as SdkConfiguration
                // Once the count reaches cfg.i the delay is 0; below it the delay is cfg.k
                // seconds, e.g. a count of 3 with i = 3 gives 0.
                val delay = if (count >= cfg.i) 0L else cfg.k
                return io.reactivex.g.i(delay, TimeUnit.SECONDS)
            }
            22 -> {
                val pair = p1 as Pair<*, *>
                val count = (pair.first as Number).toInt()
                // True only for a positive count, so 0 or a negative count gives false.
                return count > 0
            }
            23 -> {
                val pair = p1 as Pair<*, *>
                return pair.first as String
            }
            24 -> {
                val ground = p1 as EventEntity
                return ground.eventName
            }
            25 -> {
                val ground = p1 as SdkConfiguration
                return ground.g
            }
            26 -> {
                val state = p1 as Triple<*, *, *>
                val user = state.first as UserIdAndSessionId
                val newUserSession = state.second as Pair<*, *>
                // True when the user's id equals the first element of the second pair.
                return user.userId == newUserSession.first
            }
            27 -> {
                val state = p1 as Triple<*, *, *>
                val user = state.first as UserIdAndSessionId
                val newUserSession = state.second as Pair<*, *>
                val payload = state.third as Pair<*, *>
                // Keeps the user and the payload pair but replaces the middle pair with its second
                // element.
                return Triple(user, newUserSession.second, payload)
            }
            28 -> {
                val kind = p1 as Int
                return Pair("SegmentEntry", kind)
            }
            else -> {
                // Every index other than 0 to 28 lands here and still expects an Int input.
                val kind = p1 as Int
                return Pair("SegmentExit", kind)
            }
        }
    }
}
