/*
 * Serialises OverridesWrapper, reading __typename itself and then rewinding so
 * TeaserAdapter.fromJson parses the overrides fragment from the same object. Writing mirrors this:
 * __typename first, then TeaserAdapter.toJson appends the fragment's fields to the same open
 * object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object OverridesWrapperAdapter : Codec<OverridesWrapper> {
    val responseNames: List<String> =
        listOf(
            "__typename",
        )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OverridesWrapper {
        var typename: String? = null
        // Only __typename is matched here; the first other name stops the loop, and the fragment
        // reads the whole object again after the rewind.
        while (reader.selectName(responseNames) == 0) {
            typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        }
        reader.rewind()
        val overridesFragment = TeaserAdapter.fromJson(reader, customScalarAdapters)

        return OverridesWrapper(
            typename = typename ?: missingField(reader, "__typename"),
            overridesFragment = overridesFragment,
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OverridesWrapper) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)

        TeaserAdapter.toJson(writer, customScalarAdapters, value.overridesFragment)
    }
}
