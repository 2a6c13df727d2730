package app.billing3

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes a value through JSON, with the custom scalar adapters passed as context both
 * ways. It is Apollo's [Adapter] under the names the generated adapters use: fromJson and toJson
 * hand over to [read] and [write], so a Codec goes wherever Apollo takes an adapter.
 */
interface Codec<T> : Adapter<T> {

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
        read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
        write(writer, customScalarAdapters, value)
    }
}
