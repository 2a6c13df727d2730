/*
 * Reads and writes Speaker2, which is the __typename key plus a fragment parsed from the same JSON
 * object. fromJson scans for __typename, rewinds the reader and hands the whole object to
 * TypedItemsAdapter.readTypedItems. toJson writes __typename and then lets writeTypedItems add the
 * fragment's fields to the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public object CollectionAdapter : Adapter<Speaker2> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Speaker2 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewinding lets the fragment reader see the object's keys again from the start, including
    // __typename, which the loop above already consumed.
    reader.rewind()
    val speakerComponentFragment = TypedItemsAdapter.readTypedItems(reader, customScalarAdapters)

    // The __typename check runs only after the fragment has been read.
    return Speaker2(
      __typename = typename ?: missingField(reader, "__typename"),
      speakerComponentFragment = speakerComponentFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Speaker2,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TypedItemsAdapter.writeTypedItems(writer, customScalarAdapters, value.speakerComponentFragment)
  }
}
