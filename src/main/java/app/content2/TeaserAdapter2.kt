package app.content2

import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2
import vi.a_2

object TeaserAdapter2 {
    /**
     * Positions match the branch numbers in read, e.g. "teaserImage" at 3.
     */
    val fieldNames: List<String> = listOf("id", "sourceId", "headline", "teaserImage", "url")

    /**
     * id, headline and url are required and checked in that order; sourceId and teaserImage may be
     * null. Unlike GameItemFragmentAdapter, headline must be present here.
     */
    fun read(reader: e_2, customScalarAdapters: u): InteractiveFragment {
        var id: String? = null
        var sourceId: String? = null
        var headline: String? = null
        var teaserImage: TeaserImage4? = null
        var url: String? = null
        // A repeated field overwrites the earlier value. Any index outside 0..4 ends the loop.
        while (true) {
            when (reader.i1(fieldNames)) {
                0 -> id = c_2.a.e(reader, customScalarAdapters) as String?
                1 -> sourceId = c_2.e.e(reader, customScalarAdapters) as String?
                2 -> headline = c_2.a.e(reader, customScalarAdapters) as String?
                3 -> teaserImage = c_2.b(c_2.c(ImageComponentWrapperAdapter, true)).e(reader, customScalarAdapters) as TeaserImage4?
                4 -> url = c_2.a.e(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        if (id == null) {
            a_2.L(reader, "id")
            throw NullPointerException()
        }
        if (headline == null) {
            a_2.L(reader, "headline")
            throw NullPointerException()
        }
        if (url != null) {
            return InteractiveFragment(id, sourceId, headline, teaserImage, url)
        }
        a_2.L(reader, "url")
        throw NullPointerException()
    }

    /**
     * Writes the fields in fieldNames order, including sourceId and teaserImage when they are
     * null.
     */
    fun write(writer: f_2, customScalarAdapters: u, value: InteractiveFragment) {
        writer.u0("id")
        c_2.a.k(writer, customScalarAdapters, value.id)
        writer.u0("sourceId")
        c_2.e.k(writer, customScalarAdapters, value.sourceId)
        writer.u0("headline")
        c_2.a.k(writer, customScalarAdapters, value.headline)
        writer.u0("teaserImage")
        c_2.b(c_2.c(ImageComponentWrapperAdapter, true)).k(writer, customScalarAdapters, value.teaserImage)
        writer.u0("url")
        c_2.a.k(writer, customScalarAdapters, value.url)
    }
}
