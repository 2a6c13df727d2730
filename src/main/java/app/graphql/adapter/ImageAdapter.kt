package app.graphql.adapter

import app.graphql.Image2
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * The branch numbers in e follow RESPONSE_NAMES positions, so reordering the list means reordering
 * the branches.
 */
object ImageAdapter : a_2<Image2> {
    val RESPONSE_NAMES = listOf("url", "height", "width")

    override fun e(reader: e_2, customScalarAdapters: u) : Image2 {
        var url: String? = null
        var height: Int? = null
        var width: Int? = null

        while (true) {
            // Any other index builds the result, and fields that never appear stay null. For
            // example, url plus height gives width = null.
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> url = c_2.e.e(reader, customScalarAdapters)
                1 -> height = c_2.g.e(reader, customScalarAdapters)
                2 -> width = c_2.g.e(reader, customScalarAdapters)
                else -> return Image2(
                    height = height,
                    url = url,
                    width = width,
                )
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Image2) {
        writer.u0("url")
        c_2.e.k(writer, customScalarAdapters, value.url)
        writer.u0("height")
        c_2.g.k(writer, customScalarAdapters, value.height)
        writer.u0("width")
        c_2.g.k(writer, customScalarAdapters, value.width)
    }
}
