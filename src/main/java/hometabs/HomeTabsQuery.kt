/*
 * The home's tabs query (it stood nowhere; its caller, the first commit's home tabs fetch in
 * app/tasks7/SuspendTaskLambda.kt, reads data.tabs.items, each item's label and its link's id, url
 * and type): the tabs of the home of one platform type. The document is written from those fields.
 */
package hometabs

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.schema.QueryType

data class HomeTabsQuery(val platformType: String) : Query<HomeTabsQuery.Data> {
    override fun name(): String = "HomeTabs"

    override fun id(): String = "HomeTabs"

    override fun document(): String =
        "query HomeTabs(\$platformType: PlatformType! = MOBILE) { tabs(platformType: \$platformType) { items { label link { id url type } } } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("platformType").value(platformType)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type2).build()

    override fun adapter(): Adapter<Data> = DataAdapter

    data class Data(val tabs: Tabs?) : Query.Data

    data class Tabs(val items: List<Item?>?)

    data class Item(val label: String?, val link: Link?)

    data class Link(val id: String?, val url: String?, val type: String?)

    /** Reads the answer's data as JSON values, then the fields that the tabs use. */
    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as? Map<*, *>
            val tabs = data?.get("tabs") as? Map<*, *>
            val items = (tabs?.get("items") as? List<*>)?.map { item ->
                (item as? Map<*, *>)?.let {
                    val link = it["link"] as? Map<*, *>
                    Item(it["label"] as? String, link?.let { Link(link["id"] as? String, link["url"] as? String, link["type"] as? String) })
                }
            }
            return Data(tabs?.let { Tabs(items) })
        }

        /** Writes the data back as it was read (the client's normalized cache writes each answer). */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("tabs" to value.tabs?.let { tabs ->
                mapOf("items" to tabs.items?.map { item ->
                    item?.let { mapOf("label" to it.label, "link" to it.link?.let { link -> mapOf("id" to link.id, "url" to link.url, "type" to link.type) }) }
                })
            }))
    }
}
