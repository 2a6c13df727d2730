/*
 * Converts Item4 to and from JSON, reading __typename here and passing the same object to the
 * annotated text fragment adapter for its own fields.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ContentItemAdapter2 : Codec<Item4> {
    val responseNames: List<String> =
        listOf(
            "__typename",
        )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Item4 {
        var typename: String? = null
        // A repeated __typename key keeps the last value; the first other name ends the loop.
        while (reader.selectName(responseNames) == 0) {
            typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        }
        // The rewind makes the fragment adapter read the object from its start instead of
        // continuing after the loop.
        reader.rewind()
        val annotatedTextFragment = TextContentAdapter.AnnotatedTextFragment.fromJson(reader, customScalarAdapters)

        return Item4(
            __typename = typename ?: missingField(reader, "__typename"),
            annotatedTextFragment = annotatedTextFragment,
        )
    }

    /**
     * Fragment fields follow __typename in the same object rather than in a nested one.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Item4) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

        TextContentAdapter.AnnotatedTextFragment.toJson(writer, customScalarAdapters, value.annotatedTextFragment)
    }
}
