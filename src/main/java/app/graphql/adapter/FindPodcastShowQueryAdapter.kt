/*
 * Reads and writes the FindPodcastShow query's data object, whose one nullable field,
 * findPodcastShow, is handed to ProgramAdapter. The codec is typed on FindPodcastShowData itself,
 * so read returns that type directly instead of Any.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindPodcastShow
import app.graphql.FindPodcastShowData
import app.json.JsonReader2
import app.json.JsonWriter2

object FindPodcastShowQueryAdapter : Codec<FindPodcastShowData> {
    val RESPONSE_NAMES = listOf("findPodcastShow")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindPodcastShowData {
        var findPodcastShow: FindPodcastShow? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the key never appears, findPodcastShow stays null and is passed on as such.
                0 -> findPodcastShow = Adapters.nullable(Adapters.obj(ProgramAdapter, true)).read(reader, customScalarAdapters) as FindPodcastShow?
                else -> break
            }
        }

        return FindPodcastShowData(
            findPodcastShow
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindPodcastShowData) {
        val _data = value as FindPodcastShowData
        writer.name("findPodcastShow")
        // Write always emits the findPodcastShow name, so a null value still appears under that
        // key.
        Adapters.nullable(Adapters.obj(ProgramAdapter, true)).write(writer, customScalarAdapters,  _data.findPodcastShow)
    }
}
