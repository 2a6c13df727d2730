/*
 * Reads and writes a Tag3, which pairs an object's __typename with the link fields parsed by
 * LinkAdapter. Reading takes __typename in one pass, rewinds, and lets LinkAdapter parse the same
 * object. Writing emits __typename and then writes id, name and url directly rather than calling
 * LinkAdapter.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object TypenameLinkAdapter: Codec<Tag3> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Tag3 {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        var _reader = reader;
        // Rewinding returns the shared reader to the object's start, so LinkAdapter reads the
        // object from its first field.
        reader.rewind()
        val articleTagsFragment = LinkAdapter.fromJson(_reader, customScalarAdapters);

        // A missing __typename is reported only after LinkAdapter has finished, so errors from
        // LinkAdapter come first.
        return if (typename == null) {
            missingField(reader, "__typename");
        } else Tag3(typename, articleTagsFragment);
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Tag3) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
        val responseNames = LinkAdapter.RESPONSE_NAMES;
        val articleTagsFragment = value.articleTagsFragment;
        val scalarAdapter = Adapters.StringAdapter;
        // id and name go through the non-null string adapter, and url through the nullable one.
        writer.name("id")
        scalarAdapter.write(writer, customScalarAdapters, articleTagsFragment.id)
        writer.name("name")
        scalarAdapter.write(writer, customScalarAdapters, articleTagsFragment.name)
        writer.name("url")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, articleTagsFragment.url)
    }
}
