package app.content2

abstract class ParagraphAdapter : cz.a_2<ParagraphComponentFragment> {
    companion object {
        val RESPONSE_NAMES = listOf("text", "textJson")

        /**
         * text is required, while textJson is untyped (Any?) and may stay null when absent.
         */
        fun read(reader: gz.e_2, customScalarAdapters: cz.u): ParagraphComponentFragment {
            var text: String? = null
            var textJson: Any? = null
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.i1(RESPONSE_NAMES)) {
                    0 -> text = cz.c_2.a.e(reader, customScalarAdapters)
                    1 -> textJson = cz.c_2.i.e(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ParagraphComponentFragment(
                    text = text ?: vi.a_2.L(reader, "text"),
                    textJson = textJson)
        }

        fun write(writer: gz.f_2, customScalarAdapters: cz.u, value: ParagraphComponentFragment) {
            writer.u0("text")
            cz.c_2.a.k(writer, customScalarAdapters, value.text)
            // The textJson key is always written, even when the value is null.
            writer.u0("textJson")
            cz.c_2.i.k(writer, customScalarAdapters, value.textJson)
        }
    }
}
