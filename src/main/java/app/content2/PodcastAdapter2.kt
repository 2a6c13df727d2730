/*
 * Converts a PodcastWrapper to and from JSON. Its only field, podcast, is a nullable object read
 * and written by ShowAdapter3.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PodcastAdapter2 : Adapter<PodcastWrapper> {
    val RESPONSE_NAMES = listOf("podcast")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastWrapper {
        var podcast: PodcastData? = null
        // With no podcast key, the loop never runs and podcast stays null, rather than causing a
        // failure.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            podcast = Adapters.nullable(Adapters.obj(ShowAdapter3, false)).fromJson(reader, customScalarAdapters)
        }
        return PodcastWrapper(
            podcast = podcast,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastWrapper) {
        // The podcast key is always written, even when the value is null.
        writer.name("podcast")
        Adapters.nullable(Adapters.obj(ShowAdapter3, false))
            .toJson(writer, customScalarAdapters, value.podcast)
    }
}
