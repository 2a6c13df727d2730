/*
 * Maps AdsPlayHomeSizeConfig to and from a JSON object with two required arrays. "default_sizes"
 * is decoded as a list of AdSize and "position_sizes" as a list of PositionSize. Each list has its
 * own adapter, obtained from Moshi with a parameterized List type, so the rules for each element
 * live in the AdSize and PositionSize adapters. Reading fails if either array is missing or null,
 * and unknown keys are skipped. Writing emits default_sizes and then position_sizes.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class RemoteConfig_AdsPlayHomeSizeConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.AdsPlayHomeSizeConfig>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("default_sizes", "position_sizes")

  /**
   * The two keys hold different element types, so two list adapters are kept, one per key, rather
   * than a single shared one.
   */
  private val listOfAdSizeAdapter: JsonAdapter<List<RemoteConfig.AdSize>> =
      moshi.adapter(newParameterizedType(List::class.java, RemoteConfig.AdSize::class.java),
      emptySet(), "defaultSizes")

  private val listOfPositionSizeAdapter: JsonAdapter<List<RemoteConfig.PositionSize>> =
      moshi.adapter(newParameterizedType(List::class.java, RemoteConfig.PositionSize::class.java),
      emptySet(), "positionSizes")

  public override fun fromJson(reader: JsonReader): RemoteConfig.AdsPlayHomeSizeConfig {
    var defaultSizes: List<RemoteConfig.AdSize>? = null
    var positionSizes: List<RemoteConfig.PositionSize>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either array is rejected at once with unexpectedNull. An empty array []
        // is accepted and produces an empty list.
        0 -> defaultSizes = listOfAdSizeAdapter.fromJson(reader)
            ?: throw unexpectedNull("defaultSizes", "default_sizes", reader)
        1 -> positionSizes = listOfPositionSizeAdapter.fromJson(reader)
            ?: throw unexpectedNull("positionSizes", "position_sizes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both presence checks run only after endObject. So {"default_sizes":[]} consumes the whole
    // object and then fails on position_sizes with missingProperty.
    return RemoteConfig.AdsPlayHomeSizeConfig(
        defaultSizes = defaultSizes ?: throw missingProperty("defaultSizes", "default_sizes",
        reader),
        positionSizes = positionSizes ?: throw missingProperty("positionSizes", "position_sizes",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RemoteConfig.AdsPlayHomeSizeConfig?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_sizes")
    listOfAdSizeAdapter.toJson(writer, `value`.defaultSizes)
    writer.name("position_sizes")
    listOfPositionSizeAdapter.toJson(writer, `value`.positionSizes)
    writer.endObject()
  }

  /**
   * The capacity of 56 is 21 + 34 + 1, so the builder is sized exactly for the appended text.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.AdsPlayHomeSizeConfig").append(')') }
}
