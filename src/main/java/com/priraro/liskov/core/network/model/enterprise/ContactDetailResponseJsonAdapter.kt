/*
 * Decodes and encodes ContactDetailResponse, whose one key "data" must hold a non-null contact
 * object. The nested ContactDetailDto adapter does the inner work, so a response is built only
 * once both the wrapper and the contact have parsed.
 */
package com.priraro.liskov.core.network.model.enterprise

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ContactDetailResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ContactDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val contactDetailDtoAdapter: JsonAdapter<ContactDetailDto> =
      moshi.adapter<ContactDetailDto>(ContactDetailDto::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ContactDetailResponse {
    var `data`: ContactDetailDto? = null
    reader.beginObject()
    while (reader.hasNext())  {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for data fails here, at the moment it is read, instead of reaching the
          // non-null constructor parameter.
          `data` = contactDetailDtoAdapter.fromJson(reader) ?: throw
              JsonExceptions.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent data key leaves the local null and fails only after the whole object has been
    // consumed, which keeps it distinct from the explicit-null error.
    return ContactDetailResponse(
        `data` = `data` ?: throw JsonExceptions.missingProperty("data_", "data", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: ContactDetailResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("data")
      contactDetailDtoAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ContactDetailResponse)"}
