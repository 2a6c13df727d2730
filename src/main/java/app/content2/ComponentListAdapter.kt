/*
 * Maps the object holding a components list, imported here under the alias CollectionData, to and
 * from JSON, with CollectionAdapter3 handling each entry.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import app.content2.Homepage as CollectionData

object ComponentListAdapter : Codec<CollectionData> {
  val fieldNames = listOf("components")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CollectionData {
    var components: List<Component?>? = null
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        // The list itself is required, but its entries may be null. Each non-null entry goes to
        // CollectionAdapter3 through Adapters.obj with true, the same as in write.
        0 -> components = Adapters.list(Adapters.nullable(Adapters.obj(CollectionAdapter3, true))).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // An absent components key fails via missingField, while an empty list is accepted as is.
    return CollectionData(
      components = components ?: missingField(reader, "components")
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectionData) {
    writer.name("components")
    Adapters.list(Adapters.nullable(Adapters.obj(CollectionAdapter3, true))).write(writer, customScalarAdapters, value.components)
  }
}
