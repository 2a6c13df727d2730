/*
 * Converts between AdSizesData and a JSON object with integer "width" and "height" keys, both of
 * which are required. A single int adapter serves both keys. Reading fails if either key is absent
 * or null, and any extra keys are skipped. Writing always emits both keys, width first and then
 * height.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class RemoteConfig_AdSizesDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.AdSizesData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "width")

  public override fun fromJson(reader: JsonReader): RemoteConfig.AdSizesData {
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null is rejected at the key itself through unexpectedNull. So {"width":null} fails
        // here, with both names in the message, before any missing-key check runs.
        0 -> width = intAdapter.fromJson(reader)
            ?: throw unexpectedNull("width", "width", reader)
        1 -> height = intAdapter.fromJson(reader)
            ?: throw unexpectedNull("height", "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The locals start as null, so a key that never appears reaches missingProperty.
    // {"width":300,"extra":1} fails on height, while {"width":300,"height":250} gives
    // AdSizesData(300, 250).
    return RemoteConfig.AdSizesData(
        width = width ?: throw missingProperty("width", "width", reader),
        height = height ?: throw missingProperty("height", "height", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RemoteConfig.AdSizesData?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, `value`.width)
    writer.name("height")
    intAdapter.toJson(writer, `value`.height)
    writer.endObject()
  }

  /**
   * The capacity of 46 is 21 + 24 + 1, which is exactly the length of the appended text.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.AdSizesData").append(')') }
}
