/*
 * Converts Chapter2 to and from a JSON object with two required keys: timestamp as an Int and
 * title as a String. Reading accepts the keys in either order, and writing always emits timestamp
 * first.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TimestampedTitleAdapter: Adapter<Chapter2> {
  val responseNames = listOf("timestamp", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Chapter2 {
    var timestamp: Int? = null
    var title: String? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> timestamp = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required. An object such as {"title":"Intro"} without a timestamp fails
    // through missingField rather than getting a default of zero.
    return Chapter2(
      timestamp = timestamp ?: missingField(reader, "timestamp"),
      title = title ?: missingField(reader, "title")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Chapter2) {
    writer.name("timestamp")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.timestamp)
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
