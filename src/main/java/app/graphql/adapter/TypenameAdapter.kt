/*
 * Reads a sponsor object in two passes: a first pass over the keys captures __typename, then the
 * reader is rewound and CalloutAdapter.parse reads the same object into the fragment. Write emits
 * __typename first and lets CalloutAdapter write its fields into the same object.
 */
package app.graphql.adapter

import app.content2.CalloutAdapter
import app.graphql.Sponsor
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TypenameAdapter : Codec<Sponsor> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Sponsor {
    var `typename`: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> `typename` = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment is read from the start of the object
    reader.rewind()
    // The rewind above must come first; without it the fragment parser would start where the first
    // loop stopped instead of at the object's first key.
    val data = CalloutAdapter.parse(reader, customScalarAdapters)

    // a missing __typename throws
    return Sponsor(
      __typename = `typename` ?: missingField(reader, "__typename"),
      podcastSponsorshipFragment = data,
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Sponsor) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    CalloutAdapter.write(writer, customScalarAdapters, value.podcastSponsorshipFragment)
  }
}
