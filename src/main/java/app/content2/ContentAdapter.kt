/*
 * Reads an Audio6 by taking __typename from a JSON object and then passing the same object to
 * AudioFileAdapter.read35 for the narration fragment. Writing emits __typename followed by the
 * fragment through AudioFileAdapter.write.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ContentAdapter : Adapter<Audio6> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * A missing __typename reaches missingField only after the fragment has been read, because the
     * check sits in the constructor call that follows the read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Audio6 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keep this order: the __typename loop, then reader.rewind(), then the fragment read. The
        // writer writes in matching order.
        reader.rewind()
        val narrationFragment = AudioFileAdapter.read35(reader, customScalarAdapters)
        return Audio6(
            __typename = typename ?: missingField(reader, "__typename"),
            narrationFragment = narrationFragment
        )
    }

    /**
     * Writes names and values without opening or closing an object, so the caller must bracket the
     * output with the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Audio6) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AudioFileAdapter.write(writer, customScalarAdapters, value.narrationFragment)
    }
}
