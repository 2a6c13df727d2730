package app.content2

import app.schema.ComponentType
import app.support.ReaderChecks

object TypedNodeAdapter : cz.a_2<Any> {
    val RESPONSE_NAMES = listOf("__typename", "type")

    /**
     * Fields may arrive in either order; any index other than 0 or 1 ends the loop.
     */
    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Any {
        var type: ComponentType? = null
        var type_: String? = null
        var onImageComponent_imageTeaserFragment: ImageTeaserFragment? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> type_ = cz.c_2.a.e(reader, customScalarAdapters) as String
                1 -> {
                    val rawValue = ReaderChecks.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    // Raw values without a matching entry fall back to UNKNOWN__
                    type = ComponentType.entries.firstOrNull { it.rawValue == rawValue } ?: ComponentType.UNKNOWN__
                }
                else -> break
            }
        }
        // Checked before the fragment branch because the typename decides whether the fragment is
        // read at all.
        check(type_ != null) {
            "__typename was not found"
        }
        // The fragment is read only when the typename matches ImageComponent
        if (xw.p.F(xw.p.U("ImageComponent"), customScalarAdapters.a, type_, customScalarAdapters.b)) {
            reader.n0()
            onImageComponent_imageTeaserFragment = ImageAdapter.e(reader, customScalarAdapters)
        }
        return LeadComponent2(
            type = checkNotNull(type) {
                vi.a_2.L(reader, "type")
            },
            type_ = type_,
            onImageComponent_imageTeaserFragment = onImageComponent_imageTeaserFragment,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any) {
        value as LeadComponent2
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.type_)
        writer.u0("type")
        writer.H0(value.type.rawValue)
        // Written only when present, matching the read side, which skips the fragment for other
        // typenames.
        value.onImageComponent_imageTeaserFragment?.let { fragment ->
            ImageAdapter.k(writer, customScalarAdapters, fragment)
        }
    }
}
