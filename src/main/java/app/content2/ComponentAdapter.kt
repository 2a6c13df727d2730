/*
 * Decodes and encodes LeadComponent, a typed component that may also carry an image fragment.
 * fromJson reads __typename and type, then requires __typename. Only if that typename is a
 * possible type for ImageComponent, given the current false variables and deferred fragment
 * identifiers, does it rewind and read the image fragment from the same object. toJson writes the
 * two scalars and appends the fragment's fields when one is present.
 */
package app.content2

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate
import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.schema.ComponentType
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public object ComponentAdapter : Adapter<LeadComponent> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      LeadComponent {
    var typename: String? = null
    var type: ComponentType? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // A type string that matches no known value becomes ComponentType.UNKNOWN__ instead of
        // failing.
        1 -> type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters).let { rawValue ->
          ComponentType.knownValues().firstOrNull { rawValue == it.rawValue } ?: ComponentType.UNKNOWN__ }
        else -> break@loop
      }
    }
    // Unlike type, a missing __typename raises IllegalStateException through check, because the
    // fragment decision below needs it.
    check(typename != null) {
      "__typename was not found"
    }
    // The image fragment is only read when the typename matches; the reader is rewound for it.
    val imageComponentFragment = if (possibleTypes("ImageComponent").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      ImageAdapter6.read(reader, customScalarAdapters)
    } else {
      null
    }

    return LeadComponent(
      __typename = typename,
      type = type ?: missingField(reader, "type"),
      imageComponentFragment = imageComponentFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadComponent,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    value.type.rawValue.let { writer.value(it) }
    // A null fragment writes nothing, so a non-image component produces only __typename and type.
    value.imageComponentFragment?.let { ImageAdapter6.write(writer, customScalarAdapters, it) }
  }
}
