/*
 * Maps an OnLatestEditionCollection to a JSON object with a required cta object and a required
 * items array. Both nested values go through buffered object adapters, so the nested adapters can
 * rewind to read fragment fields.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object CtaItemsAdapter : Adapter<OnLatestEditionCollection> {
  val fieldNames: List<String> = listOf(
    "cta",
    "items",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLatestEditionCollection {
    var cta: CtaHolder2? = null
    var items: List<CollectionItemWrapper>? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) buffers the cta object so CtaWrapperAltAdapter can reread it from the start.
        0 -> cta = CtaWrapperAltAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // Each array element is buffered separately and read by TypenameAdapter4; an empty array
        // gives an empty list, which is non-null and so passes the missingField check.
        1 -> items = TypenameAdapter4.obj(true).list().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return OnLatestEditionCollection(
      cta = cta ?: missingField(reader, "cta"),
      items = items ?: missingField(reader, "items"),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnLatestEditionCollection) {
    writer.name("cta")
    CtaWrapperAltAdapter.obj(true).toJson(writer, customScalarAdapters, value.cta)

    writer.name("items")
    TypenameAdapter4.obj(true).list().toJson(writer, customScalarAdapters, value.items)
  }
}
