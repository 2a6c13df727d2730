/*
 * Describes a rule for a non-fatal exception, made of an exception name, a message regex, app
 * versions and a group setting. It converts to and from a JSON object with short keys. Parse
 * failures leave the object empty instead of throwing.
 */
package app.crashreport

import app.handlers2.ContentSourceFormatter
import common.BelmetorUtils
import org.json.JSONArray
import org.json.JSONObject
import serialization.JsonSerializable

class IgnoredNonFatal : JsonSerializable {
  internal var exceptionName: String? = null
  internal var exceptionMessageRegex: String? = null
  internal var appVersions: List<String>? = null
  internal var groupSetting: String? = null

  /**
   * Equal only when all four fields match, and null fields match only null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is IgnoredNonFatal) return false

    if (exceptionName != other.exceptionName) return false
    if (exceptionMessageRegex != other.exceptionMessageRegex) return false
    if (appVersions != other.appVersions) return false
    if (groupSetting != other.groupSetting) return false

    return true
  }

  /**
   * Kotlin's hashCode on a nullable value yields 0 for null, so unset fields add nothing.
   */
  override fun hashCode(): Int {
    var result = exceptionName.hashCode()
    result = 31 * result + exceptionMessageRegex.hashCode()
    result = 31 * result + appVersions.hashCode()
    result = 31 * result + groupSetting.hashCode()
    return result
  }

  /**
   * When building fails, this logs the error and returns the exception message, or "unknown
   * error", in place of JSON.
   */
  override fun toJson(): String {
    return try {
      JSONObject().apply {
        put(NAME_KEY, exceptionName)
        put(EXCEPTION_MESSAGE_REGEX_KEY, exceptionMessageRegex)
        // A null version list is written as an empty array, never omitted.
        put(APP_VERSIONS_KEY, appVersions?.run { JSONArray(appVersions) } ?: JSONArray())
        put(GROUP_SETTING_KEY, groupSetting)
      }.toString()
    } catch (e: Exception) {
      BelmetorUtils.logError(LOG_TAG, "something went wrong while parsing ignored nonFatal json object")
      e.message ?: "unknown error"
    }
  }

  /**
   * A null string resets every field. appVersions becomes an empty list rather than null, matching
   * the failure path below.
   */
  override fun fromJson(s: String?) {
    if (s == null) {
      exceptionName = null
      exceptionMessageRegex = null
      groupSetting = null
      appVersions = emptyList()
      return
    }
    try {
      JSONObject(s).run {
        // Keys that are missing from the JSON leave these fields null.
        exceptionName = optString(NAME_KEY, null)
        exceptionMessageRegex = optString(EXCEPTION_MESSAGE_REGEX_KEY, null)
        groupSetting = optString(GROUP_SETTING_KEY, null)
        // Copies each array element as a string in order, and a missing array gives an empty list.
        appVersions = optJSONArray(APP_VERSIONS_KEY)?.run {
          ArrayList<String>(length()).apply {
            (0 until length()).forEach { add(this@run.getString(it)) }
          }
        } ?: emptyList()
      }
    } catch (e: Exception) {
      // Any parse error discards whatever fields were already read, so a half-parsed object is
      // never kept.
      exceptionName = null
      exceptionMessageRegex = null
      groupSetting = null
      appVersions = emptyList()
      ContentSourceFormatter.logException(
        e,
        StringBuilder("something went wrong while parsing ignored nonFatal from json object"),
        LOG_TAG
      )
    }
  }

  /**
   * Labels match the JSON keys rather than the property names.
   */
  override fun toString(): String {
    return "IgnoredNonFatal(" +
        "en=$exceptionName, emRegex=$exceptionMessageRegex, appVersions=$appVersions, gs=$groupSetting" +
        ")"
  }

  companion object {
    /**
     * These strings are the JSON field names used by both toJson and fromJson.
     */
    private const val NAME_KEY = "en"
    private const val EXCEPTION_MESSAGE_REGEX_KEY = "em_regex"
    private const val APP_VERSIONS_KEY = "app_versions"
    private const val GROUP_SETTING_KEY = "gs"
    private const val LOG_TAG = "BELMETOR-Core"
  }
}
