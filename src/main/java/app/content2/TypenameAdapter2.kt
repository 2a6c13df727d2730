package app.content2

object TypenameAdapter2 : cz.a_2<Any> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Any {
        var type_: String? = null
        while (reader.i1(RESPONSE_NAMES) == 0) {
            type_ = cz.c_2.a.e(reader, customScalarAdapters) as String
        }
        // Rewind so the fragment adapter reads the same object again
        reader.n0()
        // Read whatever the typename is, unlike the gated branches elsewhere, so Item3 always
        // carries this fragment.
        val onTeaser_teaserFragment = CollectionItemAdapter3.e(reader, customScalarAdapters)
        return Item3(
            type_ = checkNotNull(type_) {
                vi.a_2.L(reader, "__typename")
            },
            onTeaser_teaserFragment = onTeaser_teaserFragment,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any) {
        value as Item3
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.type_)
        // Written after __typename, mirroring the read order.
        CollectionItemAdapter3.k(writer, customScalarAdapters, value.onTeaser_teaserFragment)
    }
}
