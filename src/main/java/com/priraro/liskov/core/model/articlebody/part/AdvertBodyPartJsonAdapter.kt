/*
 * Converts AdvertBodyPart to and from a JSON object that holds only a type name. fromJson skips
 * any other name and throws if type is null. toJson writes that one field and refuses a null
 * value.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AdvertBodyPartJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdvertBodyPart>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): AdvertBodyPart {
    var arg0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> arg0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"kind":"x"} is read to its end, and then missingProperty is thrown because
    // arg0 stayed null.
    return AdvertBodyPart(
          type = arg0 ?: throw missingProperty("type", "type", reader)
          )
  }

  public override fun toJson(writer: JsonWriter, value_: AdvertBodyPart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AdvertBodyPart)"
}
