/*
 * Converts an Audio3 to and from JSON by handling __typename itself and passing the rest of the
 * same object to AudioFileAdapter. Reading scans for __typename, rewinds, then lets read35 parse
 * the object from its start; writing emits __typename and then the fragment's fields at the same
 * level, with no nested key.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object ContentWrapperAdapter : Codec<Audio3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Audio3 {
        var typename: String? = null
        while (true) {
            // Any result other than index 0 ends the scan, so only __typename is collected here.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val narrationFragment = AudioFileAdapter.read35(reader, customScalarAdapters)
        return Audio3(
            __typename = typename ?: missingField(reader, "__typename"),
            narrationFragment = narrationFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Audio3) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

        AudioFileAdapter.fieldNames
        AudioFileAdapter.write(writer, customScalarAdapters, value.narrationFragment)
    }
}
