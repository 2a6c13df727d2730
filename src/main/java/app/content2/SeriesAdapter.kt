package app.content2

object SeriesAdapter : cz.a_2<EspressoAudioFragment> {
  val RESPONSE_NAMES = listOf("id", "title", "episodes")

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): EspressoAudioFragment {
    var id: String? = null
    var title: String? = null
    var episodes: Episodes? = null

    while (true) {
      // The numbers 0–2 are positions in RESPONSE_NAMES, so reordering that list without these
      // branches would swap fields.
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> id = cz.c_2.e.e(reader, customScalarAdapters)
        1 -> title = cz.c_2.e.e(reader, customScalarAdapters)
        2 -> episodes = cz.c_2.b(
          cz.c_2.c(EdgeListAdapter, false)
        ).e(reader, customScalarAdapters)
        else -> break
      }
    }

    // Keys that never appear stay null, and no field here is reported as missing.
    return EspressoAudioFragment(
      id = id,
      title = title,
      episodes = episodes
    )
  }

  /**
   * Keys are written in the same order as RESPONSE_NAMES.
   */
  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: EspressoAudioFragment) {
    writer.u0("id")
    cz.c_2.e.k(writer, customScalarAdapters, value.id)
    writer.u0("title")
    cz.c_2.e.k(writer, customScalarAdapters, value.title)
    writer.u0("episodes")
    cz.c_2.b(
      cz.c_2.c(EdgeListAdapter, false)
    ).k(writer, customScalarAdapters, value.episodes)
  }
}
