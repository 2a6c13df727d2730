/*
 * Converts a page component object between JSON and Component, reading __typename, headline, id
 * and type in any order. When the typename matches the FeaturedPodcast condition, it rewinds the
 * reader so ContentItemAdapter can parse the same object as a fragment. Writing emits the four
 * fields in a fixed order, then the fragment's fields when one is present. PageAdapter uses this
 * adapter for each element of its components list.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.ContentItemAdapter
import app.content2.FeaturedPodcastFragment
import app.graphql.Component
import app.schema.ComponentType2
import app.trace.Helpers
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ComponentAdapter : Codec<Any> {
    /**
     * Positions in this list are the branch numbers in read, so reordering or inserting a name
     * must be matched in the when.
     */
    val RESPONSE_NAMES = listOf("__typename", "headline", "id", "type")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var _typename: String? = null
        var headline: String? = null
        var id: String? = null
        var type: ComponentType2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                1 -> headline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                2 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                // The type arrives as a string and is mapped to ComponentType2 through
                // safeValueOf.
                3 -> type = ComponentType2.safeValueOf(Helpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters"))
                else -> break
            }
        }

        // Unlike id and type, a missing __typename fails with IllegalStateException rather than
        // through missingField.
        val typename = _typename ?: throw IllegalStateException("__typename was not found")
        var featuredPodcastFragment:FeaturedPodcastFragment? = null
        // For any other typename the fragment stays null, so featuredPodcastFragment is null on
        // those components.
        if (evaluate(possibleTypes("FeaturedPodcast"), customScalarAdapters.falseVariables,  typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // The FeaturedPodcast fragment is only read when the typename matches
            reader.rewind()
            featuredPodcastFragment = ContentItemAdapter.read(reader, customScalarAdapters)
        }


        return Component(
            typename,
            headline,
            id ?: missingField(reader, "id"),
            type ?: missingField(reader, "type"),
            featuredPodcastFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val component = value as Component
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters,  component.typename)
        writer.name("headline")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters,  component.headline)
        writer.name("id")
        Adapters.StringAdapter.write(writer, customScalarAdapters,  component.id)
        writer.name("type")
        // The enum is written as its rawValue string rather than through one of the string
        // adapters.
        writer.value(component.type.rawValue)
        component.featuredPodcastFragment?.let { ContentItemAdapter.write(writer, customScalarAdapters, it) }

    }
}
