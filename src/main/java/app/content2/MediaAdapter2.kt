/*
 * Reads and writes AudioData; url, duration and durationInSeconds are all required, and the
 * absence of any one throws through missingField. The duration is carried twice: as a string and
 * as an integer count of seconds, each handled by its own adapter.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object MediaAdapter2 : Codec<AudioData> {
    val responseNames: List<String> =
        listOf(
            "url",
            "duration",
            "durationInSeconds",
        )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AudioData {
        var url: String? = null
        var duration: String? = null
        var durationInSeconds: Int? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> url = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> duration = Adapters.StringAdapter.read(reader, customScalarAdapters)
                // durationInSeconds is read with IntAdapter, unlike the two string fields; for
                // example {"url":"u","duration":"3:05","durationInSeconds":185} fills all three.
                2 -> durationInSeconds = Adapters.IntAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are checked in order, so when several fields are missing the error names url
        // first.
        return AudioData(
            url = url ?: missingField(reader, "url"),
            duration = duration ?: missingField(reader, "duration"),
            durationInSeconds = durationInSeconds ?: missingField(reader, "durationInSeconds"),
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudioData) {
        writer.name("url")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.url)
        writer.name("duration")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.duration)
        writer.name("durationInSeconds")
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.durationInSeconds)
    }
}
