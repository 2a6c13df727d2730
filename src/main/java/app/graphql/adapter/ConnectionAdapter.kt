package app.graphql.adapter

import app.graphql.Articles2
import app.graphql.Edge
import app.graphql.PageInfo2
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object ConnectionAdapter : a_2<Articles2> {
    val RESPONSE_NAMES = listOf("edges", "pageInfo")

    override fun e(reader: e_2, customScalarAdapters: u) : Articles2 {
        var edges: List<Edge?>? = null
        var pageInfo: PageInfo2? = null

        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // edges is typed List<Edge?>?, so individual edges may be null.
                0 -> edges = c_2.a(c_2.b(c_2.c(EdgeAdapter, false))).e(reader, customScalarAdapters)
                // pageInfo may stay null, but edges falls back to vi.a_2.L when it is never seen.
                1 -> pageInfo = c_2.b(c_2.c(PageInfoAdapter, false)).e(reader, customScalarAdapters)
                else -> return Articles2(
                    edges = edges ?: vi.a_2.L(reader, "edges"),
                    pageInfo = pageInfo,
                )
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Articles2) {
        writer.u0("edges")
        // Uses the same wrapper nesting as in e, so change both together.
        c_2.a(c_2.b(c_2.c(EdgeAdapter, false))).u(writer, customScalarAdapters, value.edges)
        writer.u0("pageInfo")
        c_2.b(c_2.c(PageInfoAdapter, false)).k(writer, customScalarAdapters, value.pageInfo)
    }
}
