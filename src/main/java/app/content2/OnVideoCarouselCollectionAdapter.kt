package app.content2

abstract class OnVideoCarouselCollectionAdapter : cz.a_2<OnVideoCarouselCollection> {
  companion object {
    /**
     * Branch numbers in fromJson are positions in this list; reordering it without renumbering the
     * branches hands values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "cta",
      "playlistId",
      "source",
      "fallbackStoryLink"
    )

    fun fromJson(__reader: gz.e_2, customScalarAdapters: cz.u): OnVideoCarouselCollection {
      var cta: CtaItem6? = null
      var playlistId: String? = null
      var source: String? = null
      var fallbackStoryLink: FallbackStoryLink2? = null
      // Any index outside 0 to 3 ends the loop.
      while(true) {
        when (__reader.i1(RESPONSE_NAMES)) {
          0 -> cta = cz.c_2.c(OnVideoCarouselCollectionCtaAdapter, true).e(__reader, customScalarAdapters)
          1 -> playlistId = cz.c_2.a.e(__reader, customScalarAdapters)
          2 -> source = cz.c_2.a.e(__reader, customScalarAdapters)
          3 -> fallbackStoryLink = cz.c_2.c(OnVideoCarouselCollectionFallbackStoryLinkAdapter, false).e(__reader, customScalarAdapters)
          else -> break
        }
      }
      // All four model fields are non-null, so a key that was never read goes to the fallback call
      // with its name.
      return OnVideoCarouselCollection(
        cta = cta ?: vi.a_2.L(__reader, "cta"),
        playlistId = playlistId ?: vi.a_2.L(__reader, "playlistId"),
        source = source ?: vi.a_2.L(__reader, "source"),
        fallbackStoryLink = fallbackStoryLink ?: vi.a_2.L(__reader, "fallbackStoryLink")
      )
    }

    fun toJson(
      __writer: gz.f_2,
      customScalarAdapters: cz.u,
      value: OnVideoCarouselCollection
    ) {
      // Keys are written in RESPONSE_NAMES order, each through the same adapter fromJson uses for
      // it.
      __writer.u0("cta")
      cz.c_2.c(OnVideoCarouselCollectionCtaAdapter, true).k(__writer, customScalarAdapters, value.cta)
      __writer.u0("playlistId")
      cz.c_2.a.k(__writer, customScalarAdapters, value.playlistId)
      __writer.u0("source")
      cz.c_2.a.k(__writer, customScalarAdapters, value.source)
      __writer.u0("fallbackStoryLink")
      cz.c_2.c(OnVideoCarouselCollectionFallbackStoryLinkAdapter, false).k(__writer, customScalarAdapters, value.fallbackStoryLink)
    }
  }
}
