package app.content2

import graphql.adapter.EnumSelectorAdapter
import app.schema.HeaderStyle

/**
 * Handles a single optional enum field.
 */
object HeaderStyleAdapter : cz.a_2<Layout2> {
    val RESPONSE_NAMES = listOf("headerStyle")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Layout2 {
        var headerStyle: HeaderStyle? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Read and write both wrap EnumSelectorAdapter.VARIANT_10, so change them
                // together.
                0 -> headerStyle = cz.c_2.b(EnumSelectorAdapter.VARIANT_10).e(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing headerStyle stays null, with no vi.a_2.L fallback.
        return Layout2(
            headerStyle = headerStyle
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Layout2) {
        writer.u0("headerStyle")
        cz.c_2.b(EnumSelectorAdapter.VARIANT_10).k(writer, customScalarAdapters, value.headerStyle)
    }
}
