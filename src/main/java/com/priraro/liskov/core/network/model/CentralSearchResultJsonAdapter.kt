/*
 * Converts between a JSON object with the keys searchResults and pagination and a
 * CentralSearchResult, handing the item list and the pagination object to adapters fetched from
 * the Moshi instance at construction. fromJson accepts the keys in any order and skips unknown
 * ones. It builds the result only after the object is closed and both values are present. toJson
 * writes both keys back in a fixed order.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

internal class CentralSearchResultJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<CentralSearchResult>() {

    /**
     * The order of keys here sets the indexes that selectName returns: 0 is searchResults, 1 is
     * pagination, and -1 is any other key.
     */
    private val options = JsonReader.Options.of("searchResults", "pagination")

    /**
     * Adapter for the parameterized List<CentralSearchResultItem> type; the value under the JSON
     * key searchResults fills the data property.
     */
    private val listOfCentralSearchResultItemAdapter = moshi.adapter<List<CentralSearchResultItem>>(
            Types.newParameterizedType(List::class.java, CentralSearchResultItem::class.java), setOf(), "data")

    private val centralSearchResultPaginationAdapter =
      moshi.adapter<CentralSearchResultPagination>(CentralSearchResultPagination::class.java, setOf(), "pagination")

    override fun fromJson(reader: JsonReader): CentralSearchResult {
      var data: List<CentralSearchResultItem>? = null
      var pagination: CentralSearchResultPagination? = null

      reader.beginObject()

      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {

            reader.skipName()
            reader.skipValue()
          }
          0 -> data =
              listOfCentralSearchResultItemAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull( "data_",
                  "searchResults", reader)

          1 -> pagination = centralSearchResultPaginationAdapter.fromJson(reader)
              ?: throw JsonExceptions.unexpectedNull( "pagination", "pagination", reader)

        }
      }
      reader.endObject()

      // Absence is checked only after endObject, so a missing key and an explicit null fail
      // differently. A null throws unexpectedNull at once inside the loop, while a missing key
      // throws missingProperty here, with data checked before pagination.
      if (data == null) {
        val exception = JsonExceptions.missingProperty("data_", "searchResults", reader)
        throw exception
      }
      if (pagination == null) {
        val exception = JsonExceptions.missingProperty("pagination", "pagination", reader)
        throw exception
      }

      return CentralSearchResult(data, pagination
      )
    }

    override fun toJson(writer: JsonWriter, value_: CentralSearchResult?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("searchResults")

      listOfCentralSearchResultItemAdapter.toJson(writer, value_.data)

      writer.name("pagination")

      centralSearchResultPaginationAdapter.toJson(writer, value_.pagination)

      writer.endObject()
    }

    /**
     * The capacity 41 equals the length of the returned label, 20 + 1 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("CentralSearchResult")
        append(')')
      }
  }
