package app.content2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CtaItemsAdapter : Adapter<Items> {
  val fieldNames: List<String> = listOf(
    "cta",
    "items",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Items {
    var cta: Cta8? = null
    var items: List<Item>? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) buffers each object so that its adapter can rewind to read fragments.
        0 -> cta = CtaWrapperAltAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // An empty list is valid. A missing items key fails below.
        1 -> items = TypenameAdapter4.obj(true).list().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Both keys are required; if either is absent, missingField raises an error.
    return Items(
      cta = cta ?: missingField(reader, "cta"),
      items = items ?: missingField(reader, "items"),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Items) {
    writer.name("cta")
    // Uses the same buffered adapters as fromJson so the output shape matches the input.
    CtaWrapperAltAdapter.obj(true).toJson(writer, customScalarAdapters, value.cta)

    writer.name("items")
    TypenameAdapter4.obj(true).list().toJson(writer, customScalarAdapters, value.items)
  }
}
