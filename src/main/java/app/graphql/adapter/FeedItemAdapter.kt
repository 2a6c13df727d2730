/*
 * Converts a TwibAudio2. fromJson scans for __typename, rewinds, and has SeriesAdapter.fromJson
 * read the whole object into the audio fragment. toJson writes __typename and then lets
 * SeriesAdapter.toJson add the fragment's fields to the same object.
 */
package app.graphql.adapter

import app.content2.SeriesAdapter
import app.graphql.TwibAudio2
import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object FeedItemAdapter : Adapter<TwibAudio2> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : TwibAudio2 {
        var typename: String? = null

        // A repeated __typename keeps the last value, and the loop ends at the first other result.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // rewind so the fragment adapter reads the same object again
        reader.rewind()

        // This read happens after the rewind, so it starts at the beginning of the object rather
        // than after __typename.
        val espressoAudioFragment = SeriesAdapter.fromJson(reader, customScalarAdapters)

        // missingField throws if __typename was never seen.
        return TwibAudio2(
            __typename = typename ?: missingField(reader, "__typename"),
            espressoAudioFragment = espressoAudioFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TwibAudio2) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SeriesAdapter.toJson(writer, customScalarAdapters, value.espressoAudioFragment)
    }
}
