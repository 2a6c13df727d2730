/*
 * Converts a JSON object with cta and items fields into a TakeoverCollection and back, handing
 * each field to a nested object adapter.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CtaCollectionAdapter {
    /**
     * Index order matters: selectName gives 0 for cta and 1 for items, and the branches in read
     * rely on those numbers.
     */
    val fieldNames: List<String> = listOf("cta", "items")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TakeoverCollection {
        var cta: CtaItem? = null
        var items: List<Item>? = null
        while (true) {
            // Fields are matched by name, so their order in the JSON does not matter; any result
            // other than 0 or 1 ends the loop.
            when (reader.selectName(fieldNames)) {
                0 -> cta = Adapters.obj(CtaTypedAdapter, true).fromJson(reader, customScalarAdapters) as CtaItem?
                1 -> items = Adapters.list(Adapters.obj(TypedItemAdapter2, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, and a missing cta is reported before items is checked.
        if (cta == null) {
            missingField(reader, "cta")
            throw NullPointerException()
        }
        if (items != null) {
            return TakeoverCollection(cta, items)
        }
        missingField(reader, "items")
        throw NullPointerException()
    }

    /**
     * Writes cta then items with the same adapters read uses, so the output has the shape read
     * expects.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TakeoverCollection) {
        writer.name("cta")
        Adapters.obj(CtaTypedAdapter, true).toJson(writer, customScalarAdapters, value.cta)
        writer.name("items")
        Adapters.list(Adapters.obj(TypedItemAdapter2, true)).toJson(writer, customScalarAdapters, value.items)
    }
}
