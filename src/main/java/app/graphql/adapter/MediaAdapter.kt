package app.graphql.adapter

import app.content2.ImageAdapter4
import app.graphql.Cover
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object MediaAdapter : a_2<Cover> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: e_2, customScalarAdapters: u) : Cover {
        var typename: String? = null

        // Reads only __typename. The cover fields are left to ImageAdapter4 after the rewind.
        while (reader.i1(RESPONSE_NAMES) == 0) {
            typename = c_2.a.e(reader, customScalarAdapters)
        }
        // rewind so the fragment adapter reads the same object again
        reader.n0()

        val cover = ImageAdapter4.read(reader, customScalarAdapters)

        return Cover(
            typename = typename ?: vi.a_2.L(reader, "__typename"),
            cover = cover,
        )
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Cover) {
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, value.typename)
        // The cover fields follow __typename directly, with no key written for them.
        ImageAdapter4.write(writer, customScalarAdapters, value.cover)
    }
}
