/*
 * Decodes a JSON object into a TwibContentFragment through read30 in the companion object. Each
 * field name is matched against a fixed list, and the value is kept in a local until the reader
 * reports no further match. The fields id, dateModified and components must be present.
 * datePublished and dateRevised may be absent.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2

abstract class ArticleAdapter2 : Codec<TwibContentFragment> {
    companion object {
        /**
         * Each name's position is the index that selectName returns and that the when branches in
         * read30 switch on. Reordering or inserting names here shifts which local receives which
         * value.
         */
        val FIELD_NAMES =
            listOf("id", "dateModified", "datePublished", "dateRevised", "components")

        fun read30(
            reader: JsonReader2,
            customScalarAdapters: CustomScalarAdapters
        ): TwibContentFragment {
            var id: String? = null
            var dateModified: Any? = null
            var datePublished: Any? = null
            var dateRevised: Any? = null
            var components: ArrayList<*>? = null
            while (true) {
                // A field that appears twice overwrites its earlier value. Any result other than 0
                // to 4 is taken as the end of the object.
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
                    1 -> dateModified = Adapters.AnyAdapter.read(reader, customScalarAdapters)
                    2 -> datePublished = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters)
                    3 -> dateRevised = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters)
                    4 -> components = Adapters.list(Adapters.obj(CollectionItemAdapter, true))
                        .read(reader, customScalarAdapters) as ArrayList<*>?

                    else -> {
                        // Checks run in the order id, dateModified, components, so only the first
                        // missing field is reported. For example, {"id":"a","components":[]}
                        // reports dateModified.
                        if (id == null) {
                            missingField(reader, "id")
                            throw NullPointerException()
                        } else if (dateModified == null) {
                            missingField(reader, "dateModified")
                            throw NullPointerException()
                        } else if (components == null) {
                            missingField(reader, "components")
                            throw NullPointerException()
                        } else {
                            return TwibContentFragment(
                                id,
                                dateModified,
                                datePublished,
                                dateRevised,
                                components
                            )
                        }
                    }
                }
            }
        }
    }
}
