/*
 * Reads and writes an Image whose __typename and image component fields share one JSON object.
 * fromJson takes __typename in a first pass, rewinds, then hands the whole object to
 * ImageAdapter6; toJson writes __typename and then lets ImageAdapter6 append its fields to the
 * same object.
 */
package app.content2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageAdapter2 : Adapter<Image> {
  val fieldNames: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    val imageComponentFragment = ImageAdapter6.fromJson(reader, customScalarAdapters)

    // A missing __typename makes missingField throw rather than build an Image with no typename.
    return Image(
      __typename = __typename ?: missingField(reader, "__typename"),
      imageComponentFragment = imageComponentFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ImageAdapter6.toJson(writer, customScalarAdapters, value.imageComponentFragment)
  }
}
