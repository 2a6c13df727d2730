package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads a CtaItem6. Only "__typename" is matched by name; every other field belongs to the CTA
 * fragment.
 */
object CtaAdapter2 : a_2 {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> {
                    // Any index other than 0 ends the loop. CtaFragmentAdapter then reads the rest
                    // of this object from the same reader.
                    reader.rewind()
                    val fragment = CtaFragmentAdapter.read(reader, customScalarAdapters)
                    // A missing typename is reported only after the fragment has been read.
                    if (typeName == null) {
                        missingField(reader, "__typename")
                    }
                    return CtaItem6(typeName, fragment)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val ctaItem = value as CtaItem6
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, ctaItem.typename)
        val list = CtaFragmentAdapter.fieldNames
        CtaFragmentAdapter.write(writer, customScalarAdapters, ctaItem.ctaFragment)
    }
}
