/*
 * Converts between a JSON object with the keys text and textJson and a Caption2 value, reading and
 * writing the two fields in that key order.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object AnnotatedTextAdapter : Adapter<Caption2> {
    val RESPONSE_NAMES = listOf("text", "textJson")

    /**
     * Collects fields in any order until selectName gives a result other than 0 or 1, and a
     * repeated key overwrites the earlier value. textJson stays null when it is absent or JSON
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Caption2 {
        var text: String? = null
        var textJson: Any? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> textJson = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only text is required: if it never appeared, missingField is reached instead of a normal
        // return.
        return Caption2(
            text = text ?: missingField(reader, "text"),
            textJson = textJson
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Caption2) {
        writer.name("text")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("textJson")
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.textJson)
    }
}
