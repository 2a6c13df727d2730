/*
 * Reads a Narration3 by collecting __typename, rewinding, and parsing the same object with
 * AudioFileAdapter.read35 on every read. toJson writes the typename first, then the narration
 * fragment through AudioFileAdapter.write.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter6 : Adapter<Narration3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Narration3 {
        var type: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The value is kept as a nullable String; the only null check is checkNotNull after
            // the fragment read.
            type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // The rewind gives AudioFileAdapter.read35 the object from its first key, including
        // __typename.
        reader.rewind()
        val onNarration_narrationFragment = AudioFileAdapter.read35(reader, customScalarAdapters)
        // A missing __typename fails through missingField only after the narration fragment has
        // been parsed.
        return Narration3(
            __typename = checkNotNull(type) {
                missingField(reader, "__typename")
            },
            narrationFragment = onNarration_narrationFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Narration3) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AudioFileAdapter.write(writer, customScalarAdapters, value.narrationFragment)
    }
}
