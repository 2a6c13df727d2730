/*
 * Converts ArticleVideo to and from a JSON object with one optional key, playlist. Because
 * playlist is nullable and has no default, an absent key and an explicit null both give a null
 * playlist, and no error is thrown.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleVideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleVideo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playlist")
    private val nullableArticleVideoPlaylistAdapter: JsonAdapter<ArticleVideoPlaylist?> =
        moshi.adapter(ArticleVideoPlaylist::class.java, emptySet(), "playlist")

    override fun fromJson(reader: JsonReader): ArticleVideo {
        var playlist: ArticleVideoPlaylist? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The ArticleVideoPlaylist adapter reads the nested value and must consume all of
                // it, so that the loop resumes at the next key.
                0 -> playlist = nullableArticleVideoPlaylistAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleVideo(
            playlist = playlist,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("playlist")
        // Whether a null playlist appears in the output, together with its name, depends on the
        // writer's serializeNulls setting.
        nullableArticleVideoPlaylistAdapter.toJson(writer, value_.playlist)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ArticleVideo").append(')')
    }
}
