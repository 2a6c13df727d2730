package app.content2

/**
 * Adapter for [OnStandardCollection]
 */
abstract class CtaItemsAdapter2 : cz.a_2<OnStandardCollection> {

    companion object {

        /**
         * Both fields are required; a field the loop never reaches falls back to vi.a_2.L with its
         * field name.
         */
        fun read(reader: gz.e_2, customScalarAdapters: cz.u): OnStandardCollection {

            var cta: Cta4? = null
            var items: List<Items>? = null

            while (true) {
                when (reader.i1(NAMES)) {
                    0 -> cta = cz.c_2.c(ContentFragmentAdapter2, true).e(reader, customScalarAdapters)
                    1 -> items = cz.c_2.a(cz.c_2.c(TypenameAdapter2, true)).e(reader, customScalarAdapters)
                    else -> break
                }
            }

            return OnStandardCollection(
                cta = cta ?: vi.a_2.L(reader, "cta"),
                items = items ?: vi.a_2.L(reader, "items"),
            )
        }

        fun write(writer: gz.f_2, customScalarAdapters: cz.u, value: OnStandardCollection) {
            writer.u0("cta")
            cz.c_2.c(ContentFragmentAdapter2, true).k(writer, customScalarAdapters, value.cta)
            writer.u0("items")
            cz.c_2.a(cz.c_2.c(TypenameAdapter2, true)).u(writer, customScalarAdapters, value.items)
        }

        /**
         * Positions line up with the branch numbers in read, so reordering this list swaps which
         * field each branch fills.
         */
        val NAMES: List<String> = listOf("cta", "items")
    }
}
