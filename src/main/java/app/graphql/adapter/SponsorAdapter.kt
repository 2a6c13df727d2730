/*
 * Maps an object with an optional id and an optional sponsor between JSON and Show2. The sponsor
 * goes to TypenameAdapter, which reads __typename, rewinds and parses a fragment through
 * CalloutAdapter. Neither field is required, so missing keys never make this read throw.
 */
package app.graphql.adapter

import app.graphql.Show2
import app.graphql.Sponsor
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

internal object SponsorAdapter : Codec<Show2> {
  val RESPONSE_NAMES = listOf("id", "sponsor")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Show2 {
    var id: String? = null
    var sponsor: Sponsor? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        // TypenameAdapter calls reader.rewind(), and it is wrapped here with true as obj's second
        // argument.
        1 -> sponsor = Adapters.nullable(Adapters.obj(TypenameAdapter, true)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    return Show2(
      id = id,
      sponsor = sponsor
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Show2) {
    writer.name("id")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("sponsor")
    Adapters.nullable(Adapters.obj(TypenameAdapter, true)).write(writer, customScalarAdapters, value.sponsor)
  }

}
