/*
 * Converts between a JSON object holding a single edges array and a SearchEditionsResult, decoding
 * each entry with NodeWrapperAdapter. Entries may be null, but the edges key itself must be
 * present.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.NodeWrapper
import app.graphql.SearchEditionsResult
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object EdgeListAdapter : Codec<SearchEditionsResult> {

    private val RESPONSE_FIELDS = listOf("edges")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchEditionsResult {
        var edges: List<NodeWrapper?>? = null
        // The labelled break leaves the while loop rather than the when. Any selectName result
        // other than 0 ends reading.
        loop@while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> edges = Adapters.list(Adapters.nullable(Adapters.obj(NodeWrapperAdapter, false))).read(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // An absent edges key makes missingField throw, while an empty array gives an empty list.
        return SearchEditionsResult(
                edges ?: missingField(reader, "edges")
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchEditionsResult) {
        writer.name("edges")
        Adapters.list(Adapters.nullable(Adapters.obj(NodeWrapperAdapter, false))).write(writer, customScalarAdapters, value.edges)
    }
}
