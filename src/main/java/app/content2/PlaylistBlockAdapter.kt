package app.content2

abstract class PlaylistBlockAdapter : cz.a_2<FeaturedVideoCollection> {
    companion object {
        /**
         * Branch indexes in read follow this order; changing the list breaks the index-to-field
         * mapping.
         */
        val RESPONSE_NAMES = listOf("cta", "playlistId", "source", "fallbackStoryLink")

        fun read(reader: gz.e_2, customScalarAdapters: cz.u): FeaturedVideoCollection {
            var cta: Cta7? = null
            var playlistId: String? = null
            var source: String? = null
            var fallbackStoryLink: FallbackStoryLink? = null
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.i1(RESPONSE_NAMES)) {
                    // cta and fallbackStoryLink pass different flags to cz.c_2.c, true and false;
                    // write passes the same flag for each.
                    0 -> cta = cz.c_2.c(Cta5Adapter, true).e(reader, customScalarAdapters)
                    1 -> playlistId = cz.c_2.a.e(reader, customScalarAdapters)
                    2 -> source = cz.c_2.a.e(reader, customScalarAdapters)
                    3 -> fallbackStoryLink = cz.c_2.c(SourceIdAdapter, false).e(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All four fields are required; any one still null when the loop ends is handed to
            // vi.a_2.L by name.
            return FeaturedVideoCollection(
                    cta = cta ?: vi.a_2.L(reader, "cta"),
                    playlistId = playlistId ?: vi.a_2.L(reader, "playlistId"),
                    source = source ?: vi.a_2.L(reader, "source"),
                    fallbackStoryLink = fallbackStoryLink ?: vi.a_2.L(reader, "fallbackStoryLink"))
        }

        fun write(writer: gz.f_2, customScalarAdapters: cz.u, value: FeaturedVideoCollection) {
            writer.u0("cta")
            cz.c_2.c(Cta5Adapter, true).k(writer, customScalarAdapters, value.cta)
            writer.u0("playlistId")
            cz.c_2.a.k(writer, customScalarAdapters, value.playlistId)
            writer.u0("source")
            cz.c_2.a.k(writer, customScalarAdapters, value.source)
            writer.u0("fallbackStoryLink")
            cz.c_2.c(SourceIdAdapter, false).k(writer, customScalarAdapters, value.fallbackStoryLink)
        }
    }
}
