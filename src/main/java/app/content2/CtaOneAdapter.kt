package app.content2

object CtaOneAdapter : cz.a_2<Cta3> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Reads the object twice: first for __typename, then, after rewinding, for the fragment's own
     * fields.
     */
    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Cta3 {
        var typename: String? = null
        while (true) {
            // index of the next field among RESPONSE_NAMES
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment is read from the same fields
        reader.n0()
        val ctaFragment = CtaFragmentAdapter.read(reader, customScalarAdapters)
        return Cta3(
                typename = typename ?: vi.a_2.L(reader, "__typename"),
                ctaFragment = ctaFragment)
    }

    /**
     * Fragment fields are written into the same object right after __typename, with no nested key.
     */
    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Cta3) {
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.typename)
        CtaFragmentAdapter.write(writer, customScalarAdapters, value.ctaFragment)
    }
}
