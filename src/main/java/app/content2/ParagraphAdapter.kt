/*
 * Converts a paragraph's JSON object to and from a ParagraphComponentFragment holding plain text
 * and an optional structured textJson value. read collects the two fields in any order and then
 * requires text; write always emits both keys, text first.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

abstract class ParagraphAdapter : Adapter<ParagraphComponentFragment> {
    companion object {
        val RESPONSE_NAMES = listOf("text", "textJson")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParagraphComponentFragment {
            var text: String? = null
            // textJson is read as an untyped value, so no particular JSON shape is enforced here,
            // and leaving the key out keeps it null.
            var textJson: Any? = null
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> textJson = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing text key fails through missingField, while a missing textJson does not.
            return ParagraphComponentFragment(
                    text = text ?: missingField(reader, "text"),
                    textJson = textJson)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParagraphComponentFragment) {
            writer.name("text")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("textJson")
            Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.textJson)
        }
    }
}
