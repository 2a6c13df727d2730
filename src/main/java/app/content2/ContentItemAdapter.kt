/*
 * Reads and writes the JSON form of a FeaturedPodcastFragment by hand, from the companion object.
 * read walks the object's fields, storing each recognised one in a local variable chosen by its
 * index in RESPONSE_NAMES, and only then builds the fragment, requiring just id and type. write
 * emits all eight keys in the same order as RESPONSE_NAMES.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.ComponentType2
import app.trace.Helpers

abstract class ContentItemAdapter : Adapter<FeaturedPodcastFragment> {
    companion object {
        /**
         * The position of each name here is the index matched in read, so reordering this list
         * changes which branch handles a field.
         */
        val RESPONSE_NAMES = listOf("id", "fly", "title", "headline", "description", "type", "overrides", "podcast")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedPodcastFragment {
            var id: String? = null
            // Filled from the JSON key fly, which is also the key write uses for this value.
            var subtitle: String? = null
            var title: String? = null
            var headline: String? = null
            var description: String? = null
            var type: ComponentType2? = null
            var overrides: Overrides2? = null
            var podcast: Podcast? = null
            // Fields may arrive in any order, and a key seen twice keeps its last value. The loop
            // ends on the first result that matches none of the eight indices.
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> subtitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> headline = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The type string goes through Helpers.readString and is then turned into a
                    // ComponentType2 by safeValueOf. write serialises the same value through
                    // ComponentTypeAdapter2 instead.
                    5 -> type = ComponentType2.safeValueOf(Helpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters"))
                    6 -> overrides = Adapters.nullable(Adapters.obj(ImageAdapter3, false)).fromJson(reader, customScalarAdapters)
                    7 -> podcast = Adapters.nullable(Adapters.obj(ShowContainerAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id and type are required and raise missingField when absent. subtitle, title,
            // headline, description, overrides and podcast stay null if they were never seen.
            return FeaturedPodcastFragment(
                    id = id ?: missingField(reader, "id"),
                    subtitle = subtitle,
                    title = title,
                    headline = headline,
                    description = description,
                    type = type ?: missingField(reader, "type"),
                    overrides = overrides,
                    podcast = podcast)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturedPodcastFragment) {
            writer.name("id")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("fly")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
            writer.name("title")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("headline")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
            writer.name("description")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("type")
            ComponentTypeAdapter2.write(writer, customScalarAdapters, value.type)
            writer.name("overrides")
            Adapters.nullable(Adapters.obj(ImageAdapter3, false)).toJson(writer, customScalarAdapters, value.overrides)
            writer.name("podcast")
            Adapters.nullable(Adapters.obj(ShowContainerAdapter, true)).toJson(writer, customScalarAdapters, value.podcast)
        }
    }
}
