package app.content2

/**
 * Handles quotes and text content
 */
object TypedFragmentAdapter5 : cz.a_2<Quote> {

    /**
     * Only __typename is read by key; the quote's text fields come from TextContentAdapter on the
     * same reader after n0.
     */
    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Quote {

        var typename: String? = null

        while (true) {
            when (reader.i1(TYPENAME_KEYS)) {
                0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.n0()
        val collectionItem: TextContentFragment = TextContentAdapter.read(reader, customScalarAdapters)

        return Quote(
            typename = typename ?: vi.a_2.L(reader, "__typename"),
            annotatedTextFragment = collectionItem,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Quote) {
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.typename)
        TextContentAdapter.RESPONSE_NAMES
        // The text fields are written flat beside __typename, with no key of their own.
        TextContentAdapter.write(writer, customScalarAdapters, value.annotatedTextFragment)
    }

    val TYPENAME_KEYS: List<String> = listOf("__typename")
}
