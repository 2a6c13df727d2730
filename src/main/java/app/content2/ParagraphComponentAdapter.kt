/*
 * Converts a component whose concrete shape depends on its typename to and from Component3.
 * fromJson first reads __typename and type. It then fills the paragraph fragment and the image
 * fragment only when the typename matches each one's type condition, rewinding before each
 * fragment so that it parses the full object. toJson writes the two shared fields followed by
 * whichever fragments are non-null.
 */
package app.content2

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.schema.ComponentType

object ParagraphComponentAdapter : Adapter<Component3> {
  /**
   * Branch indexes in fromJson follow this order: 0 is __typename and 1 is type.
   */
  val RESPONSE_NAMES = listOf("__typename", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Component3 {
    var __typename: String? = null
    var type: ComponentType? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // Raw values that match no ComponentType entry fall back to UNKNOWN__, so new server
          // values do not break parsing.
          type = reader.nextString()!!.let { rawValue ->
            ComponentType.entries.find { it.rawValue == rawValue } ?: ComponentType.UNKNOWN__
          }
        }
        else -> break@loop
      }
    }
    // Each matching fragment re-reads the same object from its start
    return Component3(
        __typename = __typename ?: throw IllegalStateException("__typename was not found"),
        paragraphComponentFragment = if (possibleTypes("ParagraphComponent").evaluate(customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          ParagraphAdapter.read(reader, customScalarAdapters)
        } else null,
        imageComponentFragment = if (possibleTypes("ImageComponent").evaluate(customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          ImageAdapter6.read(reader, customScalarAdapters)
        } else null,
        type = type ?: missingField(reader, "type")
    )
  }

  /**
   * The writer must already be inside an object, because fragment fields are appended to it
   * directly.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Component3) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    writer.value(value.type.rawValue)

    value.paragraphComponentFragment?.also {
      ParagraphAdapter.write(writer, customScalarAdapters, value = it)
    }

    value.imageComponentFragment?.also {
      ImageAdapter6.write(writer, customScalarAdapters, value = it)
    }
  }
}
