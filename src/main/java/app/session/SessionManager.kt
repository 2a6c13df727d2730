/*
 * The current session's attribution data (landing screen, query string, utm parameters,
 * referrer), kept in memory and in the preferences under SESSION_DATA as JSON.
 */
package app.session

import app.flow.collect.SharedPrefsHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SessionManager(val prefs: SharedPrefsHelper, moshi: Moshi) {
    val jsonAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))

    var sessionData: MutableMap<String, String> =
        prefs.getString("SESSION_DATA", null)?.let { runCatching { jsonAdapter.fromJson(it) }.getOrNull() }
            ?.toMutableMap() ?: mutableMapOf()
}
