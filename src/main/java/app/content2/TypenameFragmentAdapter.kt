/*
 * Reads and writes an OverridesHolder: it collects __typename, then rewinds and hands the same
 * JSON object to TeaserAdapter for the overrides fragment. On write, both sets of fields go into a
 * single object, with __typename first.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

public object TypenameFragmentAdapter : Codec<OverridesHolder> { override fun read(reader: JsonReader2,
  customScalarAdapters: CustomScalarAdapters): OverridesHolder { var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without the rewind, TeaserAdapter would start where the typename loop stopped and would miss
    // the object's fields.
    reader.rewind()
    val _typedOverridesFragment = TeaserAdapter.fromJson(reader, customScalarAdapters)

    // The check runs after the fragment is parsed, so a missing __typename is reported only once
    // TeaserAdapter has read the object.
    val typedTypeName = __typename ?: missingField(reader, "__typename")
    return OverridesHolder(
      __typename = typedTypeName,
      overridesFragment = _typedOverridesFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OverridesHolder) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    TeaserAdapter.toJson(writer, customScalarAdapters, value.overridesFragment)
  }

  val RESPONSE_NAMES = listOf(
    "__typename"
  )
}
