package app.content2

abstract class TextAdapter : cz.a_2<CrossheadComponent> {
    companion object {
        val RESPONSE_NAMES = listOf("text")

        /**
         * Reads a crosshead object whose only field is text; a missing or null text is handed to
         * vi.a_2.L with the field name.
         */
        fun read(reader: gz.e_2, customScalarAdapters: cz.u): CrossheadComponent {
            var text: String? = null
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.i1(RESPONSE_NAMES)) {
                    0 -> text = cz.c_2.a.e(reader, customScalarAdapters)
                    else -> break
                }
            }

            return CrossheadComponent(
                    text = text ?: vi.a_2.L(reader, "text"))
        }

        fun write(writer: gz.f_2, customScalarAdapters: cz.u, value: CrossheadComponent) {
            writer.u0("text")
            cz.c_2.a.k(writer, customScalarAdapters, value.text)
        }
    }
}
