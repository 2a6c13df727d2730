/*
 * Reads and writes the FindPage query's data object, passing its single nullable findPage field to
 * PageAdapter. As with the other query wrappers here, an absent findPage field yields FindPageData
 * with null rather than an error.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindPage
import app.graphql.FindPageData
import app.json.JsonReader2
import app.json.JsonWriter2

object FindPageQueryAdapter : Codec<Any> {
    val RESPONSE_NAMES = listOf("findPage")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var findPage: FindPage? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // PageAdapter is wrapped with false here, unlike the true that PageAdapter passes
                // for ComponentAdapter, and write passes the same flag.
                0 -> findPage = Adapters.nullable(Adapters.obj(PageAdapter, false)).read(reader, customScalarAdapters) as FindPage?
                else -> break
            }
        }

        return FindPageData(
            findPage
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val _data = value as FindPageData
        writer.name("findPage")
        Adapters.nullable(Adapters.obj(PageAdapter, false)).write(writer, customScalarAdapters,  _data.findPage)
    }
}
