/*
 * Converts an Overrides1 value to and from JSON. read scans the object for __typename, rewinds the
 * same reader and hands it to TeaserAdapter, which reads the fragment from the same object. write
 * emits the __typename field and then TeaserAdapter's own output, which has no field name of its
 * own.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ArticleTeaserAdapter: Codec<Overrides1> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Overrides1 {
    var typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets TeaserAdapter start at the object's first field; without it, the fragment
    // read would begin where the scan loop stopped.
    reader.rewind()

    val overridesFragment = TeaserAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename throws through missingField only after the fragment read has already
    // run.
    return Overrides1(
      __typename = typename ?: missingField(reader, "__typename"),
      overridesFragment = overridesFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Overrides1) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    TeaserAdapter.toJson(writer, customScalarAdapters, value.overridesFragment)
  }
}
