/*
 * Converts BrirarixContentsResponse objects to and from JSON with Moshi, using a "data" list and
 * an optional "meta" object. Each field is handled by a child adapter taken from the Moshi
 * instance at construction, so nested types use whatever adapters that Moshi has registered.
 * Reading accepts the keys in any order and skips unknown ones. Writing always emits both keys,
 * with "data" first.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BrirarixContentsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrirarixContentsResponse>() {
  /**
   * The order here sets the selectName results: 0 means "data" and 1 means "meta", matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val listOfBrirarixContentResponseAdapter: JsonAdapter<List<BrirarixContentResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BrirarixContentResponse::class.java), emptySet(), "data")

  private val nullableBrirarixContentsMetaAdapter: JsonAdapter<BrirarixContentsMeta?> =
      moshi.adapter(BrirarixContentsMeta::class.java, emptySet(), "meta")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BrirarixContentsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): BrirarixContentsResponse {
    var data: List<BrirarixContentResponse>? = null
    var meta: BrirarixContentsMeta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for data fails here at once. A missing "data" key is only detected
        // after the loop.
        0 -> data = listOfBrirarixContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        // meta stays null whether the key is absent or its value is null.
        1 -> meta = nullableBrirarixContentsMetaAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // data is the only required property; its absence throws here with the reader's path.
    return BrirarixContentsResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            meta = meta
        )
  }

  public override fun toJson(writer: JsonWriter, value: BrirarixContentsResponse?) {
    if (value == null) {
      // Top-level nulls are refused; the adapter has to be wrapped with nullSafe() to accept them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfBrirarixContentResponseAdapter.toJson(writer, value.data)
    writer.name("meta")
    nullableBrirarixContentsMetaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }
}
