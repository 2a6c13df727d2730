/*
 * Reads and writes a ParagraphComponentFragment as JSON with the fields "text" and "textJson"
 * through the companion's read and write. read stores each value by the index selectName returns
 * from FIELD_NAMES, so the list order must match the when branches: index 0 is text and index 1 is
 * textJson.
 */
package app.adapters

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutionContext
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

abstract class TextBlockAdapter: ExecutionContext<ParagraphComponentFragment> {
    companion object {
        val FIELD_NAMES = listOf("text", "textJson")

        fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ParagraphComponentFragment {
            var text: String? = null
            var textJson: Any? = null

            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    // textJson goes through NullableAnyAdapter, so it may hold any JSON value or
                    // null, and nothing checks it before construction.
                    1 -> textJson = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only text is required; when it is still null, d4_2.N is called with the reader and
            // its name.
            if (text == null) missingField(reader, "text")

            return ParagraphComponentFragment(text, textJson)
        }

        fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ParagraphComponentFragment) {
            writer.name("text")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("textJson")
            Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.textJson)
        }
    }
}
