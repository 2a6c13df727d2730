/*
 * Converts between a JSON object holding quickNav and QuickNavData. quickNav is an optional list
 * whose entries may each be null, and each entry is handled by TextLinkAdapter2.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.QuickNav2
import app.graphql.QuickNavData
import app.json.JsonReader2
import app.json.JsonWriter2

internal object QuickNavAdapter : Codec<QuickNavData> {

    private val RESPONSE_FIELDS = listOf("quickNav")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): QuickNavData {
        var quickNav: List<QuickNav2?>? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // There are two nullable layers: the outer one lets the whole list be null, and
                // the inner one lets individual entries be null. Removing either layer changes
                // which JSON is accepted.
                0 -> quickNav = Adapters.nullable(
                        Adapters.list(
                                Adapters.nullable(
                                        Adapters.obj(TextLinkAdapter2, false)
                                )
                        )
                ).read(reader, customScalarAdapters) as List<QuickNav2?>?
                else -> break@loop
            }
        }

        // A missing quickNav key is not an error and leaves the value null.
        return QuickNavData(quickNav)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuickNavData) {
        writer.name("quickNav")
        // This mirrors the read chain exactly, and the quickNav key is written even when the list
        // is null.
        Adapters.nullable(
                Adapters.list(
                        Adapters.nullable(
                                Adapters.obj(TextLinkAdapter2, false)
                        )
                )
        ).write(writer, customScalarAdapters, value.quickNav)
    }
}
