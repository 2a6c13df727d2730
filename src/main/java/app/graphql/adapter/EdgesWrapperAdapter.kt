/*
 * Converts between a JSON object with one edges array and an Episodes2 value, delegating each
 * entry, which may be null, to NodeWrapperAdapter2. read and write build the same
 * list-of-nullable-object codec, so a change to one must be mirrored in the other.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.Episodes2
import app.graphql.NodeWrapperData
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object EdgesWrapperAdapter : Codec<Episodes2> {

    private val RESPONSE_FIELDS = listOf("edges")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Episodes2 {
        var edges: List<NodeWrapperData?>? = null

        // Stops at the first selectName result other than 0. If the edges key is repeated, the
        // last array read is kept.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> edges = Adapters.list(Adapters.nullable(
                    Adapters.obj(NodeWrapperAdapter2, false)
                )).read(reader, customScalarAdapters)

                else -> break
            }
        }

        // edges is required, so missingField throws if no edges key was read.
        return Episodes2(
            edges ?: missingField(reader, "edges")
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Episodes2) {
        writer.name("edges")
        Adapters.list(Adapters.nullable(
            Adapters.obj(NodeWrapperAdapter2, false)
        )).write(writer, customScalarAdapters, value.edges)
    }
}
