/*
 * Converts Video to and from a JSON object with fifteen keys, of which only id, name, description
 * and duration are required. Parsing reads the object key by key into nullable locals and sends
 * each value, by its index in the option list, to one of several adapters created once from Moshi.
 * Snake-case keys such as manifest_url_ttl, is_live, content_type and published_at map to
 * camel-case properties. Writing uses the same snake-case names in the same order, so a written
 * Video can be read back.
 */
package com.priraro.liskov.core.network.model.video

import com.priraro.liskov.core.network.model.insider.Chapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class VideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Video>() {
    /**
     * selectName returns a key's position in this list, so adding or reordering a key means
     * renumbering the when branches in fromJson. For example, "chapters" is 14.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "key",
            "name",
            "description",
            "duration",
            "poster",
            "thumbnail",
            "sources",
            "tags",
            "manifest_url_ttl",
            "is_live",
            "content_type",
            "published_at",
            "url",
            "chapters"
        )

    /**
     * Shared by the required string fields id, name and description, so a JSON null in any of them
     * fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")

    /**
     * Shared by key, poster, thumbnail, content_type, published_at and url, all of which accept
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "key")

    /**
     * Primitive long for the required duration. A value that is not a whole number, such as 12.5,
     * fails inside this adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet<Annotation>(), "duration")

    private val nullableListOfVideoSourceAdapter: JsonAdapter<List<VideoSource>?> =
        moshi.adapter<List<VideoSource>?>(
            Types.newParameterizedType(
                List::class.java,
                VideoSource::class.java,
            ),
            emptySet<Annotation>(),
            "sources",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet<Annotation>(),
            "tags",
        )

    /**
     * The boxed Long and Boolean types let manifest_url_ttl and is_live come back as null instead
     * of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet<Annotation>(), "manifestUrlTtl")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet<Annotation>(), "isLive")

    private val nullableChaptersAdapter: JsonAdapter<Chapters?> =
        moshi.adapter<Chapters?>(Chapters::class.java, emptySet<Annotation>(), "chapters")

    /**
     * Every local starts null. Once the object ends, null means the key was absent or, for an
     * optional field, explicitly null, and the two cases are not told apart.
     */
    override fun fromJson(reader: JsonReader): Video {
        var id: String? = null
        var key: String? = null
        var name: String? = null
        var description: String? = null
        var duration: Long? = null
        var poster: String? = null
        var thumbnail: String? = null
        var sources: List<VideoSource>? = null
        var tags: List<String>? = null
        var manifestUrlTtl: Long? = null
        var isLive: Boolean? = null
        var contentType: String? = null
        var publishedAt: String? = null
        var url: String? = null
        var chapters: Chapters? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key overwrites the earlier value, so the last "id" in the object
                // wins.
                0 ->
                    id =
                        this.stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )

                // key is optional, so a JSON null and a missing key both leave it null.
                1 -> key = this.nullableStringAdapter.fromJson(reader)
                2 ->
                    name =
                        this.stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )

                3 ->
                    description =
                        this.stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "description",
                                "description",
                                reader,
                            )

                // For example, {"id":"a","name":"n","description":"d"} parses every key but fails
                // at construction, because duration was never set.
                4 ->
                    duration =
                        this.longAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "duration",
                                "duration",
                                reader,
                            )

                5 -> poster = this.nullableStringAdapter.fromJson(reader)
                6 -> thumbnail = this.nullableStringAdapter.fromJson(reader)
                // sources and tags stay null when absent, while an empty array gives an empty
                // list, so the two cases stay distinct.
                7 -> sources = this.nullableListOfVideoSourceAdapter.fromJson(reader)
                8 -> tags = this.nullableListOfStringAdapter.fromJson(reader)
                9 -> manifestUrlTtl = this.nullableLongAdapter.fromJson(reader)
                10 -> isLive = this.nullableBooleanAdapter.fromJson(reader)
                11 -> contentType = this.nullableStringAdapter.fromJson(reader)
                12 -> publishedAt = this.nullableStringAdapter.fromJson(reader)
                13 -> url = this.nullableStringAdapter.fromJson(reader)
                // Chapters is parsed by whatever adapter Moshi resolves for that type, and a
                // failure there fails the whole Video.
                14 -> chapters = this.nullableChaptersAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including nested arrays or objects, and
                    // leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that an enclosing reader, such as a list adapter,
        // continues at the right token.
        reader.endObject()
        // Required fields are checked only here and in declaration order, so when both id and name
        // are missing the error reports id.
        return Video(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            key = key,
            name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
            description =
                description
                    ?: throw JsonExceptions.missingProperty(
                        "description",
                        "description",
                        reader,
                    ),
            duration = duration ?: throw JsonExceptions.missingProperty("duration", "duration", reader),
            poster = poster,
            thumbnail = thumbnail,
            sources = sources,
            tags = tags,
            manifestUrlTtl = manifestUrlTtl,
            isLive = isLive,
            contentType = contentType,
            publishedAt = publishedAt,
            url = url,
            chapters = chapters
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Video?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null. Whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value_.key)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("duration")
        this.longAdapter.toJson(writer, value_.duration)
        writer.name("poster")
        this.nullableStringAdapter.toJson(writer, value_.poster)
        writer.name("thumbnail")
        this.nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("sources")
        this.nullableListOfVideoSourceAdapter.toJson(writer, value_.sources)
        writer.name("tags")
        this.nullableListOfStringAdapter.toJson(writer, value_.tags)
        // These names must match the option list so that fromJson can read the output back.
        writer.name("manifest_url_ttl")
        this.nullableLongAdapter.toJson(writer, value_.manifestUrlTtl)
        writer.name("is_live")
        this.nullableBooleanAdapter.toJson(writer, value_.isLive)
        writer.name("content_type")
        this.nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("published_at")
        this.nullableStringAdapter.toJson(writer, value_.publishedAt)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("chapters")
        this.nullableChaptersAdapter.toJson(writer, value_.chapters)
        writer.endObject()
    }

    /**
     * Capacity 27 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Video)") }
}
