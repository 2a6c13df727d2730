/*
 * Reads and writes a Podcast: its __typename, an optional nested show object parsed by
 * ShowAdapter2, and an episode fragment that EpisodeAdapter2 reads from the same JSON object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ShowContainerAdapter : a_2 {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "show")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var typeName: String? = null
        var show: Show2? = null
        while (true) {
            // show is optional: it stays null when absent, and only __typename is checked
            // afterwards.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> show = Adapters.nullable(Adapters.obj(ShowAdapter2, true)).fromJson(reader, customScalarAdapters) as Show2?
                else -> {
                    // Rewinds after show and __typename are taken so that EpisodeAdapter2 sees the
                    // object's fields from the start.
                    reader.rewind()
                    val fragment = EpisodeAdapter2.readEpisode(reader, customScalarAdapters)
                    if (typeName == null) {
                        missingField(reader, "__typename")
                    }
                    return Podcast(typeName, show, fragment)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        // The cast throws for anything other than a Podcast.
        val podcast = value as Podcast
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, podcast.typename)
        writer.name("show")
        // show is written through the same nullable ShowAdapter2 wrapper that fromJson reads with,
        // so the output has the shape fromJson expects.
        Adapters.nullable(Adapters.obj(ShowAdapter2, true)).toJson(writer, customScalarAdapters, podcast.show)
        val list = EpisodeAdapter2.EPISODE_FIELD_NAMES
        EpisodeAdapter2.writeEpisode(writer, customScalarAdapters, podcast.podcastEpisodeFragment)
    }
}
