/*
 * Converts a Featured entry with three optional fields: text as a plain string, image through
 * ImageAdapter and url through LinkAdapter2. Both nested objects are read and written unbuffered
 * and nullable.
 */
package app.graphql.adapter

import app.graphql.Featured
import app.graphql.Image
import app.graphql.UrlRef
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LinkAdapter3 : Adapter<Featured> {
  val RESPONSE_FIELDS = listOf("text", "image", "url")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Featured {
    var text: String? = null
    var image: Image? = null
    var url: UrlRef? = null
    // Keys may come in any order. The loop stops at the first selectName result outside 0 to 2,
    // and any field not matched stays null.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 ->
            image = ImageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        2 -> url = LinkAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing is required, so an object with none of the keys gives a Featured with all three
    // values null.
    return Featured(
        text = text,
        image = image,
        url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Featured
  ) {
    // All three keys are written, with JSON null for absent values, in the same order as
    // RESPONSE_FIELDS.
    writer.name("text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("image")
    ImageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
    writer.name("url")
    LinkAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.url)
  }
}
