/*
 * Reads and writes a TypenameFragment, which joins an object's __typename with a fragment that
 * TypenameFragmentAdapter parses from the same JSON object. fromJson first scans for __typename,
 * rewinds the reader, and then hands it to TypenameFragmentAdapter. toJson writes __typename and
 * lets that adapter add its fields to the same object, so both end up side by side.
 */
package app.adapters

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutionContext
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TypenameFragmentAdapter2 : ExecutionContext<TypenameFragment> {
    val FIELD_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TypenameFragment {
        var typename: `kotlin`.String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object.
        reader.rewind()
        val fragment = TypenameFragmentAdapter.fromJson(reader, customScalarAdapters)
        // The __typename check runs only after the fragment read, so d4_2.N receives the reader
        // wherever TypenameFragmentAdapter left it.
        if (typename == null) missingField(reader, "__typename")
        return TypenameFragment(typename, fragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TypenameFragment) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TypenameFragmentAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }
}
