/*
 * Reads an object's __typename, then rewinds and lets ComponentItemAdapter read the whole object
 * again as the content identity fragment. Writing emits __typename and then the fragment's fields
 * into the same object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ComponentWrapperAdapter : Adapter<ContentIdentity2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentIdentity2 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    // The fragment is parsed before the typename check. An object lacking __typename is therefore
    // fully read by ComponentItemAdapter and only then fails with the value from d4_2.N.
    val contentIdentityFragment = ComponentItemAdapter.fromJson(reader, customScalarAdapters)
    return ContentIdentity2(
        typename = typename ?: throw missingField(reader, "__typename"),
        contentIdentityFragment = contentIdentityFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentIdentity2) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ComponentItemAdapter.toJson(writer, customScalarAdapters, value.contentIdentityFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
