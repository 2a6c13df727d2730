package app.content2

import app.billing3.Adapters
import app.billing3.ImmutableSnapshot
import gz.JsonReader2
import gz.JsonWriter2
import vi.missingField

object CtaNodeAdapter {
    val responseNames = listOf("__typename", "cta")

    /**
     * Reads __typename and cta in any order. The first other name ends the scan, and the whole
     * object is then read again as the tag collection fragment.
     */
    fun read24(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): OnTagCollection {
        var typename: String? = null
        var cta: Cta10? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> {
                    typename = Adapters.StringAdapter.read43(reader, customScalarAdapters)
                    continue
                }
                1 -> {
                    cta = Adapters.obj(ItemAdapter, true).read43(reader, customScalarAdapters)
                    continue
                }
                else -> {
                }
            }
            // Rewinding lets the fragment adapter start from the first field of this object,
            // including the two already consumed above.
            reader.rewind()
            val tagCollectionFragment = TagArticlesAdapter.readTagArticles(reader, customScalarAdapters)
            return OnTagCollection(
                typename = typename ?: reader.missingField(name = "__typename"),
                cta = cta ?: reader.missingField(name = "cta"),
                tagCollectionFragment = tagCollectionFragment
            )
        }
    }

    /**
     * The fragment's fields go into the same object after __typename and cta, not under a nested
     * name, so reading back relies on the same rewind.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: OnTagCollection) {
        writer.name("__typename")
        Adapters.StringAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.typename
        )
        writer.name("cta")
        Adapters.obj(ItemAdapter, true).write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.cta
        )
        val tagCollectionFragment = value.tagCollectionFragment
        TagArticlesAdapter.RESPONSE_NAMES
        TagArticlesAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = tagCollectionFragment
        )
    }
}
