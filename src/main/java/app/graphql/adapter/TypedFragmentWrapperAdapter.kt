/*
 * Converts an introduction object between JSON and Introduction, keeping __typename itself and
 * passing the rest to TextContentAdapter.AnnotatedTextFragment. Read scans for __typename, rewinds
 * so fromJson reads the same object as the fragment, then requires __typename via missingField.
 * Write mirrors this, emitting __typename before toJson adds the fragment fields.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.TextContentAdapter
import app.graphql.Introduction
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TypedFragmentWrapperAdapter : Codec<Introduction> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Introduction {
        var _typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        // The fragment is parsed for every typename, with no type condition checked as in
        // ComponentAdapter.
        val annotatedTextFragment = TextContentAdapter.AnnotatedTextFragment.fromJson(reader, customScalarAdapters)

        return Introduction(
            _typename ?: missingField(reader, "__typename"),
            annotatedTextFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Introduction) {
        val _data = value as Introduction
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters,  _data.__typename)
        TextContentAdapter.AnnotatedTextFragment.toJson(writer, customScalarAdapters, _data.annotatedTextFragment)

    }
}
