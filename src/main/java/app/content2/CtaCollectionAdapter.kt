package app.content2

import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2
import vi.a_2

object CtaCollectionAdapter {
    val fieldNames: List<String> = listOf("cta", "items")

    /**
     * Both fields are required, and cta is checked first. An empty items list is accepted; only an
     * absent one throws NullPointerException.
     */
    fun read(reader: e_2, customScalarAdapters: u): TakeoverCollection {
        var cta: CtaItem? = null
        var items: List<Any>? = null
        // Input order does not matter. A repeated field keeps its last value, and any unlisted
        // index ends the loop.
        while (true) {
            when (reader.i1(fieldNames)) {
                0 -> cta = c_2.c(CtaTypedAdapter, true).e(reader, customScalarAdapters) as CtaItem?
                1 -> items = c_2.a(c_2.c(ItemAdapter, true)).e(reader, customScalarAdapters) as List<Any>?
                else -> break
            }
        }
        if (cta == null) {
            a_2.L(reader, "cta")
            throw NullPointerException()
        }
        if (items != null) {
            return TakeoverCollection(cta, items)
        }
        a_2.L(reader, "items")
        throw NullPointerException()
    }

    fun write(writer: f_2, customScalarAdapters: u, value: TakeoverCollection) {
        writer.u0("cta")
        c_2.c(CtaTypedAdapter, true).k(writer, customScalarAdapters, value.cta)
        writer.u0("items")
        c_2.a(c_2.c(ItemAdapter, true)).u(writer, customScalarAdapters, value.items)
    }
}
