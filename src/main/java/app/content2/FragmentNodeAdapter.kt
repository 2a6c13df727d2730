/*
 * Reads and writes Video2, a __typename paired with a video fragment that VideoAdapter reads and
 * writes from the same JSON object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object FragmentNodeAdapter : Codec<Video2> {
    val responseNames = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Video2 {
        var typename: String? = null
        while (true) {
            // The loop ends at the first result other than index 0.
            when (reader.selectName(responseNames)) {
                0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind lets VideoAdapter.read37 start from the object's first field. A missing
        // __typename reaches missingField only after the fragment is read.
        reader.rewind()
        val videoFragment = VideoAdapter.read37(reader, customScalarAdapters)
        return Video2(
            __typename = typename ?: missingField(reader, "__typename"),
            videoFragment = videoFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Video2) {
        writer.name("__typename")
        Adapters.StringAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.__typename
        )
        VideoAdapter.fieldNames
        // The fragment's fields go right after __typename, in the same object, not under a nested
        // name.
        VideoAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.videoFragment
        )
    }
}
