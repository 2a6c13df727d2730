/*
 * Reads and writes a CollectionComponentFragment, adding the StandardCollection part only when the
 * object's __typename qualifies. parse first reads the four common fields, then tests the type
 * name with possibleTypes, rewinds the reader and lets CtaItemsAdapter2 read the same object again
 * for that extra part. write emits the common fields and then, when the part is present, lets
 * CtaItemsAdapter2 add its fields to the same open object.
 */
package app.content2

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.schema.ArticleTypeEnum
import app.json.JsonWriter2

abstract class CollectionAdapter2 : Codec<CollectionComponentFragment> {
  companion object {
    val fieldNames = listOf("__typename", "id", "headline", "type")
    fun parse(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CollectionComponentFragment {
      var typename: String? = null
      var id: String? = null
      var headline: String? = null
      var type: ArticleTypeEnum? = null
      var standardCollection: OnStandardCollection2? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
          1 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
          2 -> headline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          // The raw string is read directly: nextString()!! throws if it yields null, and
          // safeValueOf turns the string into an ArticleTypeEnum.
          3 -> type = reader.nextString()!!.let { stringValue -> ArticleTypeEnum.Companion.safeValueOf(stringValue) }
          else -> {
            // __typename is checked first, and with its own exception, because the possibleTypes
            // test below needs it.
            if (typename == null) {
              throw IllegalStateException("__typename was not found")
            }
            if (possibleTypes("StandardCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
              // rewind puts the reader back at the start of this object, so the fragment adapter
              // sees every field, including those already read here.
              reader.rewind()
              standardCollection = CtaItemsAdapter2.read(reader, customScalarAdapters)
            }
            if (id == null) {
              missingField(reader, "id")
              throw NullPointerException()
            }
            if (type == null) {
              missingField(reader, "type")
              throw NullPointerException()
            }
            return CollectionComponentFragment(typename, id, headline, type!!, standardCollection)
          }
        }
      }
    }

    /** Writes the fragment's fields, and the standard collection's where the component is one. */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectionComponentFragment) {
      writer.name("__typename")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
      writer.name("headline")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.headline)
      writer.name("type")
      writer.value(value.type.rawValue)
      value.onStandardCollection?.let { CtaItemsAdapter2.write(writer, customScalarAdapters, it) }
    }
  }
}
