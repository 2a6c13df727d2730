/*
 * Reads and writes SetupResponse as a JSON object whose only known key, data, is delegated to the
 * SetupData adapter obtained from Moshi. Nothing here is required: if the key is missing, data
 * stays null and the response is still built. Unknown keys are skipped, and toJson always writes
 * the data key.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SetupResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetupResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableSetupDataAdapter: JsonAdapter<SetupData?> = moshi.adapter(SetupData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SetupResponse {
    var data: SetupData? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        // If data appears more than once, the last occurrence replaces the earlier result.
        0 -> data = nullableSetupDataAdapter.fromJson(reader)
        -1 -> {
          // Both the name and the value of an unrecognised key are consumed, which keeps the loop
          // aligned with the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetupResponse(
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableSetupDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 35 is the length of the name string passed alongside it.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(SetupResponse)"
}
