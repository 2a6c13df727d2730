/*
 * Defines ContentIdentity and the adapter that moves it to and from a JSON object. Only
 * forceAppWebView is required: reading throws if it is null or absent. The other four fields take
 * whatever value was read, or null when the key is missing. Every field goes through an adapter
 * fetched from the Moshi instance at construction. Writing emits all five keys in a fixed order,
 * nulls included, and throws on a null instance.
 */
package com.priraro.liskov.core.model

import article.ContentIdentityArticleType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import media.MediaType

/**
 * No constructor parameter has a default, so the adapter always calls this constructor directly
 * and needs no mask.
 */
@JsonClass(generateAdapter = true)
data class ContentIdentity(
    @param:Json(name = "articleType") val articleType: ContentIdentityArticleType?,
    @param:Json(name = "estimatedReadTime") val estimatedReadTime: Double?,
    @param:Json(name = "forceAppWebView") val forceAppWebView: Boolean,
    @param:Json(name = "mediaType") val mediaType: MediaType?,
    @param:Json(name = "wordCount") val wordCount: Int?,
) {
    /** True when the content's media is a podcast. */
    val isPodcast: Boolean
        get() = mediaType == MediaType.PODCAST
}

class ContentIdentityJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ContentIdentity>() {
	 private val options: JsonReader.Options = JsonReader.Options.of("articleType", "estimatedReadTime",
			"forceAppWebView", "mediaType", "wordCount")

	 /**
	  * Each adapter is looked up once per adapter instance and reused for every read and write.
	  */
	 private val nullableContentIdentityArticleTypeAdapter: JsonAdapter<ContentIdentityArticleType?>
			= moshi.adapter(ContentIdentityArticleType::class.java, emptySet(), "articleType")

	 /**
	  * javaObjectType selects the boxed Double and Integer types, so JSON null is accepted for
	  * these two fields. The boolean adapter uses the primitive type instead.
	  */
	 private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "estimatedReadTime")

	 private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "forceAppWebView")

	 private val nullableMediaTypeAdapter: JsonAdapter<MediaType?> = moshi.adapter(MediaType::class.java, emptySet(), "mediaType")

	 private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "wordCount")

	 override fun fromJson(reader: JsonReader): ContentIdentity {
		var articleType: ContentIdentityArticleType? = null
		var estimatedReadTime: Double? = null
		// Boxed, so an absent key stays null, which the constructor call then reports as a missing
		// property.
		var forceAppWebView: Boolean? = null
		var mediaType: MediaType? = null
		var wordCount: Int? = null
			reader.beginObject()
			while (reader.hasNext()) {
				when (reader.selectName(options)) {
					 -1  -> {
						reader.skipName()
						reader.skipValue()
						continue
					}
					 0  -> {
						articleType = nullableContentIdentityArticleTypeAdapter.fromJson(reader)
					}
					 1  -> {
						estimatedReadTime = nullableDoubleAdapter.fromJson(reader)
					}
					 2  -> {
						// An explicit null throws unexpectedNull here. This differs from the
						// missingProperty error thrown later when the key never appears.
						forceAppWebView = booleanAdapter.fromJson(reader) ?: throw
								JsonExceptions.unexpectedNull("forceAppWebView", "forceAppWebView", reader)
					}
					 3  -> {
						mediaType = nullableMediaTypeAdapter.fromJson(reader)
					}
					 4  -> {
						wordCount = nullableIntAdapter.fromJson(reader)
					}
				}
			}
			reader.endObject()
		return ContentIdentity(
			articleType = articleType, 
			estimatedReadTime = estimatedReadTime, 
			forceAppWebView = forceAppWebView ?: throw JsonExceptions.missingProperty("forceAppWebView",
					"forceAppWebView", reader), 
			mediaType = mediaType, 
			wordCount = wordCount
		)
	}

	 override fun toJson(writer: JsonWriter, instance: ContentIdentity?) {
		if (instance == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("articleType")
		nullableContentIdentityArticleTypeAdapter.toJson(writer, instance.articleType)
		writer.name("estimatedReadTime")
		nullableDoubleAdapter.toJson(writer, instance.estimatedReadTime)
		writer.name("forceAppWebView")
		// The mediaType key name is passed to writeBooleanField instead of being written by its
		// own writer.name call.
		booleanAdapter.toJson(writer, instance.forceAppWebView)
		writer.name("mediaType")
		nullableMediaTypeAdapter.toJson(writer, instance.mediaType)
		writer.name("wordCount")
		nullableIntAdapter.toJson(writer, instance.wordCount)
		writer.endObject()
	}

	 override fun toString(): String {
		return "GeneratedJsonAdapter(ContentIdentity)"
	}
}
