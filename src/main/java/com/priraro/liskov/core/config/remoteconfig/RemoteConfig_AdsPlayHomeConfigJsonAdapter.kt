/*
 * Maps AdsPlayHomeConfig to and from a JSON object of three required integers whose keys differ
 * from the property names: "interval" fills adInterval, "first_ad_position" fills firstAdPosition
 * and "max_ads" fills maxAds. The index that selectName returns chooses the field, so the order of
 * names in options must match the when branches. Every field must be present and non-null. toJson
 * writes the fields back under the same JSON names and in that same fixed order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class RemoteConfig_AdsPlayHomeConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.AdsPlayHomeConfig>() {
  /**
   * Indices 0, 1 and 2 here correspond to the branches in fromJson, so inserting a name shifts
   * every later index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("interval", "first_ad_position", "max_ads")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "adInterval")

  public override fun fromJson(reader: JsonReader): RemoteConfig.AdsPlayHomeConfig {
    var adInterval: Int? = null
    var firstAdPosition: Int? = null
    var maxAds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors quote both the property name and the JSON name. For example, {"interval":null}
        // fails and names both adInterval and interval.
        0 -> adInterval = intAdapter.fromJson(reader)
            ?: throw unexpectedNull("adInterval", "interval", reader)
        1 -> firstAdPosition = intAdapter.fromJson(reader)
            ?: throw unexpectedNull("firstAdPosition", "first_ad_position", reader)
        2 -> maxAds = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxAds", "max_ads",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"interval":5,"first_ad_position":2,"max_ads":3} gives adInterval 5,
    // firstAdPosition 2 and maxAds 3. If max_ads is omitted, missingProperty is thrown only after
    // the whole object has been consumed.
    return RemoteConfig.AdsPlayHomeConfig(
        adInterval = adInterval ?: throw missingProperty("adInterval", "interval", reader),
        firstAdPosition = firstAdPosition ?: throw missingProperty("firstAdPosition",
            "first_ad_position", reader),
        maxAds = maxAds ?: throw missingProperty("maxAds", "max_ads", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RemoteConfig.AdsPlayHomeConfig?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interval")
    intAdapter.toJson(writer, `value`.adInterval)
    writer.name("first_ad_position")
    intAdapter.toJson(writer, `value`.firstAdPosition)
    writer.name("max_ads")
    intAdapter.toJson(writer, `value`.maxAds)
    writer.endObject()
  }

  /**
   * The capacity of 52 is 21 + 30 + 1, which is exactly the appended length.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.AdsPlayHomeConfig").append(')') }
}
