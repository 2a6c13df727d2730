/*
 * Reads a quote as its type name plus an annotated text fragment, parsing the same JSON object
 * twice. The first pass reads only __typename. After a rewind, the fragment adapter reads the
 * whole object. On output, __typename is written first and then the fragment adapter writes its
 * fields beside it.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Handles quotes and text content
 */
object TypedFragmentAdapter5 : Adapter<Quote> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Quote {

        var typename: String? = null

        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter needs the reader back at the object's start, because the typename
        // loop has already moved forward.
        reader.rewind()
        val collectionItem = TextContentAdapter.AnnotatedTextFragment.fromJson(reader, customScalarAdapters)

        // A missing __typename fails through missingField only after the text fragment has been
        // parsed.
        return Quote(
            __typename = typename ?: missingField(reader, "__typename"),
            annotatedTextFragment = collectionItem,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Quote) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TextContentAdapter.AnnotatedTextFragment.RESPONSE_NAMES
        TextContentAdapter.AnnotatedTextFragment.toJson(writer, customScalarAdapters, value.annotatedTextFragment)
    }

    /**
     * This single name gives index 0, the only branch in the typename loop.
     */
    val TYPENAME_KEYS: List<String> = listOf("__typename")
}
