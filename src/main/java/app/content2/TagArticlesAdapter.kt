/*
 * Converts a tag-collection JSON object to and from TagCollectionFragment, with a required tag
 * parsed by RichTopicAdapter and a required article list parsed by TeaserFragmentAdapter2. The
 * companion's read helper collects fields until an unlisted name appears, then rejects the object
 * if either field is missing. Its write helper emits both fields in fixed order.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class TagArticlesAdapter: Codec<TagCollectionFragment> {
    companion object {
        /**
         * Index 0 from selectName picks the tag branch and index 1 picks the articles branch.
         */
        val RESPONSE_NAMES: List<String> = listOf("tag", "articles")

        fun readTagArticles(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TagCollectionFragment {
            var tag: Tag? = null
            var articles: List<Article>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> tag = Adapters.obj(RichTopicAdapter, false).read(reader, customScalarAdapters)
                    1 -> articles = Adapters.list(Adapters.obj(TeaserFragmentAdapter2, true)).read(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // tag is checked before articles, so when both are absent the error names tag.
            if (tag == null) {
                missingField(reader, "tag")
            }
            if (articles == null) {
                missingField(reader, "articles")
            }
            return TagCollectionFragment(tag, articles)
        }

        /**
         * Mirrors readTagArticles: tag first, then the article list, each through the same adapter
         * used to read it.
         */
        fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TagCollectionFragment) {
            writer.name("tag")
            Adapters.obj(RichTopicAdapter, false).write(writer, customScalarAdapters, value.tag)
            writer.name("articles")
            Adapters.list(Adapters.obj(TeaserFragmentAdapter2, true)).write(writer, customScalarAdapters, value.articles)
        }
    }
}
