package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TypenameFragmentAdapter5 : Codec<ContentIdentity2> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ContentIdentity2 {
    var typename: String? = null

    // Only __typename is collected; the first other result stops the loop and the rest is left to
    // the fragment adapter.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // Must run between the loop and the fragment read, which uses the same reader: back to the
    // object's first field, so that the fragment's fields (forceAppWebView among them) are read.
    reader.rewind()

    val contentIdentityFragment = ArticleSettingsAdapter.read(reader, customScalarAdapters)

    // A missing __typename reaches missingField only after the fragment read has
    // already run.
    return ContentIdentity2(
      __typename = typename ?: missingField(reader, "__typename"),
      contentIdentityFragment = contentIdentityFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ContentIdentity2) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same object as __typename, not under a nested name.
    ArticleSettingsAdapter.write(writer, customScalarAdapters, value.contentIdentityFragment)
  }
}
