package app.content2

/**
 * Two fields, where only text is required.
 */
object AnnotatedTextAdapter : cz.a_2<Caption2> {
    val RESPONSE_NAMES = listOf("text", "textJson")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Caption2 {
        var text: String? = null
        var textJson: Any? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> text = cz.c_2.a.e(reader, customScalarAdapters)
                // textJson is read with a different adapter from text.
                1 -> textJson = cz.c_2.i.e(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing text goes to vi.a_2.L, but a missing textJson simply stays null.
        return Caption2(
            text = text ?: vi.a_2.L(reader, "text"),
            textJson = textJson
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Caption2) {
        writer.u0("text")
        cz.c_2.a.k(writer, customScalarAdapters, value.text)
        // The textJson key is written on every call, whatever its value.
        writer.u0("textJson")
        cz.c_2.i.k(writer, customScalarAdapters, value.textJson)
    }
}
