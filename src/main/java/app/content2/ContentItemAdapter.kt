package app.content2

import app.schema.ComponentType2
import app.trace.Helpers

abstract class ContentItemAdapter : cz.a_2<FeaturedPodcastFragment> {
    companion object {
        /**
         * Branch indexes in read follow this order, so reordering or inserting a name shifts every
         * branch after it. The wire name "fly" fills subtitle.
         */
        val RESPONSE_NAMES = listOf("id", "fly", "title", "headline", "description", "type", "overrides", "podcast")

        fun read(reader: gz.e_2, customScalarAdapters: cz.u): FeaturedPodcastFragment {
            var id: String? = null
            var subtitle: String? = null
            var title: String? = null
            var headline: String? = null
            var description: String? = null
            var type: ComponentType2? = null
            var overrides: Overrides2? = null
            var podcast: Podcast? = null
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.i1(RESPONSE_NAMES)) {
                    0 -> id = cz.c_2.a.e(reader, customScalarAdapters)
                    1 -> subtitle = cz.c_2.e.e(reader, customScalarAdapters)
                    2 -> title = cz.c_2.e.e(reader, customScalarAdapters)
                    3 -> headline = cz.c_2.e.e(reader, customScalarAdapters)
                    4 -> description = cz.c_2.e.e(reader, customScalarAdapters)
                    // type arrives as a string and is mapped to ComponentType2 through
                    // safeValueOf.
                    5 -> type = ComponentType2.safeValueOf(Helpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters"))
                    6 -> overrides = cz.c_2.b(cz.c_2.c(ImageAdapter3, false)).e(reader, customScalarAdapters)
                    7 -> podcast = cz.c_2.b(cz.c_2.c(ShowContainerAdapter, true)).e(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only id and type are required; a missing one is handed to vi.a_2.L, while the other
            // six may stay null.
            return FeaturedPodcastFragment(
                    id = id ?: vi.a_2.L(reader, "id"),
                    subtitle = subtitle,
                    title = title,
                    headline = headline,
                    description = description,
                    type = type ?: vi.a_2.L(reader, "type"),
                    overrides = overrides,
                    podcast = podcast)
        }

        fun write(writer: gz.f_2, customScalarAdapters: cz.u, value: FeaturedPodcastFragment) {
            writer.u0("id")
            cz.c_2.a.k(writer, customScalarAdapters, value.id)
            // Written under "fly", not "subtitle", so the output reads back through the same name
            // in RESPONSE_NAMES.
            writer.u0("fly")
            cz.c_2.e.k(writer, customScalarAdapters, value.subtitle)
            writer.u0("title")
            cz.c_2.e.k(writer, customScalarAdapters, value.title)
            writer.u0("headline")
            cz.c_2.e.k(writer, customScalarAdapters, value.headline)
            writer.u0("description")
            cz.c_2.e.k(writer, customScalarAdapters, value.description)
            writer.u0("type")
            ComponentTypeAdapter2.write(writer, customScalarAdapters, value.type)
            writer.u0("overrides")
            cz.c_2.b(cz.c_2.c(ImageAdapter3, false)).k(writer, customScalarAdapters, value.overrides)
            writer.u0("podcast")
            cz.c_2.b(cz.c_2.c(ShowContainerAdapter, true)).k(writer, customScalarAdapters, value.podcast)
        }
    }
}
