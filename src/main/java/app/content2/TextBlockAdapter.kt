package app.content2

object TextBlockAdapter : cz.a_2<BlockQuoteFragment> {
  val RESPONSE_NAMES = listOf("text", "textJson")

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): BlockQuoteFragment {
    var text: String? = null
    var textJson: Any? = null

    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> text = cz.c_2.a.e(reader, customScalarAdapters)
        1 -> textJson = cz.c_2.i.e(reader, customScalarAdapters)
        else -> break
      }
    }

    // text is required and goes to vi.a_2.L when absent, while textJson may be null.
    return BlockQuoteFragment(
      text = text ?: vi.a_2.L(reader, "text"),
      textJson = textJson
    )
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: BlockQuoteFragment) {
    writer.u0("text")
    cz.c_2.a.k(writer, customScalarAdapters, value.text)
    writer.u0("textJson")
    cz.c_2.i.k(writer, customScalarAdapters, value.textJson)
  }
}
