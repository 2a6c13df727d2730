/*
 * Reads and writes ContactDetailDto as a flat JSON object of six string fields, all handled by one
 * shared nullable string adapter. Reading leaves any field whose key never appears as null, so no
 * field is required, and unknown keys are skipped. Writing emits the six keys in a fixed order
 * whether or not their values are null.
 */
package com.priraro.liskov.core.network.model.enterprise

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ContactDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContactDetailDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contactId", "firstName",
      "lastName", "email", "jobTitle", "orgName")

  /**
   * One adapter serves all six fields because they share the nullable String type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "contactId")

  public override fun fromJson(reader: JsonReader): ContactDetailDto {
    var contactId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var jobTitle: String? = null
    var orgName: String? = null
    reader.beginObject()
    // A key repeated in the input overwrites the earlier value, since each match simply reassigns
    // its local.
    while (reader.hasNext())  {
      when (reader.selectName(options)) {
        0 -> contactId = nullableStringAdapter.fromJson(reader)
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> email = nullableStringAdapter.fromJson(reader)
        4 -> jobTitle = nullableStringAdapter.fromJson(reader)
        5 -> orgName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence or null checks happen here: an empty object yields a ContactDetailDto with all
    // six fields null.
    return ContactDetailDto(
        contactId = contactId,
        firstName = firstName,
        lastName = lastName,
        email = email,
        jobTitle = jobTitle,
        orgName = orgName,
    )
  }

  public override fun toJson(writer: JsonWriter, value: ContactDetailDto?) {
    // A null DTO is rejected outright; callers that need null output must use a null-safe wrapper
    // of this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("contactId")
      nullableStringAdapter.toJson(writer, value.contactId)
      writer.name("firstName")
      nullableStringAdapter.toJson(writer, value.firstName)
      writer.name("lastName")
      nullableStringAdapter.toJson(writer, value.lastName)
      writer.name("email")
      nullableStringAdapter.toJson(writer, value.email)
      writer.name("jobTitle")
      nullableStringAdapter.toJson(writer, value.jobTitle)
      writer.name("orgName")
      nullableStringAdapter.toJson(writer, value.orgName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ContactDetailDto)"}
