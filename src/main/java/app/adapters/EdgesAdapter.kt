/*
 * Wraps a single edges list in EdgesData, reading it from JSON and writing it back.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

@Suppress("NAME_SHADOWING", "UnusedImport")
object EdgesAdapter : Adapter<EdgesData> {
    val FIELD_NAMES = listOf(
        "edges"
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): EdgesData {
        var edges: ArrayList<Edge?>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The list itself is required, but any entry may be null; non-null entries are
                // parsed by EdgeAdapter.
                0 -> edges = Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter, false))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A JSON object without edges falls back to d4_2.N rather than to an empty list.
        return EdgesData(
            edges = edges ?: missingField(reader, "edges")
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: EdgesData) {
        writer.name("edges")
        // Null entries are written back as null in place, which keeps the list's length.
        Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter, false))).toJson(writer, customScalarAdapters, value.edges)
    }
}
