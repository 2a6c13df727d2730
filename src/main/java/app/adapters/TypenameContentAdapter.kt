/*
 * Reads a PresenterHost by taking __typename, rewinding, and letting TeaserArticleAdapter parse
 * the whole object again into overridesFragment. write emits __typename and then delegates to
 * TeaserArticleAdapter, so both end up in one object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object TypenameContentAdapter : Adapter<PresenterHost> {
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PresenterHost {
    var __typename: String? = null

    // Only index 0 continues the loop. A repeated key keeps the last value, and a missing one
    // leaves null for the check below.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.read(reader, customScalarAdapters)
    }

    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    // The fragment is read with no typename check, so every PresenterHost carries
    // overridesFragment.
    val overridesFragment = TeaserArticleAdapter.read(reader, customScalarAdapters)
    return PresenterHost(
      __typename = __typename ?: missingField(reader, "__typename"),
      overridesFragment = overridesFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PresenterHost) {
    with(writer) {
      name("__typename")
      StringAdapter.write(writer, customScalarAdapters, value.__typename)

      TeaserArticleAdapter.write(writer, customScalarAdapters, value.overridesFragment)
    }
  }

  val RESPONSE_NAMES = listOf("__typename")
}
