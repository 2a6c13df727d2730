/*
 * Reads and writes a ShowData whose single optional show field is decoded by SponsorAdapter inside
 * a nullable object wrapper.
 */
package app.graphql.adapter

import app.graphql.Show2
import app.graphql.ShowData
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object ShowQueryAdapter : Codec<ShowData> {
    val RESPONSE_NAMES = listOf("show")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters) : ShowData {
        var show: Show2? = null

        // The body runs once for each show name. With no show name, show stays null; with repeats,
        // the last value is kept.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            show = Adapters.nullable(Adapters.obj(SponsorAdapter, false)).read(reader, customScalarAdapters)
        }

        return ShowData(
            show = show,
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ShowData) {
        writer.name("show")
        // Keep the SponsorAdapter wrapping identical to the one in read.
        Adapters.nullable(Adapters.obj(SponsorAdapter, false)).write(writer, customScalarAdapters, value.show)
    }
}
