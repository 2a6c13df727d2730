/*
 * Describes a non-fatal error to be ignored, as four nullable fields converted to and from a JSON
 * object keyed en, em_regex, app_versions and gs. toJson writes the fields. fromJson reads them
 * back and clears all four when the input is null or fails to parse, so old values never survive a
 * failed read. Equality and hashing use the same four fields.
 */
package app.log

import android.support.v4.media.session.b_2
import app.serialization.JsonConvertible
import app.transition.HashUtils
import org.json.JSONArray
import org.json.JSONObject

class IgnoredNonFatal : JsonConvertible {
    var en: String? = null

    var emRegex: String? = null

    var appVersions: List<String>? = null

    var gs: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IgnoredNonFatal) return false

        if (en != other.en) return false
        if (emRegex != other.emRegex) return false
        if (appVersions != other.appVersions) return false
        if (gs != other.gs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = en?.hashCode() ?: 0
        result = 31 * result + (emRegex?.hashCode() ?: 0)
        result = 31 * result + (appVersions?.hashCode() ?: 0)
        result = 31 * result + (gs?.hashCode() ?: 0)
        return result
    }

    /**
     * On any exception this returns the exception message, or "unknown error", instead of JSON, so
     * callers get a string either way.
     */
    override fun toJson(): String = try {
        val jsonObject = JSONObject().apply {
            put("en", en)
            put("em_regex", emRegex)
            // A null list is written as an empty array, so reading the output back yields an empty
            // list rather than null.
            put("app_versions", appVersions?.let { JSONArray(it) } ?: JSONArray())
            put("gs", gs)
        }
        jsonObject.toString()
    } catch (e: Exception) {
        b_2.s("BELMETOR-Core", "something went wrong while parsing ignored nonFatal json object")
        e.message ?: "unknown error"
    }

    override fun fromJson(s: String?) {
        if (s != null) {
            try {
                val jsonObject = JSONObject(s)
                // A missing key falls back to null instead of an empty string.
                en = jsonObject.optString("en", null)
                emRegex = jsonObject.optString("em_regex", null)
                gs = jsonObject.optString("gs", null)
                val versions = jsonObject.optJSONArray("app_versions")
                val list =
                    versions?.let { array ->
                        ArrayList<String>(array.length()).apply {
                            for (i in 0 until array.length()) {
                                add(array.getString(i))
                            }
                        }
                    }
                // When app_versions is absent or not an array, the list becomes empty, so after
                // fromJson appVersions is never null.
                appVersions = list ?: listOf()
            } catch (e: Exception) {
                // Every field is reset here, so a read that fails partway leaves none of the
                // values it parsed before the error.
                en = null
                emRegex = null
                gs = null
                appVersions = listOf()
                HashUtils.logError(
                    e,
                    StringBuilder("something went wrong while parsing ignored nonFatal from json object"),
                    "BELMETOR-Core",
                )
            }
        } else {
            // A null input clears the fields the same way a failed parse does, but logs nothing.
            en = null
            emRegex = null
            gs = null
            appVersions = listOf()
        }
    }

    override fun toString(): String =
        "IgnoredNonFatal(en=$en, emRegex=$emRegex, appVersions=$appVersions, gs=$gs)"
}
