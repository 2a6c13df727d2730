/*
 * Maps AdSizes to and from a JSON object with two required arrays, "interscroller" and "mpu". Each
 * element is decoded through the AdSizesData adapter, which Moshi resolves from a
 * List<AdSizesData> type. Every element is therefore held to that adapter's required width and
 * height, so a single bad element fails the whole read. Both keys must be present and non-null,
 * though an empty array is accepted. toJson writes interscroller before mpu.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class RemoteConfig_AdSizesJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.AdSizes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("interscroller", "mpu")

  /**
   * One parameterized list adapter is built once and shared by both keys, because both hold the
   * same element type.
   */
  private val listOfAdSizesDataAdapter: JsonAdapter<List<RemoteConfig.AdSizesData>> =
      moshi.adapter(newParameterizedType(List::class.java,
      RemoteConfig.AdSizesData::class.java), emptySet(), "interscroller")

  public override fun fromJson(reader: JsonReader): RemoteConfig.AdSizes {
    var interscroller: List<RemoteConfig.AdSizesData>? = null
    var mpu: List<RemoteConfig.AdSizesData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate key replaces the earlier list rather than merging with it.
        0 -> interscroller = listOfAdSizesDataAdapter.fromJson(reader)
            ?: throw unexpectedNull("interscroller", "interscroller", reader)
        1 -> mpu = listOfAdSizesDataAdapter.fromJson(reader) ?: throw unexpectedNull("mpu",
            "mpu", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"interscroller":[],"mpu":[{"width":300,"height":250}]} yields an empty
    // interscroller list and one mpu entry. Removing "mpu" from that input makes this step throw
    // missingProperty.
    return RemoteConfig.AdSizes(
        interscroller = interscroller ?: throw missingProperty("interscroller", "interscroller",
        reader),
        mpu = mpu ?: throw missingProperty("mpu", "mpu", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RemoteConfig.AdSizes?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interscroller")
    listOfAdSizesDataAdapter.toJson(writer, `value`.interscroller)
    writer.name("mpu")
    listOfAdSizesDataAdapter.toJson(writer, `value`.mpu)
    writer.endObject()
  }

  /**
   * The capacity of 42 is 21 + 20 + 1, which matches the appended text exactly.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.AdSizes").append(')') }
}
