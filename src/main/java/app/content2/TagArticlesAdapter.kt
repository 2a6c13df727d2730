package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.database.CursorUtil
import app.json.JsonReader2

abstract class TagArticlesAdapter: Codec<TagCollectionFragment> {
    companion object {
        /**
         * Positions match the branches below: 0 is tag, 1 is articles.
         */
        val RESPONSE_NAMES: List<String> = listOf("tag", "articles")

        /**
         * Both fields are required. Each is checked only after the loop, so they may appear in
         * either order.
         */
        fun readTagArticles(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): TagCollectionFragment {
            var tag: Tag2? = null
            var articles: List<*>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> tag = Adapters.c(RichTopicAdapter, false).read43(reader, customScalarAdapters) as Tag2
                    1 -> articles = Adapters.a(Adapters.c(TeaserFragmentAdapter2, true)).read43(reader, customScalarAdapters) as List<*>?
                    else -> break@loop
                }
            }
            if (tag == null) {
                CursorUtil.missingField(reader, "tag")
            }
            if (articles == null) {
                CursorUtil.missingField(reader, "articles")
            }
            return TagCollectionFragment(tag, articles)
        }
    }
}
