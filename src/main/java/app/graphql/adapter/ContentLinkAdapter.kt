package app.graphql.adapter

import app.graphql.Item
import app.graphql.Url1
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Index 0 is "text" and 1 is "url", as in RESPONSE_NAMES. Either stays null if it is absent.
 */
object ContentLinkAdapter : a_2<Item> {
    val RESPONSE_NAMES = listOf("text", "url")

    override fun e(reader: e_2, customScalarAdapters: u) : Item {
        var text: String? = null
        var url: Url1? = null

        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> text = c_2.e.e(reader, customScalarAdapters)
                // url goes through LinkAdapter, and the wrapping here and in k must stay
                // identical.
                1 -> url = c_2.b(c_2.c(LinkAdapter, false)).e(reader, customScalarAdapters)
                else -> return Item(
                    text = text,
                    url = url,
                )
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: Item) {
        writer.u0("text")
        c_2.e.k(writer, customScalarAdapters, value.text)
        writer.u0("url")
        c_2.b(c_2.c(LinkAdapter, false)).k(writer, customScalarAdapters, value.url)
    }
}
