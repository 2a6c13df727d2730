package app.graphql.adapter

import app.graphql.Item
import app.graphql.Section
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object SectionAdapter : a_2<Section> {
    val RESPONSE_NAMES = listOf("title", "items")

    override fun e(reader: e_2, customScalarAdapters: u) : Section {
        var title: String? = null
        // Both the list and each element may be null, so a null entry and an absent list are
        // separate cases.
        var items: List<Item?>? = null

        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> title = c_2.e.e(reader, customScalarAdapters)
                // k must nest the same wrappers, in the same order, around ContentLinkAdapter.
                1 -> items = c_2.b(
                    c_2.a(
                        c_2.b(
                            c_2.c(ContentLinkAdapter, false)
                        )
                    )
                ).e(reader, customScalarAdapters)
                else -> return Section(
                    title = title,
                    items = items,
                )
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Section) {
        writer.u0("title")
        c_2.e.k(writer, customScalarAdapters, value.title)
        writer.u0("items")
        c_2.b(
            c_2.a(
                c_2.b(
                    c_2.c(ContentLinkAdapter, false)
                )
            )
        ).k(writer, customScalarAdapters, value.items)
    }
}
