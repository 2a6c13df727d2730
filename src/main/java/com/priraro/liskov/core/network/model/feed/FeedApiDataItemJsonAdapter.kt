/*
 * Converts FeedApiDataItem to and from JSON with Moshi. fromJson collects the five keys into
 * locals through child adapters created once per adapter instance, and it requires headline to be
 * present and non-null. It also records in mask whether videos, the only defaulted property,
 * appeared. With videos present the constructor is called directly; otherwise a cached reflective
 * constructor receives the mask so the default applies. toJson writes all five names in
 * declaration order.
 */
package com.priraro.liskov.core.network.model.feed

import com.priraro.liskov.core.network.model.foryou.ForYouApiArticle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class FeedApiDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<FeedApiDataItem>() {
    /**
     * Positions here are the numbers selectName returns, and the when branches in fromJson rely on
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "headline", "description", "articles", "videos")

    /**
     * Shared by type and description, which are both nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Non-null adapter for headline; the caller turns a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "headline")

    private val nullableListOfForYouApiArticleAdapter: JsonAdapter<List<ForYouApiArticle>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ForYouApiArticle::class.java), emptySet(), "articles")

    private val nullableListOfForYouApiVideoAdapter: JsonAdapter<List<ForYouApiVideo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ForYouApiVideo::class.java), emptySet(), "videos")

    @Volatile
    private var constructorRef: Constructor<FeedApiDataItem>? = null

    override fun fromJson(reader: JsonReader): FeedApiDataItem? {
        var type: String? = null
        // Nullable only while parsing; an absent headline throws once the object is fully read.
        var headline: String? = null
        var description: String? = null
        var articles: List<ForYouApiArticle>? = null
        var videos: List<ForYouApiVideo>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)

                // An explicit JSON null throws here, inside the loop, while an absent key throws
                // only after endObject.
                1 -> headline = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("headline", "headline", reader)

                2 -> description = nullableStringAdapter.fromJson(reader)

                3 -> articles = nullableListOfForYouApiArticleAdapter.fromJson(reader)

                // -17 is ~16: bit 4, for videos, is cleared so the value read is used instead of
                // the default, even when it is null.
                4 -> {
                    videos = nullableListOfForYouApiVideoAdapter.fromJson(reader)
                    // videos was declared with an initializer
                    mask = -17
                }

                -1 -> {
                    // Keys not in options are skipped together with their values, so unexpected
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object without videos leaves mask at -1, so the reflective constructor gets
        // -1 and videos takes its default; with videos present mask equals -17 and the direct call
        // runs.
        return if (mask == -17) {
            FeedApiDataItem(
                type = type,
                headline = headline ?: throw JsonExceptions.missingProperty("headline", "headline", reader),
                description = description,
                articles = articles,
                videos = videos
            )
        } else {
            val constructorRef = this.constructorRef ?: FeedApiDataItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the constructor that takes the mask.
            constructorRef.newInstance(type, headline ?: throw JsonExceptions.missingProperty("headline", "headline", reader), description, articles, videos, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedApiDataItem?) {
        // Null is refused rather than written; callers that need null support wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("articles")
        nullableListOfForYouApiArticleAdapter.toJson(writer, value_.articles)
        writer.name("videos")
        nullableListOfForYouApiVideoAdapter.toJson(writer, value_.videos)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedApiDataItem)"
}
