/*
 * Parses an article's JSON object into ArticleData; only a read function is provided here, with no
 * matching write.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2

@Suppress("NAME_SHADOWING", "UnusedImport")
abstract class ArticleFragment : Adapter<ArticleData> {
    companion object {
        val FIELD_NAMES = listOf(
            "id",
            "dateModified",
            "datePublished",
            "dateRevised",
            "body"
        )

        fun readFragment(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ArticleData {
            var id: String? = null
            // The three date fields are kept as Any because they go through the generic Any
            // adapters rather than a typed scalar adapter.
            var dateModified: Any? = null
            var datePublished: Any? = null
            var dateRevised: Any? = null
            var body: Body2? = null

            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    // dateModified uses the non-null AnyAdapter, while the two dates below may be
                    // null.
                    1 -> dateModified = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> datePublished = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> dateRevised = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    // The body is a required nested object handed to ArticleBodyAdapter.
                    4 -> body = Adapters.obj(ArticleBodyAdapter, false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id, dateModified and body fall back to d4_2.N when absent; datePublished and
            // dateRevised may stay null.
            return ArticleData(
                id = id ?: missingField(reader, "id"),
                dateModified = dateModified ?: missingField(reader, "dateModified"),
                datePublished = datePublished,
                dateRevised = dateRevised,
                body = body ?: missingField(reader, "body")
            )
        }
    }
}
