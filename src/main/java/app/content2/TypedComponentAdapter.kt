/*
 * Reads and writes a Footer from a JSON object holding __typename and an enum "type", plus
 * paragraph fragment fields that are decoded only when the typename is one of the
 * ParagraphComponent possible types. Reading takes two passes over the same object, one for the
 * two named fields and one through ParagraphAdapter after a rewind, and writing emits all of them
 * into one object.
 */
package app.content2

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.ComponentType

public object TypedComponentAdapter : Codec<Footer> { override fun read(reader: JsonReader2,
  customScalarAdapters: CustomScalarAdapters): Footer { var __typename: String? = null
    var type: ComponentType? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> {
          val typedRawValue = reader.nextString()
          // A raw value that matches no entry becomes ComponentType.UNKNOWN__ rather than failing,
          // so newer server values still parse.
          type = ComponentType.entries.find { it.rawValue == typedRawValue } ?: ComponentType.UNKNOWN__
        }
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException here, before any fragment decision is
    // made.
    checkNotNull(__typename) { "__typename was not found" }
    // The paragraph fields are only present when the typename matches
    val _typedParagraphComponentFragment = if (possibleTypes("ParagraphComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // The first loop has already consumed the object, so the reader is rewound so that
      // ParagraphAdapter sees the whole object from its start.
      reader.rewind()
      ParagraphAdapter.read(reader, customScalarAdapters)
    } else {
      null
    }

    // Only type is allowed to fail as a missing field, and that happens after the optional
    // fragment has been read.
    val typedType = type ?: missingField(reader, "type")
    return Footer(
      typename = __typename,
      type = typedType,
      paragraphComponentFragment = _typedParagraphComponentFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Footer) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)
    writer.name("type")
    writer.value(value.type.rawValue)
    val _typedParagraphComponentFragment = value.paragraphComponentFragment

    // When the fragment is null, only __typename and type are written, which mirrors read skipping
    // it for other typenames.
    if (_typedParagraphComponentFragment != null) {
      ParagraphAdapter.write(writer, customScalarAdapters, _typedParagraphComponentFragment)
    }
  }

  val RESPONSE_NAMES = listOf(
    "__typename",
    "type"
  )
}
