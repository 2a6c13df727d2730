/*
 * Reads and writes OnTagCollection objects, whose JSON has __typename and cta alongside a tag
 * collection fragment's fields in the same object. Reading takes the two own fields first, then
 * rewinds so TagArticlesAdapter can read the fragment from that object. Writing emits the two
 * names, then has TagArticlesAdapter append the fragment's fields.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object CtaNodeAdapter {
    val responseNames = listOf("__typename", "cta")

    fun read24(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnTagCollection {
        var typename: String? = null
        var cta: Cta10? = null
        while (true) {
            // Matched names loop again via continue. The first other result falls through to the
            // rewind and the return, so the loop never goes past that point.
            when (reader.selectName(responseNames)) {
                0 -> {
                    typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    continue
                }
                1 -> {
                    cta = Adapters.obj(ItemAdapter, true).read(reader, customScalarAdapters)
                    continue
                }
                else -> {
                }
            }
            // The rewind lets readTagArticles start from the object's first field, because the
            // loop has already consumed the names it matched.
            reader.rewind()
            val tagCollectionFragment = TagArticlesAdapter.readTagArticles(reader, customScalarAdapters)
            // Both own fields are checked only after the fragment is read, and a missing one goes
            // to missingField.
            return OnTagCollection(
                __typename = typename ?: missingField(reader, "__typename"),
                cta = cta ?: missingField(reader, "cta"),
                tagCollectionFragment = tagCollectionFragment
            )
        }
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OnTagCollection) {
        writer.name("__typename")
        Adapters.StringAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.__typename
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
