/*
 * Reads a SponsorItem in two passes over one JSON object: __typename first, then, after a rewind,
 * CalloutAdapter.parse over all fields as podcastSponsorshipFragment. write mirrors this, emitting
 * __typename then CalloutAdapter's fields into the same object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object SponsorAdapter2 : Codec<SponsorItem> {
  val typenameFields = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SponsorItem {
    var __typename: String? = null
    while(true) {
      // Only index 0 is possible, since typenameFields holds just __typename; anything else ends
      // the loop.
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val podcastSponsorshipFragment = CalloutAdapter.parse(reader, customScalarAdapters)
    // Parsing the fragment comes first, so a missing __typename is raised only after it.
    return SponsorItem(
      __typename = __typename ?: missingField(reader, "__typename"),
      podcastSponsorshipFragment = podcastSponsorshipFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: SponsorItem) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    CalloutAdapter.write(writer, customScalarAdapters, value.podcastSponsorshipFragment)
  }
}
