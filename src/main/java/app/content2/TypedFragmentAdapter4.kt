/*
 * Converts ContentIdentity3 to and from JSON. It reads the object's __typename, rewinds, and
 * passes the same object to ArticleSettingsAdapter.read for the fragment. Writing emits __typename
 * and then lets ArticleSettingsAdapter.write add the fragment's fields to that same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypedFragmentAdapter4: Adapter<ContentIdentity3> {
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentIdentity3 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object
    reader.rewind()
    // The fragment parse depends on the rewind just above. Without it, the reader would already be
    // past the object's fields. The JSON key __typename is stored in the property typename.
    val contentIdentityFragment = ArticleSettingsAdapter.read(reader, customScalarAdapters)

    return ContentIdentity3(
      typename = __typename ?: missingField(reader, "__typename"),
      contentIdentityFragment = contentIdentityFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentIdentity3) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ArticleSettingsAdapter.write(writer, customScalarAdapters, value.contentIdentityFragment)
  }
}
