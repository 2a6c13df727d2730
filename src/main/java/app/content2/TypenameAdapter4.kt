package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter4 : Adapter<Any> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var type: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        reader.rewind()
        // Read regardless of the typename value, so CollectionItemWrapper always carries this
        // fragment.
        val onTeaser_feedTeaserFragment = CollectionItemAdapter3.fromJson(reader, customScalarAdapters)
        return CollectionItemWrapper(
            type = checkNotNull(type) {
                missingField(reader, "__typename")
            },
            onTeaser_feedTeaserFragment = onTeaser_feedTeaserFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        value as CollectionItemWrapper
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type)
        CollectionItemAdapter3.toJson(writer, customScalarAdapters, value.onTeaser_feedTeaserFragment)
    }
}
