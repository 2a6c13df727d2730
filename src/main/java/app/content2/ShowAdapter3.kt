package app.content2

object ShowAdapter3 : cz.a_2<PodcastData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "show"
  )

  /**
   * show is optional: if its key never appears, PodcastData gets null rather than a fallback call.
   */
  override fun e(__reader: gz.e_2, customScalarAdapters: cz.u): PodcastData {
    var show: Show5? = null
    while (true) {
      when (__reader.i1(RESPONSE_NAMES)) {
        0 -> show = cz.c_2.b(cz.c_2.c(SponsorAdapter, false)).e(__reader, customScalarAdapters)
        else -> break
      }
    }

    return PodcastData(
      show = show
    )
  }

  override fun k(
    __writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: PodcastData
  ) {
    __writer.u0("show")
    cz.c_2.b(cz.c_2.c(SponsorAdapter, false)).k(__writer, customScalarAdapters, value.show)
  }
}
