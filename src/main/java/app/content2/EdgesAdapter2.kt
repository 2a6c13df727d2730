/*
 * Converts an Articles value to and from JSON through the Apollo adapter API. Its single edges
 * field is a list of nullable objects, each read and written by NodeAdapter3.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object EdgesAdapter2 : Adapter<Articles> {
    val RESPONSE_NAMES = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Articles {
        var edges: List<Edges?>? = null
        // The loop runs while selectName returns 0, the index of edges, and stops on any other
        // result; a repeated edges key replaces the earlier list.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            edges = Adapters.list(Adapters.nullable(Adapters.obj(NodeAdapter3, false))).fromJson(reader, customScalarAdapters)
        }
        // When no edges key was read, checkNotNull throws with the message built by missingField.
        return Articles(
            edges = checkNotNull(edges) {
                missingField(reader, "edges")
            },
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Articles) {
        writer.name("edges")
        Adapters.list(Adapters.nullable(Adapters.obj(NodeAdapter3, false)))
            .toJson(writer, customScalarAdapters, value.edges)
    }
}
