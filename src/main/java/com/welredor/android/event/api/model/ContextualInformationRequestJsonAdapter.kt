/*
 * Converts ContextualInformationRequest to and from JSON. fromJson matches url and page_properties
 * by index and skips any other key; after the object it requires url, while page_properties may
 * stay null. toJson writes url first, then page_properties, so the eventProperties field appears
 * under its wire key.
 */
package com.welredor.android.event.api.model

import analytics.events3.adapterForClass
import analytics.events3.adapterForType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as BelmetorUtils

public class ContextualInformationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContextualInformationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "page_properties")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapterForClass(String::class.java, "url", "adapter(...)")


  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapterForType(BelmetorUtils.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
          "eventProperties", "adapter(...)")


  public override fun fromJson(reader: JsonReader): ContextualInformationRequest {
    reader.beginObject()
    var url: String? = null
    var eventProperties: Map<String, Any>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // url must be a non-null string. {"url":null} throws unexpectedNull right away, while a
        // missing url is reported as missingProperty only after the object ends.
        0 -> url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
        // page_properties may be null or absent, and in either case eventProperties stays null.
        1 -> eventProperties = nullableMapOfStringAnyAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContextualInformationRequest(
      url = url ?: throw JsonExceptions.missingProperty("url", "url", reader),
      eventProperties = eventProperties
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ContextualInformationRequest?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, `value`.url)
    writer.name("page_properties")
    // A null eventProperties is still passed to the map adapter once the page_properties name has
    // been written.
    nullableMapOfStringAnyAdapter.toJson(writer, `value`.eventProperties)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ContextualInformationRequest").append(')')
  }
}
