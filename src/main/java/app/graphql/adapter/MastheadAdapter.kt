/*
 * Converts between a JSON object with a findMasthead key and MastheadData, delegating the nested
 * object to QuickNavAdapter.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.MastheadData
import app.graphql.QuickNavData
import app.json.JsonReader2
import app.json.JsonWriter2

internal object MastheadAdapter : Codec<MastheadData> {

    private val RESPONSE_FIELDS = listOf("findMasthead")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MastheadData {
        var findMasthead: QuickNavData? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> findMasthead = Adapters.nullable(Adapters.obj(QuickNavAdapter, false)).read(reader, customScalarAdapters) as QuickNavData?
                else -> break@loop
            }
        }

        // There is no missingField check, so an absent findMasthead key gives MastheadData a null
        // field rather than an error.
        return MastheadData(findMasthead)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: MastheadData) {
        writer.name("findMasthead")
        // The findMasthead key is always emitted, and the nullable wrapper decides how a null
        // value is written.
        Adapters.nullable(Adapters.obj(QuickNavAdapter, false)).write(writer, customScalarAdapters, value.findMasthead)
    }
}
