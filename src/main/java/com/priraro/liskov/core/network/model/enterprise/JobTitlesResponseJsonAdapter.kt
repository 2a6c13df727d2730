/*
 * Converts JobTitlesResponse to and from JSON, requiring a non-null "data" array of job-title
 * objects. The list adapter is obtained once per adapter instance from Moshi for the parameterized
 * type List<JobTitleDto>, and that adapter decodes and encodes each element. Unknown keys are
 * skipped on read.
 */
package com.priraro.liskov.core.network.model.enterprise

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class JobTitlesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JobTitlesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The element type must be passed as a parameterized type, since List::class.java alone would
   * lose JobTitleDto.
   */
  private val listOfJobTitleDtoAdapter: JsonAdapter<List<JobTitleDto>> =
      moshi.adapter<List<JobTitleDto>>(Types.newParameterizedType(List::class.java,
      JobTitleDto::class.java), emptySet(), "data")

  public override fun fromJson(reader: JsonReader): JobTitlesResponse {
    var `data`: List<JobTitleDto>? = null
    reader.beginObject()
    while (reader.hasNext())  {
      when (reader.selectName(options)) {
        0 -> {
          `data` = listOfJobTitleDtoAdapter.fromJson(reader) ?: throw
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
    // An empty array is accepted and yields an empty list; only a null or missing data key fails.
    return JobTitlesResponse(
        `data` = `data` ?: throw JsonExceptions.missingProperty("data_", "data", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: JobTitlesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("data")
      listOfJobTitleDtoAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JobTitlesResponse)"}
