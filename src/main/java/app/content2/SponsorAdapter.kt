package app.content2

object SponsorAdapter : cz.a_2<Show> {
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "sponsor",
  )

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Show {
    var id: String? = null
    var sponsor: SponsorItem? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> id = cz.c_2.e.e(reader, customScalarAdapters)
        // Reading and writing sponsor must use the same wrapped SponsorAdapter2 so that written
        // output reads back the same way.
        1 -> sponsor = cz.c_2.b(cz.c_2.c(SponsorAdapter2, true)).e(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field is required. Both stay null when absent, and none is handed to vi.a_2.L.
    return Show(
      id = id,
      sponsor = sponsor
    )
  }

  override fun k(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: Show
  ) {
    writer.u0("id")
    cz.c_2.e.k(writer, customScalarAdapters, value.id)
    writer.u0("sponsor")
    cz.c_2.b(cz.c_2.c(SponsorAdapter2, true)).k(writer, customScalarAdapters, value.sponsor)
  }
}
