/*
 * Maps an object with a single required sourceId string to and from FallbackStoryLink1. Any field
 * other than sourceId ends the read loop.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SourceIdAdapter : Adapter<FallbackStoryLink1> {
  val RESPONSE_NAMES = listOf("sourceId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FallbackStoryLink1 {
    var sourceId: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> sourceId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing sourceId does not produce null here: missingField raises an error instead.
    return FallbackStoryLink1(
        sourceId = sourceId ?: missingField(reader, "sourceId")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FallbackStoryLink1) {
    writer.name("sourceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
  }
}
