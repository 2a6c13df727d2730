/*
 * Converts ZingerData to and from JSON with three required fields: author and id as strings, and
 * quote as a nested object handled by TypedFragmentAdapter5 through Adapters.obj. If any of the
 * three is missing after the loop, missingField throws, checking in the order author, id, quote.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object QuoteAdapter : Codec<ZingerData> {
    val responseNames: List<String> =
        listOf(
            "author",
            "id",
            "quote",
        )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZingerData {
        var author: String? = null
        var id: String? = null
        var quote: Quote? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> author = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
                // The same obj wrapper with the flag set to true is used in write, so read and
                // write handle the nested quote alike.
                2 -> quote = Adapters.obj(TypedFragmentAdapter5, true).read(reader, customScalarAdapters)
                else -> break
            }
        }

        return ZingerData(
            author = author ?: missingField(reader, "author"),
            id = id ?: missingField(reader, "id"),
            quote = quote ?: missingField(reader, "quote"),
        )
    }

    /**
     * Emits fields in responseNames order; the caller opens and closes the enclosing object.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ZingerData) {
        writer.name("author")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.author)
        writer.name("id")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
        writer.name("quote")
        Adapters.obj(TypedFragmentAdapter5, true).write(writer, customScalarAdapters, value.quote)
    }
}
