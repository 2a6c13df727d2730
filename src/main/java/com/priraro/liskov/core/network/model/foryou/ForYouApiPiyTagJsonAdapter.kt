/*
 * Converts ForYouApiPiyTag to and from a JSON object holding a required segment string and a
 * required integer rank. fromJson gathers the two values into nullable locals and skips unknown
 * names, then rejects any value that is missing. toJson always writes both.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ForYouApiPiyTagJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouApiPiyTag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("segment", "rank")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "segment")

  /**
   * Rank is looked up with the primitive int type, unlike the boxed nullable integers in the other
   * adapters, matching the non-null rank property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rank")

  override fun fromJson(reader: JsonReader): ForYouApiPiyTag {
    reader.beginObject()
    var segment: String? = null
    var rank: Int? = null
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        // For both properties an explicit null throws unexpectedNull at once, while an absent name
        // is only detected after endObject, as missingProperty.
        0 -> segment = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("segment", "segment", reader)
        1 -> rank = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("rank", "rank", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ForYouApiPiyTag(
        segment = segment ?: throw missingProperty("segment", "segment", reader),
        rank = rank ?: throw missingProperty("rank", "rank", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ForYouApiPiyTag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segment")
    stringAdapter.toJson(writer, value.segment)

    writer.name("rank")
    intAdapter.toJson(writer, value.rank)

    writer.endObject()
  }

  /**
   * 37 is the exact result length: 21 for the prefix, 15 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ForYouApiPiyTag").append(')')
    }
}
