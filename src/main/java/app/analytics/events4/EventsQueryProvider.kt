package app.analytics.events4

import android.support.v4.media.session.b_2
import app.api.Header
import com.bumptech.glide.c_2
import database.DatabaseProvider
import app.error2.CoreUtils
import flags.FeatureFlags
import io.talbelia.internal.functions.d_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.json3.JsonPairParser
import services.ServiceLocator
import app.feedback.DiagnosticsStore

/**
 * Queries SDK event counts from the database and returns them as a JSON array.
 */
class EventsQueryProvider : JsonPairParser {

    @Throws(JSONException::class)
    override fun parse(): Pair<Header, Boolean> {
        // Kotlin string literals are interned, so this locks on one shared object. Any other code
        // synchronizing on the same literal waits on this too.
        synchronized("sdk_events") {
            val eventArray = collectEventsJson()
            val header = Header("sdk_events", eventArray ?: JSONArray())
            // The Boolean is true when nothing was collected. The header then carries an empty
            // array.
            return header to (eventArray == null)
        }
    }

    companion object {
        /**
         * Queries all SDK events from the database and returns them as a JSONArray.
         *
         * @return A JSONArray of event objects with `key` and `count` fields, or null
         * if no events are available or the feature is disabled.
         * @throws JSONException if JSON construction fails
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun collectEventsJson(): JSONArray? {
            val componentHolder = ServiceLocator.getComponentHolder()
            val eventsEnabled = (ServiceLocator.getFlagsHolder().component as FeatureFlags).isEnabled("SDK_EVENTS")
            // With SDK_EVENTS off, this returns null before the database is touched.
            val holder = if (eventsEnabled) componentHolder else null
            if (holder == null) {
                return null
            }
            val store = (holder.component as DatabaseProvider).database as DiagnosticsStore?
            val counts = store?.let { database ->
                runCatching {
                    val cursor = database.queryRows("sdk_events", null, null, null)
                    cursor?.use { d_2.p(it) }
                }.onFailure { error ->
                    val message = CoreUtils.formatError(null, error)
                    c_2.g(message, 0, error)
                    b_2.t("BELMETOR-Core", message, error)
                }.getOrNull()
            }
            b_2.H(
                "BELMETOR-Core",
                "queryAllEvents $counts"
            )

            // Null covers a disabled flag, a missing store, a failed query and an empty result.
            if (counts.isNullOrEmpty()) {
                return null
            }

            val array = JSONArray()
            // Rows with zero or negative counts are skipped. If every row is skipped, this returns
            // an empty array, not null.
            counts.filter { it.count > 0 }.forEach { event ->
                val obj = JSONObject()
                obj.put("key", event.key)
                obj.put("count", event.count)
                array.put(obj)
            }
            return array
        }
    }
}
