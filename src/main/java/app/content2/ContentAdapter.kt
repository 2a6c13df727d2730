package app.content2

/**
 * Reads __typename first. It then parses the narration fragment from the same reader.
 */
object ContentAdapter : cz.a_2<Audio6> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Audio6 {
        var typename: String? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keep this order: the __typename loop, then reader.n0(), then the fragment read. The
        // writer writes in matching order.
        reader.n0()
        val narrationFragment = AudioFileAdapter.read35(reader, customScalarAdapters)
        // Only __typename falls back to vi.a_2.L.
        return Audio6(
            typename = typename ?: vi.a_2.L(reader, "__typename"),
            narrationFragment = narrationFragment
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Audio6) {
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.typename)
        AudioFileAdapter.write(writer, customScalarAdapters, value.narrationFragment)
    }
}
