package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.content2.SeriesAdapter2
import app.graphql.PodcastShowResult
import json.JsonReader2
import json.JsonWriter2
import util.CursorUtil

/**
 * Builds PodcastShowResult from __typename plus the show fragment, read in a second pass over the
 * same object.
 */
object ShowWrapperAdapter : Codec {
    val RESPONSE_NAMES = listOf("__typename")
    override fun read(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): Any {
        var _typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        // Without the rewind above, SeriesAdapter2 would start where the loop stopped instead of
        // at the object's first field.
        val podcastShowFragment = SeriesAdapter2.read(reader, customScalarAdapters)

        return PodcastShowResult(
            _typename ?: CursorUtil.missingField(reader, "__typename"),
            podcastShowFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: Any) {
        val _data = value as PodcastShowResult
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters,  _data._typename)
        // The show fragment's fields follow __typename in the same object, so read can find them
        // after its rewind.
        SeriesAdapter2.write(writer, customScalarAdapters, _data.podcastShowFragment)
    }
}
