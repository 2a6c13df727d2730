package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import gz.JsonReader2
import gz.JsonWriter2
import vi.missingField

object FragmentNodeAdapter : Codec<Video2> {
    val responseNames = listOf("__typename")

    /**
     * Only __typename is taken here. Any other name stops the loop, and VideoAdapter then reads
     * the same object again from its start.
     */
    override fun read43(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): Video2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = Adapters.StringAdapter.read43(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val videoFragment = VideoAdapter.read37(reader, customScalarAdapters)
        // A missing __typename goes through missingField rather than getting a default.
        return Video2(
            typename = typename ?: reader.missingField(name = "__typename"),
            videoFragment = videoFragment
        )
    }

    /**
     * Video fragment fields follow __typename inside this object rather than under their own key.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: Video2) {
        writer.name("__typename")
        Adapters.StringAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.typename
        )
        VideoAdapter.fieldNames
        VideoAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.videoFragment
        )
    }
}
