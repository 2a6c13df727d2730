/*
 * Reads and writes OnTopStoriesCollection through static companion functions. Both a cta object
 * and an items list are required. readFrom loops over the known names until a non-matching index
 * appears, then fails through missingField if either field was never seen. writeTo always emits
 * cta before items.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

@Suppress("FunctionName", "NAME_SHADOWING")
abstract class TakeoverCollectionAdapter : Adapter<OnTopStoriesCollection> {
  companion object {
    val RESPONSE_NAMES = listOf(
      "cta",
      "items",
    )

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnTopStoriesCollection {
      var cta: Cta3? = null
      var items: List<CollectionItem>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, so inner adapters that rewind can re-read it.
          0 -> cta = CtaOneAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // Each list element is read through the same buffered object adapter, giving
          // CollectionItem values.
          1 -> items = TypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnTopStoriesCollection(
        cta = cta ?: missingField(reader, "cta"),
        items = items ?: missingField(reader, "items")
      )
    }

    fun writeTo(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnTopStoriesCollection
    ) {
      writer.name("cta")
      CtaOneAdapter.obj(true).toJson(writer, customScalarAdapters, value.cta)
      writer.name("items")
      TypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
  }
}
