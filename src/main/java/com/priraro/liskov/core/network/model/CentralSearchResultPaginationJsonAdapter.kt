/*
 * Reads and writes a CentralSearchResultPagination as a one-key JSON object, using Moshi's Int
 * adapter for the totalResults value. fromJson ignores unknown keys and fails unless totalResults
 * appears with a non-null value. toJson writes the value back under the same key.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

internal class CentralSearchResultPaginationJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<CentralSearchResultPagination>() {

    private val options = JsonReader.Options.of("totalResults")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, setOf(), "totalResults")

    override fun fromJson(reader: JsonReader): CentralSearchResultPagination {
      var totalResults: Int? = null

      reader.beginObject()

      while (reader.hasNext()) {
        // selectName gives 0 for totalResults and -1 for any other key, whose name and value are
        // both skipped.
        when (reader.selectName(options)) {
          -1 -> {

            reader.skipName()
            reader.skipValue()
          }
          // If the key appears twice, the later value overwrites the earlier one.
          0 -> totalResults = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "totalResults", "totalResults", reader)

        }
      }
      reader.endObject()

      // Reached only when the key never appeared, because an explicit null has already thrown
      // inside the loop.
      if (totalResults == null) {
        val exception = JsonExceptions.missingProperty("totalResults", "totalResults", reader)
        throw exception
      }

      return CentralSearchResultPagination(totalResults
      )
    }

    override fun toJson(writer: JsonWriter, value_: CentralSearchResultPagination?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("totalResults")
      intAdapter.toJson(writer, value_.totalResults)

      writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter")
        append('(')
        append("CentralSearchResultPagination")
        append(')')
      }
  }
