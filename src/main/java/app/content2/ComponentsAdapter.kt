package app.content2

abstract class ComponentsAdapter : cz.a_2<InfoboxComponent> {
    companion object {
        val RESPONSE_NAMES = listOf("components")

        /**
         * The components list is required; a missing list goes to vi.a_2.L, while an empty list is
         * kept as is.
         */
        fun read(reader: gz.e_2, customScalarAdapters: cz.u): InfoboxComponent {
            var components: ArrayList<ContentComponent>? = null
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.i1(RESPONSE_NAMES)) {
                    0 -> components = cz.c_2.a(cz.c_2.c(ContentComponentAdapter, true)).e(reader, customScalarAdapters)
                    else -> break
                }
            }

            return InfoboxComponent(
                    components = components ?: vi.a_2.L(reader, "components"))
        }

        /**
         * Uses the same element adapter and flag as read, so written lists read back the same way.
         */
        fun write(writer: gz.f_2, customScalarAdapters: cz.u, value: InfoboxComponent) {
            writer.u0("components")
            cz.c_2.a(cz.c_2.c(ContentComponentAdapter, true)).u(writer, customScalarAdapters, value.components)
        }
    }
}
