/*
 * Reads and writes Section3, whose tegId and name are both optional, so no field is required and
 * nothing here throws for an absent key.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object TegAdapter2 : Codec<Section3> {
    val responseNames: List<String> =
        listOf(
            "tegId",
            "name",
        )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Section3 {
        var tegId: String? = null
        var name: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> tegId = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                1 -> name = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // An object with neither key, such as {}, yields Section3 with tegId and name both null.
        return Section3(
            tegId = tegId,
            name = name,
        )
    }

    /**
     * Each key is written whether or not its value is null, since writer.name comes before every
     * value.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Section3) {
        writer.name("tegId")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.tegId)
        writer.name("name")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.name)
    }
}
