package app.content2

object TypenameAdapter3 : cz.a_2<Any> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Any {
        var type: String? = null
        while (reader.i1(RESPONSE_NAMES) == 0) {
            type = cz.c_2.a.e(reader, customScalarAdapters) as String
        }
        reader.n0()
        // The fragment is read whatever the typename, so LeadImage3 always holds one.
        val onImageComponent_imageComponentFragment = ImageAdapter6.e(reader, customScalarAdapters)
        return LeadImage3(
            type = checkNotNull(type) {
                vi.a_2.L(reader, "__typename")
            },
            onImageComponent_imageComponentFragment = onImageComponent_imageComponentFragment,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any) {
        value as LeadImage3
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.type)
        ImageAdapter6.k(writer, customScalarAdapters, value.onImageComponent_imageComponentFragment)
    }
}
