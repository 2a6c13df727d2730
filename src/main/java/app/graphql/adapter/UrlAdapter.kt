/*
 * Maps IdentityModel's single optional url string to and from JSON. read leaves url null when the
 * key is absent, and write always emits the url key through the nullable string adapter.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.IdentityModel
import app.json.JsonReader2
import app.json.JsonWriter2

object UrlAdapter : Codec<IdentityModel> {
  private val RESPONSE_NAMES = listOf("url")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): IdentityModel {
    var url: String? = null
    // Any selectName result other than 0 ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return IdentityModel(
      url = url
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: IdentityModel) {
    writer.name("url")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.url)
  }
}
