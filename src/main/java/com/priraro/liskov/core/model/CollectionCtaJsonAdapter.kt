/*
 * Maps CollectionCta to and from a JSON object with the keys text and url. Reading skips unknown
 * keys and throws on an explicit null for either key. After the object closes, it throws again if
 * either key was never seen. Writing emits both keys in order and rejects a null instance.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class CollectionCtaJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CollectionCta>() {
	 private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

	 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

	 override fun fromJson(reader: JsonReader): CollectionCta {
		// Each local stays null until its key is read, so a null at construction means the key was
		// missing.
		var text: String? = null
		var url: String? = null
			reader.beginObject()
			while (reader.hasNext()) {
				when (reader.selectName(options)) {
					 -1  -> {
						reader.skipName()
						reader.skipValue()
						continue
					}
					 0  -> {
						text = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("text",
								"text", reader)
					}
					 1  -> {
						url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url",
								"url", reader)
					}
				}
			}
			reader.endObject()
		return CollectionCta(
			text = text ?: throw JsonExceptions.missingProperty("text", "text", reader), 
			url = url ?: throw JsonExceptions.missingProperty("url", "url", reader)
		)
	}

	 override fun toJson(writer: JsonWriter, instance: CollectionCta?) {
		// A null instance is rejected here, so callers that need null output must wrap this
		// adapter with nullSafe.
		if (instance == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("text")
		stringAdapter.toJson(writer, instance.text)
		writer.name("url")
		stringAdapter.toJson(writer, instance.url)
		writer.endObject()
	}

	 override fun toString(): String {
		return "GeneratedJsonAdapter(CollectionCta)"
	}
}
