/*
 * Maps the data of the components query. findTwibComponents is an optional list whose items may be
 * null, and each item is a TwibComponent handled by ComponentAdapter2.
 */
package app.graphql.adapter

import app.graphql.FindTwibComponentsQuery
import app.graphql.TwibComponent
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import gz.JsonReader
import gz.JsonWriter

object FindTwibComponentsQueryAdapter : Adapter<FindTwibComponentsQuery> {
  val RESPONSE_FIELDS = listOf("findTwibComponents")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FindTwibComponentsQuery {
    var findTwibComponents: List<TwibComponent?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // obj(true) buffers each component so ComponentAdapter2 can rewind for its fragment reads.
        // The outer nullable accepts a null list, and the inner one accepts null items.
        0 ->
            findTwibComponents = ComponentAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent key leaves the list null; nothing here is required.
    return FindTwibComponentsQuery(
        findTwibComponents = findTwibComponents
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FindTwibComponentsQuery
  ) {
    writer.name("findTwibComponents")
    ComponentAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.findTwibComponents)
  }
}
