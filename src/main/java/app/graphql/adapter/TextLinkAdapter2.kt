/*
 * Converts between a JSON object with text and url keys and a QuickNav2. text is a nullable
 * string, and url is an optional nested object decoded by TypedLinkAdapter.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.QuickNav2
import app.graphql.Url
import app.json.JsonReader2
import app.json.JsonWriter2

internal object TextLinkAdapter2 : Codec<QuickNav2> {

    private val RESPONSE_FIELDS = listOf("text", "url")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): QuickNav2 {
        var text: String? = null
        var url: Url? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // Both fields are optional, so there is no missingField step, and absent keys stay
                // null.
                0 -> text = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                1 -> url = Adapters.nullable(Adapters.obj(TypedLinkAdapter, false)).read(reader, customScalarAdapters) as Url?
                else -> break@loop
            }
        }

        // Fields are passed by position, text first and then url.
        return QuickNav2(text, url)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuickNav2) {
        writer.name("text")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.text)

        writer.name("url")
        // Both keys are always written, whether the values are null or not.
        Adapters.nullable(Adapters.obj(TypedLinkAdapter, false)).write(writer, customScalarAdapters, value.url)
    }
}
