package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

/**
 * Reads and writes a CtaItem5: an object's __typename string plus a CtaFragment parsed from the
 * same JSON object. Reading makes two passes, one for __typename and then, after a rewind, one for
 * the fragment. Writing emits __typename followed by the fragment's fields.
 */
object TypenameFragmentAdapter2: Codec<CtaItem5> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CtaItem5 {
        var typename: String? = null
        // Only __typename is collected here, and the loop ends at the first name selectName does
        // not match.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // _reader is the same reader, so after the rewind CtaFragmentAdapter reads the object's
        // fields again from the start.
        var _reader = reader;
        reader.rewind();
        val ctaFragment = CtaFragmentAdapter.fromJson(_reader, customScalarAdapters)
        return if (typename == null) {
            missingField(reader, "__typename")
        } else CtaItem5(typename, ctaFragment)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CtaItem5) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
        val responseNames = CtaFragmentAdapter.fieldNames;
        CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
    }
}
