/*
 * Converts a Sponsor2 object. fromJson takes __typename in one pass, rewinds, and lets
 * CalloutAdapter.parse read the whole object again into the sponsorship fragment. toJson writes
 * __typename and then the fragment's fields.
 */
package app.graphql.adapter

import app.content2.CalloutAdapter
import app.graphql.Sponsor2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ContentNodeAdapter2 : Adapter<Sponsor2> {
  val RESPONSE_NAMES = listOf("__typename")
  /**
   * Only __typename is picked out here; the other keys in the object are left to the fragment read
   * that follows the rewind.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Sponsor2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the start of the same object
    reader.rewind()
    val podcastSponsorshipFragment = CalloutAdapter.parse(reader, customScalarAdapters)
    // __typename is checked only after the fragment parse, so an error from CalloutAdapter comes
    // before a missing-typename error.
    return Sponsor2(
        __typename = __typename ?: missingField(reader, "__typename"),
        podcastSponsorshipFragment = podcastSponsorshipFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Sponsor2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CalloutAdapter.write(writer, customScalarAdapters, value.podcastSponsorshipFragment)
  }
}
