package app.content2

import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object TypenameFragmentAdapter3 : cz.a_2 {
    val responseNames: List<String> = listOf("__typename")

    override fun e(reader: e_2, customScalarAdapters: u): Any? {
        var typename: String? = null
        // Only __typename is taken here; the loop stops at the first other field.
        while (reader.i1(responseNames) == 0) {
            typename = c_2.a.e(reader, customScalarAdapters) as String?
        }
        reader.n0()
        // The fragment is read before the typename check, so a missing __typename is reported only
        // afterwards.
        val ctaFragment = CtaFragmentAdapter.read(reader, customScalarAdapters)
        if (typename != null) {
            return Cta(typename, ctaFragment)
        }
        vi.a_2.L(reader, "__typename")
        throw NullPointerException()
    }

    override fun k(
        writer: f_2,
        customScalarAdapters: u,
        value: Any?
    ) {
        // Any value other than a Cta fails this cast.
        val cta = value as Cta
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, cta.`__typename`)
        CtaFragmentAdapter.write(writer, customScalarAdapters, cta.ctaFragment)
    }
}
