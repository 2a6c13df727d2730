package app.content2

import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Reads a CtaItem6. Only "__typename" is matched by name; every other field belongs to the CTA
 * fragment.
 */
object CtaAdapter2 : a_2 {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun e(reader: e_2, customScalarAdapters: u): Any {
        var typeName: String? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typeName = c_2.a.e(reader, customScalarAdapters) as String?
                else -> {
                    // Any index other than 0 ends the loop. CtaFragmentAdapter then reads the rest
                    // of this object from the same reader.
                    reader.n0()
                    val fragment = CtaFragmentAdapter.read(reader, customScalarAdapters)
                    // A missing typename is reported only after the fragment has been read.
                    if (typeName == null) {
                        vi.a_2.L(reader, "__typename")
                    }
                    return CtaItem6(typeName, fragment)
                }
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Any) {
        val ctaItem = value as CtaItem6
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, ctaItem.typename)
        val list = CtaFragmentAdapter.fieldNames
        CtaFragmentAdapter.write(writer, customScalarAdapters, ctaItem.ctaFragment)
    }
}
