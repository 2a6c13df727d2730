package app.content2

object ImageComponentAdapter : cz.a_2<Any> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Any {
        var type: String? = null
        var onImageComponent_urlFragment: UrlFragment? = null
        while (reader.i1(RESPONSE_NAMES) == 0) {
            type = cz.c_2.a.e(reader, customScalarAdapters) as String
        }
        // A missing typename fails with this message, not the vi.a_2.L message the other adapters
        // use.
        check(type != null) {
            "__typename was not found"
        }
        // The fragment is read only when the typename matches ImageComponent
        if (xw.p.F(xw.p.U("ImageComponent"), customScalarAdapters.a, type, customScalarAdapters.b)) {
            reader.n0()
            onImageComponent_urlFragment = UrlFragmentAdapter.e(reader, customScalarAdapters)
        }
        // For any other typename the fragment stays null and type is returned unchanged.
        return LeadImageComponent(
            type = type,
            onImageComponent_urlFragment = onImageComponent_urlFragment,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any) {
        value as LeadImageComponent
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.type)
        // Omitted when null, so output for other typenames holds only __typename.
        value.onImageComponent_urlFragment?.let { fragment ->
            UrlFragmentAdapter.k(writer, customScalarAdapters, fragment)
        }
    }
}
