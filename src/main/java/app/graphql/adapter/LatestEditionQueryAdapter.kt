/*
 * Converts LatestEditionQueryData to and from a JSON object with one nullable field,
 * "findLatestEdition", whose contents IdTegIdAdapter reads and writes.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindLatestEdition
import app.graphql.LatestEditionQueryData
import app.json.JsonReader2
import app.json.JsonWriter2

object LatestEditionQueryAdapter : Codec<LatestEditionQueryData> {
  val RESPONSE_NAMES = listOf("findLatestEdition")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      LatestEditionQueryData {
    var findLatestEdition: FindLatestEdition? = null
    // The loop ends on the first index selectName returns outside RESPONSE_NAMES; if
    // "findLatestEdition" never matched, the result holds null instead of throwing.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> findLatestEdition = Adapters.nullable(Adapters.obj(IdTegIdAdapter, false)).read(
            reader, customScalarAdapters)
        else -> break
      }
    }
    return LatestEditionQueryData(findLatestEdition = findLatestEdition)
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LatestEditionQueryData) {
    writer.name("findLatestEdition")
    // write emits the same key that read matches, so renaming it means changing both
    // RESPONSE_NAMES and the name written above.
    Adapters.nullable(Adapters.obj(IdTegIdAdapter, false)).write(writer, customScalarAdapters,
        value.findLatestEdition)
  }
}
