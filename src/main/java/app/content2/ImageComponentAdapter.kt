package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ImageComponentAdapter : Adapter<Any> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var type: String? = null
        var onImageComponent_urlFragment: UrlFragment? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        // A missing typename fails with this message, not the vi.a_2.L message the other adapters
        // use.
        check(type != null) {
            "__typename was not found"
        }
        // The fragment is read only when the typename matches ImageComponent
        if (xw.p.F(xw.p.U("ImageComponent"), customScalarAdapters.a, type, customScalarAdapters.b)) {
            reader.rewind()
            onImageComponent_urlFragment = UrlFragmentAdapter.fromJson(reader, customScalarAdapters)
        }
        // For any other typename the fragment stays null and type is returned unchanged.
        return LeadImageComponent(
            type = type,
            onImageComponent_urlFragment = onImageComponent_urlFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        value as LeadImageComponent
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type)
        // Omitted when null, so output for other typenames holds only __typename.
        value.onImageComponent_urlFragment?.let { fragment ->
            UrlFragmentAdapter.toJson(writer, customScalarAdapters, fragment)
        }
    }
}
