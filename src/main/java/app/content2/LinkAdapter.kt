/*
 * Decodes an object with id, name and url string fields into an ArticleTagsFragment through the
 * companion fromJson, which needs no adapter instance. Keys are matched against RESPONSE_NAMES
 * until an unmatched result stops the loop.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2

abstract class LinkAdapter : Codec<ArticleTagsFragment> {
    companion object {
        val RESPONSE_NAMES = listOf("id", "name", "url")

        fun fromJson(
            reader: JsonReader2,
            customScalarAdapters: CustomScalarAdapters
        ): ArticleTagsFragment {
            var id: String? = null
            var name: String? = null
            var url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    1 -> name = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    2 -> url = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id and name are required and go to missingField when absent; url is passed through
            // and stays null if the key never appeared.
            return ArticleTagsFragment(
                id = id ?: missingField(reader, "id"),
                name = name ?: missingField(reader, "name"),
                url = url
            )
        }

    }
}
