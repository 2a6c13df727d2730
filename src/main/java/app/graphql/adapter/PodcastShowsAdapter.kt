/*
 * Converts between a JSON object with a findPodcastShows key and PodcastShowsData, decoding each
 * list entry with PodcastEpisodesAdapter. FindPodcastShow2 is imported under the alias
 * PodcastEpisodesData, and that alias is the element type used here.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindPodcastShow2 as PodcastEpisodesData
import app.graphql.PodcastShowsData
import app.json.JsonReader2
import app.json.JsonWriter2

internal object PodcastShowsAdapter : Codec<PodcastShowsData> {

    private val RESPONSE_FIELDS = listOf("findPodcastShows")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PodcastShowsData {
        var findPodcastShows: List<PodcastEpisodesData>? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // The list as a whole may be null, but its entries are not wrapped in nullable,
                // unlike the other list fields in these adapters. obj is called here with true
                // instead of false.
                0 -> findPodcastShows = Adapters.nullable(Adapters.list(Adapters.obj(PodcastEpisodesAdapter, true))).read(reader, customScalarAdapters) as List<PodcastEpisodesData>?
                else -> break@loop
            }
        }

        // An absent findPodcastShows key gives null rather than an error.
        return PodcastShowsData(findPodcastShows)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PodcastShowsData) {
        writer.name("findPodcastShows")
        // write uses the same codec chain as read, so a value round-trips through the same shape.
        Adapters.nullable(Adapters.list(Adapters.obj(PodcastEpisodesAdapter, true))).write(writer, customScalarAdapters, value.findPodcastShows)
    }
}
