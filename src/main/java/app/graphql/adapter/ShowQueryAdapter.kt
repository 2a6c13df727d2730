package app.graphql.adapter

import app.graphql.Show2
import app.graphql.ShowData
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object ShowQueryAdapter : a_2<ShowData> {
    val RESPONSE_NAMES = listOf("show")

    override fun e(reader: e_2, customScalarAdapters: u) : ShowData {
        var show: Show2? = null

        // A missing "show" leaves show null, and if it repeats, the last value wins.
        while (reader.i1(RESPONSE_NAMES) == 0) {
            show = c_2.b(c_2.c(SponsorAdapter, false)).e(reader, customScalarAdapters)
        }

        return ShowData(
            show = show,
        )
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: ShowData) {
        writer.u0("show")
        // Keep the SponsorAdapter wrapping identical to the one in e.
        c_2.b(c_2.c(SponsorAdapter, false)).k(writer, customScalarAdapters, value.show)
    }
}
