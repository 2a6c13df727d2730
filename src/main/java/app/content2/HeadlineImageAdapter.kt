/*
 * Converts a Teaser to and from JSON as a headline string and an image object, both read and
 * written through TypedContentAdapter2.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object HeadlineImageAdapter : Codec<Teaser> {
  val RESPONSE_NAMES = listOf("headline", "image")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Teaser {
    var headline: String? = null
    var image: Image2? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> headline = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // The result is cast to Image2; if the adapter returns a value of another type, the cast
        // throws ClassCastException.
        1 -> image = Adapters.obj(TypedContentAdapter2, true).read(reader, customScalarAdapters) as Image2
        else -> {
          // The loop returns as soon as selectName gives anything other than 0 or 1, with no
          // rewind and no fragment read. Both fields are required, so an absent headline or image
          // throws through missingField.
          return Teaser(
            headline = headline ?: missingField(reader, "headline"),
            image = image ?: missingField(reader, "image")
          )
        }
      }
    }
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Teaser) {
    writer.name("headline")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.headline)
    writer.name("image")
    Adapters.obj(TypedContentAdapter2, true).write(writer, customScalarAdapters, value.image)
  }
}
