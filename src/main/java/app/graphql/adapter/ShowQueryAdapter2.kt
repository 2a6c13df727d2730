/*
 * Converts a podcast episode result between JSON and PodcastEpisodeResult. Read first scans
 * __typename and the nullable show object through ShowWrapperAdapter. It then rewinds so
 * EpisodeAdapter2.readEpisode parses the same object as the episode fragment, for every typename
 * with no type condition. Write emits __typename and show, then the fragment's fields at the same
 * level.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.EpisodeAdapter2
import app.graphql.PodcastEpisodeResult
import app.graphql.PodcastShowResult
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ShowQueryAdapter2 : Codec<Any> {
    val RESPONSE_NAMES = listOf("__typename", "show")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var _typename: String? = null
        var show: PodcastShowResult? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                1 -> show = Adapters.nullable(Adapters.obj(ShowWrapperAdapter, true)).read(reader, customScalarAdapters) as PodcastShowResult?
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        // readEpisode runs after the rewind and before the missingField check, so a missing
        // __typename is reported only after the fragment has been parsed.
        val podcastEpisodeFragment = EpisodeAdapter2.readEpisode(reader, customScalarAdapters)

        return PodcastEpisodeResult(
            _typename ?: missingField(reader, "__typename"),
            show,
            podcastEpisodeFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val _data = value as PodcastEpisodeResult
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters,  _data.__typename)
        writer.name("show")
        Adapters.nullable(Adapters.obj(ShowWrapperAdapter, true)).write(writer, customScalarAdapters,  _data.show)
        EpisodeAdapter2.writeEpisode(writer, customScalarAdapters, _data.podcastEpisodeFragment)

    }
}
