package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.cursor.CursorUtil
import app.json.JsonReader2

abstract class ArticleAdapter2 : Codec {
    companion object {
        val FIELD_NAMES =
            listOf("id", "dateModified", "datePublished", "dateRevised", "components")

        /**
         * id, dateModified and components are required. datePublished and dateRevised may be
         * absent and then stay null.
         */
        fun read30(
            reader: JsonReader2,
            customScalarAdapters: ImmutableSnapshot
        ): TwibContentFragment {
            var id: String? = null
            var dateModified: Any? = null
            var datePublished: Any? = null
            var dateRevised: Any? = null
            var components: ArrayList<*>? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = Adapters.STRING.read43(reader, customScalarAdapters) as String?
                    1 -> dateModified = Adapters.ANY.read43(reader, customScalarAdapters)
                    2 -> datePublished = Adapters.NULLABLE_ANY.read43(reader, customScalarAdapters)
                    3 -> dateRevised = Adapters.NULLABLE_ANY.read43(reader, customScalarAdapters)
                    4 -> components = Adapters.list(Adapters.obj(CollectionItemAdapter, true))
                        .read43(reader, customScalarAdapters) as ArrayList<*>?

                    else -> {
                        // Checks run in this order, so when several are missing only the first of
                        // id, dateModified, components is reported. The throw guarantees no
                        // fragment is built with a null required field.
                        if (id == null) {
                            CursorUtil.missingField(reader, "id")
                            throw NullPointerException()
                        } else if (dateModified == null) {
                            CursorUtil.missingField(reader, "dateModified")
                            throw NullPointerException()
                        } else if (components == null) {
                            CursorUtil.missingField(reader, "components")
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
