/*
 * Converts between a JSON object with optional sessionId and url strings and a QAndA value,
 * writing them in that key order.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SessionUrlAdapter : Adapter<QAndA> {
    val RESPONSE_NAMES = listOf("sessionId", "url")

    /**
     * Neither field is required, so absent keys and JSON nulls both leave a value null. An object
     * with neither key yields a QAndA with both fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QAndA {
        var sessionId: String? = null
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> sessionId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return QAndA(
            sessionId = sessionId,
            url = url
        )
    }

    /**
     * Always writes both names and emits JSON null for a null field, so reading the output back
     * yields the same two values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QAndA) {
        writer.name("sessionId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
        writer.name("url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
