/*
 * Decodes and encodes an AiSummary from a __typename, a component type and, for objects whose type
 * name matches UnorderedListComponent, an unordered-list fragment that ItemsAdapter reads from the
 * same object after a rewind. write emits the two fields and then, when the fragment is present,
 * ItemsAdapter's fields into the same open object.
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

object ComponentAdapter2 : Codec<AiSummary> {
  val fieldNames = listOf("__typename", "type")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AiSummary {
    var typename: String? = null
    var type: ComponentType? = null
    var unorderedListComponentFragment: UnorderedListFragment? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // The type string goes through the non-null StringAdapter, and internalSafeValueOf turns
        // it into a ComponentType.
        1 -> type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters).let { stringValue -> ComponentType.Companion.internalSafeValueOf(stringValue) }
        else -> {
          if (typename == null) {
            throw IllegalStateException("__typename was not found")
          }
          if (possibleTypes("UnorderedListComponent").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            unorderedListComponentFragment = ItemsAdapter.readItems(reader, customScalarAdapters)
          }
          // The fragment is read above, before this check, so an object without a type still has
          // its fragment read before failing here.
          if (type == null) {
            missingField(reader, "type")
            throw NullPointerException()
          }
          return AiSummary(typename, type!!, unorderedListComponentFragment)
        }
      }
    }
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AiSummary) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)
    writer.name("type")
    writer.value(value.type.rawValue)
    value.unorderedListComponentFragment?.let { ItemsAdapter.writeItems(writer, customScalarAdapters, value=it) }
  }
}
