/*
 * Converts a podcast show object between JSON and PodcastShowResult, reading only __typename
 * itself and leaving every other field to SeriesAdapter2. After the typename scan the reader is
 * rewound, and SeriesAdapter2.read29 parses the whole object again as the show fragment. Write
 * puts __typename first and lets SeriesAdapter2.write add the fragment's fields to the same
 * object. ShowQueryAdapter2 uses this adapter for its show field.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.SeriesAdapter2
import app.graphql.PodcastShowResult
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ShowWrapperAdapter : Codec<Any> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var _typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        val podcastShowFragment = SeriesAdapter2.read29(reader, customScalarAdapters)

        return PodcastShowResult(
            _typename ?: missingField(reader, "__typename"),
            podcastShowFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val _data = value as PodcastShowResult
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters,  _data.__typename)
        SeriesAdapter2.write(writer, customScalarAdapters, _data.podcastShowFragment)
    }
}
