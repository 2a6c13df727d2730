/*
 * Converts a QuickNav made of an optional text and an optional url object decoded by
 * SummaryLinkAdapter. Its shape matches ContentLinkAdapter, but with a different url type.
 */
package app.graphql.adapter

import app.graphql.QuickNav
import app.graphql.Url2
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TextLinkAdapter : Codec<QuickNav> {
    val RESPONSE_NAMES = listOf("text", "url")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : QuickNav {
        var text: String? = null
        var url: Url2? = null

        while (true) {
            // selectName skips names that are not listed and returns -1 at the end of the object.
            // Both fields are optional, so an object holding only url gives a QuickNav with text =
            // null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                1 -> url = Adapters.nullable(Adapters.obj(SummaryLinkAdapter, false)).read(reader, customScalarAdapters)
                else -> return QuickNav(
                    text = text,
                    url = url,
                )
            }
        }
    }

    /**
     * Both names are always written, text before url, and url uses the same nullable
     * SummaryLinkAdapter chain as in read.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuickNav) {
        writer.name("text")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.text)
        writer.name("url")
        Adapters.nullable(Adapters.obj(SummaryLinkAdapter, false)).write(writer, customScalarAdapters, value.url)
    }
}
