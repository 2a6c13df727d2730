package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import gz.JsonReader2
import gz.JsonWriter2

object AdDataAdapter : Codec<AdData> {
    val responseNames = listOf("adData")

    /**
     * adData is optional. If its name never matches, the loop ends at once and AdData holds null.
     */
    override fun read43(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): AdData {
        var adData: Any? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> {
                    adData = Adapters.NullableAnyAdapter.read43(reader, customScalarAdapters)
                    continue
                }
                else -> {}
            }
            break
        }
        return AdData(adData = adData)
    }

    /**
     * The adData name is written even when the value is null. How null is emitted is left to
     * NullableAnyAdapter.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: AdData) {
        writer.name("adData")
        Adapters.NullableAnyAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.adData
        )
    }
}
