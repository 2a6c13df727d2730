/*
 * Converts audio metadata to and from JSON as three required fields: a duration string, a
 * whole-number duration in seconds and a URL. fromJson collects the fields it recognises and then
 * checks that all three were present. toJson writes them in a fixed order with the non-null
 * adapters.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object VideoMetadataAdapter : Adapter<Audio7> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Audio7 {

        var duration: String? = null
        var durationInSeconds: Int? = null
        var url: String? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                // Each field uses a non-null adapter, so a JSON null here is not accepted as a
                // value.
                0 -> duration = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> durationInSeconds = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The checks run in the order duration, durationInSeconds, url, so when several fields are
        // missing the first one in that order is the one reported.
        return Audio7(
            duration = duration ?: missingField(reader, "duration"),
            durationInSeconds = durationInSeconds ?: missingField(reader, "durationInSeconds"),
            url = url ?: missingField(reader, "url"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Audio7) {
        writer.name("duration")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("durationInSeconds")
        // The seconds value is written as a JSON integer, separately from the duration string.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.durationInSeconds)
        writer.name("url")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    /**
     * The order must match the indices in fromJson: 0 is duration, 1 is durationInSeconds and 2 is
     * url.
     */
    val KEYS: List<String> = listOf("duration", "durationInSeconds", "url")
}
