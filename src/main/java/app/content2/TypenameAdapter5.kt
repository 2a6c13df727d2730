package app.content2

object TypenameAdapter5 : cz.a_2<Any> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Any {
        var type: String? = null
        while (reader.i1(RESPONSE_NAMES) == 0) {
            type = cz.c_2.a.e(reader, customScalarAdapters) as String
        }
        reader.n0()
        // Read regardless of the typename value, so Caption always holds annotated text.
        val onTextBlock_annotatedTextFragment = TextContentAdapter.e(reader, customScalarAdapters)
        return Caption(
            type = checkNotNull(type) {
                vi.a_2.L(reader, "__typename")
            },
            onTextBlock_annotatedTextFragment = onTextBlock_annotatedTextFragment,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any) {
        value as Caption
        writer.u0("__typename")
        // The typename is written first and the fragment fields after it, the same order e reads
        // them.
        cz.c_2.a.k(writer, customScalarAdapters, value.type)
        TextContentAdapter.k(writer, customScalarAdapters, value.onTextBlock_annotatedTextFragment)
    }
}
