package app.content2

object TypenameAdapter4 : cz.a_2<Any> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Any {
        var type: String? = null
        while (reader.i1(RESPONSE_NAMES) == 0) {
            type = cz.c_2.a.e(reader, customScalarAdapters) as String
        }
        reader.n0()
        // Read regardless of the typename value, so CollectionItemWrapper always carries this
        // fragment.
        val onTeaser_feedTeaserFragment = CollectionItemAdapter3.e(reader, customScalarAdapters)
        return CollectionItemWrapper(
            type = checkNotNull(type) {
                vi.a_2.L(reader, "__typename")
            },
            onTeaser_feedTeaserFragment = onTeaser_feedTeaserFragment,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any) {
        value as CollectionItemWrapper
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.type)
        CollectionItemAdapter3.k(writer, customScalarAdapters, value.onTeaser_feedTeaserFragment)
    }
}
