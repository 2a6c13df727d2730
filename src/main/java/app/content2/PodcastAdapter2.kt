package app.content2

object PodcastAdapter2 : cz.a_2<Any> {
    val RESPONSE_NAMES = listOf("podcast")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Any {
        // Podcast is optional: an absent field leaves it null, and no checkNotNull guards it.
        var podcast: PodcastData? = null
        while (reader.i1(RESPONSE_NAMES) == 0) {
            podcast = cz.c_2.b(cz.c_2.c(ShowAdapter3, false)).e(reader, customScalarAdapters) as PodcastData?
        }
        return PodcastWrapper(
            podcast = podcast,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any) {
        value as PodcastWrapper
        writer.u0("podcast")
        cz.c_2.b(cz.c_2.c(ShowAdapter3, false))
            .k(writer, customScalarAdapters, value.podcast)
    }
}
