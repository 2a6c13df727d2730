/*
 * Converts an Articles2 page made of a required list of possibly null edges, decoded by
 * EdgeAdapter, and an optional pageInfo, decoded by PageInfoAdapter. read collects both by name
 * and builds the result once selectName gives another index. write emits edges and then pageInfo.
 */
package app.graphql.adapter

import app.graphql.Articles2
import app.graphql.Edge2
import app.graphql.PageInfo2
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object ConnectionAdapter : Codec<Articles2> {
    val RESPONSE_NAMES = listOf("edges", "pageInfo")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters) : Articles2 {
        var edges: List<Edge2?>? = null
        var pageInfo: PageInfo2? = null

        while (true) {
            // Any index other than 0 or 1 ends the read. By then edges must have been seen,
            // because missingField throws when it is null, while pageInfo may stay null. The edges
            // are copied into a new ArrayList before they are stored.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element may be null, but the list itself is not wrapped in nullable.
                0 -> edges = Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter, false))).read(reader, customScalarAdapters)
                1 -> pageInfo = Adapters.nullable(Adapters.obj(PageInfoAdapter, false)).read(reader, customScalarAdapters)
                else -> return Articles2(
                    edges = ArrayList(edges ?: missingField(reader, "edges")),
                    pageInfo = pageInfo,
                )
            }
        }
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Articles2) {
        writer.name("edges")
        // The cast presents value.edges as List<Edge2?> so that it matches the adapter chain used
        // in read.
        @Suppress("UNCHECKED_CAST")
        Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter, false))).write(writer, customScalarAdapters, value.edges as List<Edge2?>)
        writer.name("pageInfo")
        Adapters.nullable(Adapters.obj(PageInfoAdapter, false)).write(writer, customScalarAdapters, value.pageInfo)
    }
}
