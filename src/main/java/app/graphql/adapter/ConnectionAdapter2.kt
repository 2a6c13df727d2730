/*
 * Converts between a JSON object with edges and pageInfo keys and an Articles3 value. Each edge is
 * decoded by EpisodeEdgeAdapter inside a list of nullable entries, and pageInfo is decoded by
 * PageInfoAdapter2 as an optional object. edges is required and pageInfo is not.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.Articles3
import app.graphql.SearchEditionsEdge
import app.graphql.PageInfo
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ConnectionAdapter2  : Codec<Articles3> {

    private val RESPONSE_FIELDS = listOf(
            "edges",
            "pageInfo"
    )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Articles3 {
        var edges: List<SearchEditionsEdge?>? = null
        var pageInfo: PageInfo? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // edges is read as a list whose individual entries may be null. The list itself is
                // not wrapped in nullable.
                0 -> edges = Adapters.list(Adapters.nullable(
                        Adapters.obj(EpisodeEdgeAdapter, false)
                )).read(reader, customScalarAdapters)
                1 -> pageInfo = Adapters.nullable(Adapters.obj(PageInfoAdapter2, false)).read(reader, customScalarAdapters) as PageInfo?

                else -> break
            }
        }

        // A missing edges key makes missingField throw. Otherwise its entries are copied into a
        // new ArrayList before Articles3 is built.
        return Articles3(
                ArrayList(edges ?: missingField(reader, "edges")),
                pageInfo
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Articles3) {
        writer.name("edges")
        // The map widens each element to SearchEditionsEdge? so that value.edges matches the
        // codec's element type. It builds a new list and leaves each element unchanged.
        Adapters.list(Adapters.nullable(
                Adapters.obj(EpisodeEdgeAdapter, false)
        )).write(writer, customScalarAdapters, value.edges.map { it as SearchEditionsEdge? })

        writer.name("pageInfo")
        Adapters.nullable(Adapters.obj(PageInfoAdapter2, false)).write(writer, customScalarAdapters, value.pageInfo)
    }
}
