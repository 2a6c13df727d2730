package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CtaCollectionAdapter {
    val fieldNames: List<String> = listOf("cta", "items")

    /**
     * Both fields are required, and cta is checked first. An empty items list is accepted; only an
     * absent one throws NullPointerException.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TakeoverCollection {
        var cta: CtaItem? = null
        var items: List<Any>? = null
        // Input order does not matter. A repeated field keeps its last value, and any unlisted
        // index ends the loop.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> cta = Adapters.obj(CtaTypedAdapter, true).fromJson(reader, customScalarAdapters) as CtaItem?
                1 -> items = Adapters.list(Adapters.obj(ItemAdapter, true)).fromJson(reader, customScalarAdapters) as List<Any>?
                else -> break
            }
        }
        if (cta == null) {
            a_2.L(reader, "cta")
            throw NullPointerException()
        }
        if (items != null) {
            return TakeoverCollection(cta, items)
        }
        a_2.L(reader, "items")
        throw NullPointerException()
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TakeoverCollection) {
        writer.name("cta")
        Adapters.obj(CtaTypedAdapter, true).toJson(writer, customScalarAdapters, value.cta)
        writer.name("items")
        Adapters.list(Adapters.obj(ItemAdapter, true)).u(writer, customScalarAdapters, value.items)
    }
}
