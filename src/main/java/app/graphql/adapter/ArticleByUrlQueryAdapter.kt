/*
 * Reads and writes the FindArticleByUrlData root, whose only field findArticleByUrl is decoded by
 * PodcastItemAdapter inside a nullable object wrapper chain.
 */
package app.graphql.adapter

import app.graphql.ArticleByUrlResult
import app.graphql.FindArticleByUrlData
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object ArticleByUrlQueryAdapter : Codec<FindArticleByUrlData> {
    /**
     * The loop in read matches only this one name.
     */
    val RESPONSE_NAMES = listOf("findArticleByUrl")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters) : FindArticleByUrlData {
        var findArticleByUrl: ArticleByUrlResult? = null

        // If findArticleByUrl never appears, the loop ends at once and the result holds null; if
        // it repeats, the last value is kept.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            findArticleByUrl = Adapters.nullable(Adapters.obj(PodcastItemAdapter, true)).read(reader, customScalarAdapters)
        }

        return FindArticleByUrlData(
            findArticleByUrl = findArticleByUrl,
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindArticleByUrlData) {
        writer.name("findArticleByUrl")
        // Uses the same wrapper chain as read, so change both together.
        Adapters.nullable(Adapters.obj(PodcastItemAdapter, true)).write(writer, customScalarAdapters, value.findArticleByUrl)
    }
}
