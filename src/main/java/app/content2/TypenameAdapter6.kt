package app.content2

object TypenameAdapter6 : cz.a_2<Any> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Any {
        var type: String? = null
        while (reader.i1(RESPONSE_NAMES) == 0) {
            type = cz.c_2.a.e(reader, customScalarAdapters) as String
        }
        reader.n0()
        val onNarration_narrationFragment = AudioFileAdapter.e(reader, customScalarAdapters)
        // The typename goes into a __typename field here, not a type field as in the sibling
        // adapters.
        return NarrationWrapper(
            __typename = checkNotNull(type) {
                vi.a_2.L(reader, "__typename")
            },
            narrationFragment = onNarration_narrationFragment,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any) {
        value as NarrationWrapper
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.__typename)
        // Fragment fields follow __typename, the order in which e reads them.
        AudioFileAdapter.k(writer, customScalarAdapters, value.narrationFragment)
    }
}
