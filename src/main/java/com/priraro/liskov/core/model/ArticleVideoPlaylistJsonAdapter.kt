/*
 * Reads and writes an ArticleVideoPlaylist as a JSON object with the single key playlistId.
 * Reading skips every other key and keeps the last playlistId seen, so a missing or null
 * playlistId yields null. Writing always emits the key, even when its value is null, and throws on
 * a null instance.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleVideoPlaylistJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ArticleVideoPlaylist>() {
	 private val options: JsonReader.Options = JsonReader.Options.of("playlistId")

	 private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "playlistId")

	 override fun fromJson(reader: JsonReader): ArticleVideoPlaylist {
		var playlistId: String? = null

			reader.beginObject()
			while (reader.hasNext()) {
				// Index 0 means playlistId. -1 means a key not in options, and both its name and
				// its value are skipped so the reader stays on the next key.
				val selectName = reader.selectName(options)
				when (selectName) {
					-1 -> {
						reader.skipName()
						reader.skipValue()
						continue
					}
					0 -> {
						playlistId = nullableStringAdapter.fromJson(reader)
						continue
					}
				}
			}
			reader.endObject()
		
		return ArticleVideoPlaylist(
			playlistId = playlistId		
		)
	}

	 override fun toJson(writer: JsonWriter, instance: ArticleVideoPlaylist?) {
		if (instance == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("playlistId")
		nullableStringAdapter.toJson(writer, instance.playlistId)
		writer.endObject()
	}

	 override fun toString(): String {
		return "GeneratedJsonAdapter(ArticleVideoPlaylist)"
	}
}
