/*
 * Builds a TeaserImage9 from one JSON object in two passes: the loop takes __typename, then after
 * rewinding ImageAdapter6.read parses the same object into the image component fragment. toJson
 * writes __typename and then lets ImageAdapter6.write add its fields to the same open object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ElementAdapter : Adapter<TeaserImage9> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserImage9 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it too
    reader.rewind()
    val imageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)

    // A missing __typename fails through missingField, but only after ImageAdapter6 has read the
    // object.
    return TeaserImage9(
      typename = __typename ?: missingField(reader, "__typename"),
      imageComponentFragment = imageComponentFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserImage9) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ImageAdapter6.NAMES
    ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
  }
}
