/*
 * Reads and writes the FindGameByUrl query's data object, whose only field findGameByUrl is
 * decoded by WrapperAdapter and may be null. A response without the field still succeeds, giving
 * FindGameByUrlData with a null findGameByUrl, because nothing checks for its absence.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindGameByUrl
import app.graphql.FindGameByUrlData
import app.json.JsonReader2
import app.json.JsonWriter2

object FindGameByUrlQueryAdapter : Codec<Any> {
    val RESPONSE_NAMES = listOf("findGameByUrl")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var findGameByUrl: FindGameByUrl? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> findGameByUrl = Adapters.nullable(Adapters.obj(WrapperAdapter, true)).read(reader, customScalarAdapters) as FindGameByUrl?
                else -> break
            }
        }

        return FindGameByUrlData(
            findGameByUrl
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
        // The Any parameter is cast to FindGameByUrlData, so passing any other type throws
        // ClassCastException.
        val _data = value as FindGameByUrlData
        writer.name("findGameByUrl")
        Adapters.nullable(Adapters.obj(WrapperAdapter, true)).write(writer, customScalarAdapters,  _data.findGameByUrl)
    }
}
