/*
 * Converts an Item made of an optional text string and an optional url object, with the url
 * decoded and encoded by LinkAdapter.
 */
package app.graphql.adapter

import app.graphql.Item
import app.graphql.Url1
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ContentLinkAdapter : Codec<Item> {
    /**
     * The positions in this list are the indexes that read matches in its when.
     */
    val RESPONSE_NAMES = listOf("text", "url")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Item {
        var text: String? = null
        var url: Url1? = null

        while (true) {
            // selectName skips names that are not listed and returns -1 at the end of the object,
            // which reaches the else branch. Absent fields stay null, so {"text":"Home"} yields
            // Item(text = "Home", url = null).
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                1 -> url = Adapters.nullable(Adapters.obj(LinkAdapter, false)).read(reader, customScalarAdapters)
                else -> return Item(
                    text = text,
                    url = url,
                )
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
        writer.name("text")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.text)
        writer.name("url")
        // write always emits both names, and url goes through the same nullable LinkAdapter chain
        // as in read.
        Adapters.nullable(Adapters.obj(LinkAdapter, false)).write(writer, customScalarAdapters, value.url)
    }
}
