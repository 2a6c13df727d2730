package app.graphql.adapter

import app.graphql.QuickNav
import app.graphql.Url2
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Same shape as ContentLinkAdapter, except that url goes through SummaryLinkAdapter into Url2.
 */
object TextLinkAdapter : a_2<QuickNav> {
    val RESPONSE_NAMES = listOf("text", "url")

    override fun e(reader: e_2, customScalarAdapters: u) : QuickNav {
        var text: String? = null
        var url: Url2? = null

        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Index 0 is "text" and 1 is "url". Any other result returns, leaving unseen
                // fields null.
                0 -> text = c_2.e.e(reader, customScalarAdapters)
                1 -> url = c_2.b(c_2.c(SummaryLinkAdapter, false)).e(reader, customScalarAdapters)
                else -> return QuickNav(
                    text = text,
                    url = url,
                )
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: QuickNav) {
        writer.u0("text")
        c_2.e.k(writer, customScalarAdapters, value.text)
        writer.u0("url")
        c_2.b(c_2.c(SummaryLinkAdapter, false)).k(writer, customScalarAdapters, value.url)
    }
}
