/*
 * Reads and writes AlertsConfigurationResponse as a JSON object whose one key, data, is delegated
 * to the AlertsConfigurationData adapter obtained from Moshi. data is required: a missing or null
 * data fails parsing. Unknown keys are skipped.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AlertsConfigurationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertsConfigurationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val alertsConfigurationDataAdapter: JsonAdapter<AlertsConfigurationData> =
      moshi.adapter(AlertsConfigurationData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): AlertsConfigurationResponse {
    var data: AlertsConfigurationData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = alertsConfigurationDataAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertsConfigurationResponse(
      data = data ?: throw JsonDataException("Required value 'data' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlertsConfigurationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    alertsConfigurationDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AlertsConfigurationResponse)"
}
