package app.content2

object EdgesAdapter2 : cz.a_2<Any> {
    val RESPONSE_NAMES = listOf("edges")

    /**
     * The loop continues only while the lookup returns index 0; if it never does, edges stays null
     * and checkNotNull throws.
     */
    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Any {
        var edges: ArrayList<Any?>? = null
        while (reader.i1(RESPONSE_NAMES) == 0) {
            edges = cz.c_2.a(cz.c_2.b(cz.c_2.c(NodeAdapter3, false))).e(reader, customScalarAdapters) as ArrayList<Any?>
        }
        return Articles(
            edges = checkNotNull(edges) {
                vi.a_2.L(reader, "edges")
            },
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any) {
        value as Articles
        writer.u0("edges")
        cz.c_2.a(cz.c_2.b(cz.c_2.c(NodeAdapter3, false)))
            .k(writer, customScalarAdapters, value.edges)
    }
}
