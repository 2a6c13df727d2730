/*
 * Reads a TeaserImage3 by collecting __typename, rewinding, and parsing the whole object again
 * with ImageAdapter.ImageTeaserFragment. Writing mirrors this: it writes the typename, then the
 * fragment's own fields into the same open object.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ImageTeaserWrapperAdapter : Adapter<TeaserImage3> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserImage3 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The rewind lets the fragment adapter see every field, including __typename. If __typename is
    // absent, the fragment is still parsed before missingField raises the error.
    reader.rewind()
    return TeaserImage3(
        imageTeaserFragment = ImageAdapter.ImageTeaserFragment.fromJson(reader, customScalarAdapters),
        __typename = typename ?: missingField(reader, "__typename")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserImage3) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ImageAdapter.ImageTeaserFragment.toJson(writer, customScalarAdapters, value.imageTeaserFragment)
  }
}
