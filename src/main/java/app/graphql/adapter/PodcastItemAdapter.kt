/*
 * Converts an ArticleByUrlResult, which combines __typename, an optional podcast decoded by
 * ShowQueryAdapter, and an article data fragment. read first collects __typename and podcast by
 * name, then rewinds and lets ArticleAdapter8.read34 parse the whole object into the fragment.
 * write emits __typename and podcast and then hands the writer to ArticleAdapter8.write, so the
 * fragment's fields follow in the same object.
 */
package app.graphql.adapter

import app.content2.ArticleAdapter8
import app.graphql.ArticleByUrlResult
import app.graphql.ShowData
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object PodcastItemAdapter : Codec<ArticleByUrlResult> {
    /**
     * In the when below, index 0 is __typename and index 1 is podcast.
     */
    val RESPONSE_NAMES = listOf("__typename", "podcast")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters) : ArticleByUrlResult {
        var typename: String? = null
        var podcast: ShowData? = null

        while (true) {
            // Any result other than 0 or 1 ends the scan and moves on to the fragment.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> podcast = Adapters.nullable(Adapters.obj(ShowQueryAdapter, false)).read(reader, customScalarAdapters)
                else -> {
                    // rewind so the fragment adapter reads the same object again
                    reader.rewind()
                    // The fragment is parsed before the __typename check below, so a missing
                    // __typename fails only after this read.
                    val articleDataFragment = ArticleAdapter8.read34(reader, customScalarAdapters)
                    // typename falls back to missingField when it is never seen, but podcast may stay
                    // null.
                    return ArticleByUrlResult(
                        __typename = typename ?: missingField(reader, "__typename"),
                        podcast = podcast,
                        articleDataFragment = articleDataFragment,
                    )
                }
            }
        }
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ArticleByUrlResult) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
        writer.name("podcast")
        Adapters.nullable(Adapters.obj(ShowQueryAdapter, false)).write(writer, customScalarAdapters, value.podcast)
        // No name is written before this call, so ArticleAdapter8.write adds its fields directly
        // to the current object.
        ArticleAdapter8.write(writer, customScalarAdapters, value.articleDataFragment)
    }
}
