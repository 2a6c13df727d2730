/*
 * Reads and writes an InterestResponse as a JSON object with three required keys, data, meta and
 * links. Each key's value goes to a nested adapter taken from the Moshi instance at construction.
 * fromJson walks the object once, matching names by their index in options, and builds the result
 * only after endObject, so the keys may come in any order. toJson writes them in the fixed order
 * data, meta, links.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class InterestResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InterestResponse>() {
  /**
   * The order here fixes the indexes 0, 1 and 2 that selectName returns and that the when branches
   * match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta", "links")

  private val interestDataAdapter: JsonAdapter<InterestData> = moshi.adapter(InterestData::class.java,
      emptySet(), "data")

  private val interestMetaAdapter: JsonAdapter<InterestMeta> = moshi.adapter(InterestMeta::class.java,
      emptySet(), "meta")

  private val interestLinksAdapter: JsonAdapter<InterestLinks> =
      moshi.adapter(InterestLinks::class.java, emptySet(), "links")

  public override fun fromJson(reader: JsonReader): InterestResponse? {
    var data: InterestData? = null
    var meta: InterestMeta? = null
    var links: InterestLinks? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any of the three keys throws at once, while a key that never
      // appears is reported after the loop as a missing property.
      when (reader.selectName(options)) {
        0 -> data = interestDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        1 -> meta = interestMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
            reader)
        2 -> links = interestLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
            "links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InterestResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InterestResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    interestDataAdapter.toJson(writer, value_.data)
    writer.name("meta")
    interestMetaAdapter.toJson(writer, value_.meta)
    writer.name("links")
    interestLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("InterestResponse").append(')') }
}
