/*
 * Reads and writes a Chapter as a JSON object with a required integer timestamp and a required
 * string title.
 */
package app.content2

import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object TimestampTitleAdapter : Codec<Chapter> {
    val RESPONSE_NAMES = listOf("timestamp", "title")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Chapter {
        var timestamp: Int? = null
        var title: String? = null

        while (true) {
            // Index 0 or 1 fills a field; anything else ends the loop, and a repeated name
            // overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> timestamp = Adapters.IntAdapter.read(reader, customScalarAdapters)
                1 -> title = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // For example, {"timestamp": 90, "title": "Intro"} gives Chapter(90, "Intro"), while an
        // object lacking title makes missingField throw.
        return Chapter(
            timestamp = timestamp ?: missingField(reader, "timestamp"),
            title = title ?: missingField(reader, "title"))
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Chapter) {
        writer.name("timestamp")
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.timestamp)
        writer.name("title")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.title)
    }

}
