/*
 * Turns one JSON object into TeaserImage5: __typename is taken first, then the reader is rewound
 * so ImageAdapter6 can read every field as imageComponentFragment. Writing flattens it again,
 * __typename followed by ImageAdapter6's own fields.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TeaserImageAdapter : Codec<TeaserImage5> {
  val typenameFields = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TeaserImage5 {
    var __typename: String? = null
    while(true) {
      // The loop reads __typename if present and stops on any other selectName result.
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val imageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)
    return TeaserImage5(
      __typename = __typename ?: missingField(reader, "__typename"),
      imageComponentFragment = imageComponentFragment
    )
  }

  /**
   * Writes pairs into an object the caller has already opened.
   */
  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: TeaserImage5) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
  }
}
