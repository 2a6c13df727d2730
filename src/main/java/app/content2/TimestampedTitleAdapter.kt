package app.content2

object TimestampedTitleAdapter: cz.a_2<Chapter2> {
  val responseNames = listOf("timestamp", "title")

  /**
   * Both timestamp and title are required; if either is still null after the loop, vi.a_2.L is
   * called with that field's name.
   */
  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Chapter2 {
    var timestamp: Int? = null
    var title: String? = null

    while (true) {
      when (reader.i1(responseNames)) {
        0 -> timestamp = cz.c_2.b.e(reader, customScalarAdapters)
        1 -> title = cz.c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }

    return Chapter2(
      timestamp = timestamp ?: vi.a_2.L(reader, "timestamp"),
      title = title ?: vi.a_2.L(reader, "title")
    )
  }

  /**
   * Writes timestamp then title, the order listed in responseNames.
   */
  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Chapter2) {
    writer.u0("timestamp")
    cz.c_2.b.k(writer, customScalarAdapters, value.timestamp)
    writer.u0("title")
    cz.c_2.a.k(writer, customScalarAdapters, value.title)
  }
}
