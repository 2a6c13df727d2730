/*
 * Converts an AdData, which holds a single untyped adData value, to and from JSON. It reads the
 * field named adData and writes that name followed by its value.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object AdDataAdapter : Codec<AdData> {
    val responseNames = listOf("adData")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AdData {
        var adData: Any? = null
        while (true) {
            // Index 0 reads the value and loops again, and any other result ends the loop. A
            // missing field therefore leaves adData null, with no error raised.
            when (reader.selectName(responseNames)) {
                0 -> {
                    adData = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters)
                    continue
                }
                else -> {}
            }
            break
        }
        return AdData(adData = adData)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AdData) {
        writer.name("adData")
        Adapters.NullableAnyAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.adData
        )
    }
}
