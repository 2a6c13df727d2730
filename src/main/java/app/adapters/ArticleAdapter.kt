/*
 * Converts an ArticleFragment to and from JSON across eight fields. read walks the reader's names
 * and uses the index selectName returns from FIELD_NAMES to pick a typed adapter for each value,
 * then checks that every required field was filled. write emits all eight fields in FIELD_NAMES
 * order, null ones included. Strings go through StringAdapter or NullableStringAdapter, and the
 * nested teaserImage, quote and audio objects are passed to their own adapters wrapped by
 * Adapters.obj.
 */
package app.adapters

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutionContext
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

abstract class ArticleAdapter: ExecutionContext<ArticleFragment> {
    companion object {
        /**
         * Each position in this list is a branch number in read, so reordering or inserting a name
         * means renumbering the when branches; for example "author" is index 5 and "audio" is
         * index 7.
         */
        val FIELD_NAMES = listOf(
            "id",
            "sourceId",
            "headline",
            "teaserImage",
            "teaserHeadline",
            "author",
            "quote",
            "audio"
        )

        fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ArticleFragment {
            var id: kotlin.String? = null
            var sourceId: kotlin.String? = null
            var headline: kotlin.String? = null
            var teaserImage: TeaserImage? = null
            var teaserHeadline: kotlin.String? = null
            var author: kotlin.String? = null
            var quote: Quote? = null
            var audio: Audio4? = null

            // Every local starts null, so any field the JSON never names stays null when the loop
            // ends.
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> sourceId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> headline = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    // teaserImage and audio are wrapped in Adapters.nullable, so either may be
                    // null or absent, unlike quote, which has no such wrapper and is required.
                    3 -> teaserImage = Adapters.nullable(Adapters.obj(TeaserImageAdapter, true))
                        .fromJson(reader, customScalarAdapters)
                    4 -> teaserHeadline = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> author = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> quote = Adapters.obj(QuoteAdapter, true).fromJson(reader, customScalarAdapters)
                    7 -> audio = Adapters.nullable(Adapters.obj(AudioAdapter, true))
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id, headline, author and quote are required: for each one still null, d4_2.N is
            // called with the reader and that field's name, while sourceId, teaserImage,
            // teaserHeadline and audio may stay null.
            if (id == null) missingField(reader, "id")
            if (headline == null) missingField(reader, "headline")
            if (author == null) missingField(reader, "author")
            if (quote == null) missingField(reader, "quote")

            return ArticleFragment(id, sourceId, headline, teaserImage, teaserHeadline, author, quote, audio)
        }

        fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ArticleFragment) {
            writer.name("id")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("sourceId")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
            writer.name("headline")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.headline)
            writer.name("teaserImage")
            Adapters.nullable(Adapters.obj(TeaserImageAdapter, true))
                .toJson(writer, customScalarAdapters, value.teaserImage)
            writer.name("teaserHeadline")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserHeadline)
            writer.name("author")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.author)
            writer.name("quote")
            Adapters.obj(QuoteAdapter, true).toJson(writer, customScalarAdapters, value.quote)
            writer.name("audio")
            Adapters.nullable(Adapters.obj(AudioAdapter, true))
                .toJson(writer, customScalarAdapters, value.audio)
        }
    }
}
