/*
 * Converts a crosshead's JSON object, which carries only a text string, to and from a
 * CrossheadComponent.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

abstract class TextAdapter : Adapter<CrossheadComponent> {
    companion object {
        val RESPONSE_NAMES = listOf("text")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CrossheadComponent {
            var text: String? = null
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // text is required, so an object without it fails through missingField rather than
            // yielding an empty heading.
            return CrossheadComponent(
                    text = text ?: missingField(reader, "text"))
        }

        /**
         * Emits just the text key, matching the single name that read accepts.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CrossheadComponent) {
            writer.name("text")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)
        }
    }
}
