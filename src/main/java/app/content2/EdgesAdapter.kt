package app.content2

object EdgesAdapter : cz.a_2<Articles1> {
  val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Articles1 {
    var edges: List<NodeWrapper1?>? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> edges = cz.c_2.a(cz.c_2.b(cz.c_2.c(NodeWrapperAdapter, false))).e(reader, customScalarAdapters)
        else -> break
      }
    }
    // edges must be present, and its absence is handed to vi.a_2.L. Entries inside the list may
    // still be null.
    return Articles1(
      edges = edges ?: vi.a_2.L(reader, "edges")
    )
  }

  override fun k(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: Articles1
  ) {
    writer.u0("edges")
    cz.c_2.a(cz.c_2.b(cz.c_2.c(NodeWrapperAdapter, false))).u(writer, customScalarAdapters, value.edges)
  }
}
