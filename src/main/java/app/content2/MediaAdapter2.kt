package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import json.JsonReader2
import json.JsonWriter2
import util.CursorUtil

object MediaAdapter2 : Codec<AudioData> {
    val responseNames: List<String> =
        listOf(
            "url",
            "duration",
            "durationInSeconds",
        )

    /**
     * All three fields are required. Missing keys go to missingField, checked in the order url,
     * duration, durationInSeconds.
     */
    override fun read(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): AudioData {
        var url: String? = null
        var duration: String? = null
        var durationInSeconds: Int? = null
        // duration and durationInSeconds are read independently. Nothing checks that the text
        // duration matches the seconds count.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> url = Adapters.stringAdapter.read(reader, customScalarAdapters)
                1 -> duration = Adapters.stringAdapter.read(reader, customScalarAdapters)
                2 -> durationInSeconds = Adapters.intAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        return AudioData(
            url = url ?: CursorUtil.missingField(reader, "url"),
            duration = duration ?: CursorUtil.missingField(reader, "duration"),
            durationInSeconds = durationInSeconds ?: CursorUtil.missingField(reader, "durationInSeconds"),
        )
    }

    /**
     * Writes the three names in responseNames order; durationInSeconds goes through the int
     * adapter.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: AudioData) {
        writer.name("url")
        Adapters.stringAdapter.write(writer, customScalarAdapters, value.url)
        writer.name("duration")
        Adapters.stringAdapter.write(writer, customScalarAdapters, value.duration)
        writer.name("durationInSeconds")
        Adapters.intAdapter.write(writer, customScalarAdapters, value.durationInSeconds)
    }
}
