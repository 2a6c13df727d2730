/*
 * Converts an unordered list between JSON and UnorderedListFragment, reading and writing its
 * single items field through the same nullable list adapter in both directions. fromJson and
 * toJson only delegate to readItems and writeItems.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ItemsAdapter : Adapter<UnorderedListFragment> {
  val responseNames = listOf("items")

  fun readItems(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnorderedListFragment {
    // No field is required, so an object without items, or with items set to null, yields
    // items=null.
    var items: List<Item4>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 ->
            items =
                Adapters.nullable(Adapters.list(Adapters.obj(ContentItemAdapter2, true))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UnorderedListFragment(
        items=items)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnorderedListFragment = readItems(reader, customScalarAdapters)

  fun writeItems(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnorderedListFragment,
  ) {
    // The items name is always written, even when the list is null.
    writer.name("items")
    Adapters.nullable(Adapters.list(Adapters.obj(ContentItemAdapter2, true))).toJson(writer, customScalarAdapters,
        value.items)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnorderedListFragment,
  ) = writeItems(writer, customScalarAdapters, value)
}
