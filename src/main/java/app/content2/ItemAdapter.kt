package app.content2

/**
 * Reads __typename first. It then reads the fragment fields from the same reader.
 */
object ItemAdapter : cz.a_2<Cta10> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Cta10 {
        var typename: String? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keep this order: the __typename loop, then reader.n0(), then the fragment read. The
        // writer mirrors it.
        reader.n0()
        val collectionItemFragment = CtaFragmentAdapter.read19(reader, customScalarAdapters)
        // Only __typename falls back to vi.a_2.L.
        return Cta10(
            typename = typename ?: vi.a_2.L(reader, "__typename"),
            ctaFragment = collectionItemFragment
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Cta10) {
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.typename)
        CtaFragmentAdapter.write(writer, customScalarAdapters, value.ctaFragment)
    }
}
