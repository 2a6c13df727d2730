/*
 * Converts an Audio2 to and from a JSON object with a url string and a whole-number
 * durationInSeconds, both of which are required.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MediaSourceAdapter : Adapter<Audio2> {
    val RESPONSE_NAMES: List<String> = listOf("url", "durationInSeconds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Audio2 {
        var url: String? = null
        var durationInSeconds: Int? = null
        while (true) {
            // Names may arrive in any order, and reading ends at the first result outside the two
            // listed indices.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> durationInSeconds = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // missingField throws, so an object that lacks either field yields no Audio2;
                    // url is checked first, so when both are absent the error names url.
                    if (url == null) {
                        missingField(reader, "url")
                    }
                    if (durationInSeconds == null) {
                        missingField(reader, "durationInSeconds")
                    }
                    return Audio2(url, durationInSeconds)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Audio2) {
        val audio2 = value
        // Both fields are written in RESPONSE_NAMES order, so the output always has url before
        // durationInSeconds.
        writer.name("url")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, audio2.url)
        writer.name("durationInSeconds")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, audio2.durationInSeconds)
    }
}
