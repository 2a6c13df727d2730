/*
 * Converts FindGameByUrl to and from a JSON object holding "__typename" together with the fields
 * of a game item fragment handled by ShowItemAdapter. read scans for "__typename", rewinds, then
 * has ShowItemAdapter.read consume the whole object; write emits "__typename" and then
 * ShowItemAdapter.write adds the fragment's fields after it.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.ShowItemAdapter
import app.graphql.FindGameByUrl
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object WrapperAdapter : Codec<FindGameByUrl> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      FindGameByUrl {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its beginning
    reader.rewind()
    val gameItemFragment = ShowItemAdapter.read(reader, customScalarAdapters)
    // The model field is named typename, but the JSON key read and written stays "__typename".
    return FindGameByUrl(typename = typename ?: missingField(reader, "__typename"),
        gameItemFragment = gameItemFragment)

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindGameByUrl) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)
    val fieldSets = ShowItemAdapter.fieldNames
    ShowItemAdapter.write(writer, customScalarAdapters, value.gameItemFragment)
  }
}
