/*
 * Converts FindHomepageResult to and from a JSON object holding "__typename" and the fields of a
 * homepage fragment handled by ComponentListAdapter. read scans for "__typename", rewinds, then
 * has ComponentListAdapter.read consume the whole object; write emits "__typename" and leaves the
 * rest to ComponentListAdapter.write.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.ComponentListAdapter
import app.graphql.FindHomepageResult
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object SectionAdapter2 : Codec<FindHomepageResult> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      FindHomepageResult {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its beginning
    reader.rewind()
    val homepageFragment = ComponentListAdapter.read(reader, customScalarAdapters)
    // If "__typename" is absent, missingField throws only after ComponentListAdapter.read has run,
    // so an error inside the fragment surfaces first.
    return FindHomepageResult(__typename = typename ?: missingField(reader, "__typename"),
        homepageFragment = homepageFragment)

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindHomepageResult) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    val fieldSets = ComponentListAdapter.fieldNames
    ComponentListAdapter.write(writer, customScalarAdapters, value.homepageFragment)
  }
}
