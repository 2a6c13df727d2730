package app.billing3

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list as apolloList
import com.apollographql.apollo.api.nullable as apolloNullable
import com.apollographql.apollo.api.obj as apolloObj
import com.apollographql.apollo.api.present as apolloPresent

/**
 * The adapters that the generated GraphQL adapters compose: Apollo's scalar adapters and its
 * nullable/list/obj/present wrappers, each handed out as a [Codec] so that callers can read and
 * write through it.
 */
object Adapters {
    @JvmField val StringAdapter: Codec<String> = codec(com.apollographql.apollo.api.StringAdapter)
    @JvmField val IntAdapter: Codec<Int> = codec(com.apollographql.apollo.api.IntAdapter)
    @JvmField val DoubleAdapter: Codec<Double> = codec(com.apollographql.apollo.api.DoubleAdapter)
    @JvmField val LongAdapter: Codec<Long> = codec(com.apollographql.apollo.api.LongAdapter)
    @JvmField val BooleanAdapter: Codec<Boolean> = codec(com.apollographql.apollo.api.BooleanAdapter)
    @JvmField val AnyAdapter: Codec<Any> = codec(com.apollographql.apollo.api.AnyAdapter)

    @JvmField val NullableStringAdapter: Codec<String?> = codec(com.apollographql.apollo.api.NullableStringAdapter)
    @JvmField val NullableIntAdapter: Codec<Int?> = codec(com.apollographql.apollo.api.NullableIntAdapter)
    @JvmField val NullableDoubleAdapter: Codec<Double?> = codec(com.apollographql.apollo.api.NullableDoubleAdapter)
    @JvmField val NullableBooleanAdapter: Codec<Boolean?> = codec(com.apollographql.apollo.api.NullableBooleanAdapter)
    @JvmField val NullableAnyAdapter: Codec<Any?> = codec(com.apollographql.apollo.api.NullableAnyAdapter)

    /** The schema's Date scalar, which the app maps to no type of its own: it is read as it comes. */
    @JvmField val DATE: Codec<Any?> = NullableAnyAdapter

    /** Lets null through as JSON null and reads JSON null as null; anything else goes to [adapter]. */
    @JvmStatic
    fun <T : Any> nullable(adapter: Adapter<T>): Codec<T?> = codec(adapter.apolloNullable())

    /** Reads and writes a JSON array whose items go through [adapter]. */
    @JvmStatic
    fun <T> list(adapter: Adapter<T>): Codec<List<T>> = codec(adapter.apolloList())

    /**
     * Reads an object through [adapter]: with [buffered], the object is first read whole, so that
     * the adapter may rewind and read its fields again (fragments read the same object twice).
     */
    @JvmStatic
    @JvmOverloads
    fun <T> obj(adapter: Adapter<T>, buffered: Boolean = false): Codec<T> = codec(adapter.apolloObj(buffered))

    /** Reads a value that is present, and writes Optional.Present's value. */
    @JvmStatic
    fun <T> present(adapter: Adapter<T>): Codec<com.apollographql.apollo.api.Optional.Present<T>> =
        codec(adapter.apolloPresent())

    @Suppress("UNCHECKED_CAST")
    private fun <T> codec(adapter: Adapter<T>): Codec<T> = adapter as? Codec<T> ?: Bridge(adapter)

    /** A Codec that reads and writes through an Apollo adapter. */
    private class Bridge<T>(private val adapter: Adapter<T>) : Codec<T> {
        override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
            adapter.fromJson(reader, customScalarAdapters)

        override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
            adapter.toJson(writer, customScalarAdapters, value)
        }
    }
}
