/*
 * Converts a text block, holding a plain string and an optional HTML variant, to TextContent and
 * back.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

@Suppress("NAME_SHADOWING", "UnusedImport")
object TextAdapter : Adapter<TextContent> {
    val FIELD_NAMES = listOf(
        "text",
        "textHtml"
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TextContent {
        var text: String? = null
        var textHtml: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // text is read with the non-null StringAdapter, while textHtml may be null.
                0 -> text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> textHtml = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only text is required and falls back to d4_2.N when absent; a missing textHtml stays
        // null.
        return TextContent(
            text = text ?: missingField(reader, "text"),
            textHtml = textHtml
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextContent) {
        writer.name("text")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)

        // textHtml is written even when null, so the output always has both keys.
        writer.name("textHtml")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.textHtml)
    }
}
