/*
 * Converts between a JSON object and Event. Keys may arrive in any order and are collected into
 * local variables, and Event is built only after the whole object has been consumed. Six string
 * keys, id through liveStatus, are required and may not be null. The other twelve are optional and
 * are passed through as read, including nested Video, Show, Speaker, Qna and Sponsorship values
 * and lists, which are handled by adapters obtained from Moshi. toJson writes all eighteen keys in
 * one fixed order.
 */
package com.priraro.liskov.core.network.model.insider

import com.priraro.liskov.core.network.model.video.Video
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class EventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Event>() {
    /**
     * The when branches in fromJson match on positions in this list: position 0 is "id" and
     * position 17 is "url". Reordering this list without renumbering the branches would route
     * values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "slug",
        "title",
        "description",
        "broadcastType",
        "liveStatus",
        "overview",
        "duration",
        "imageUrl",
        "eventStartDate",
        "video",
        "trailers",
        "show",
        "speakers",
        "qna",
        "sponsorship",
        "publishedDate",
        "url"
    )

    /**
     * Shared by all six required string keys. Non-null is enforced by the ?: checks in fromJson,
     * not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Comes from the same String lookup as stringAdapter. It serves the six optional string keys,
     * and a null result is stored unchanged.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "overview")

    private val nullableVideoAdapter: JsonAdapter<Video?> =
        moshi.adapter(Video::class.java, emptySet(), "video")

    /**
     * The element type is built by Types.newParameterizedType from List and Video, then
     * resolved through Moshi.
     */
    private val nullableListOfVideoAdapter: JsonAdapter<List<Video>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Video::class.java),
            emptySet(),
            "trailers"
        )

    private val nullableShowAdapter: JsonAdapter<Show?> =
        moshi.adapter(Show::class.java, emptySet(), "show")

    private val nullableListOfSpeakerAdapter: JsonAdapter<List<Speaker>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Speaker::class.java),
            emptySet(),
            "speakers"
        )

    private val nullableQnaAdapter: JsonAdapter<Qna?> =
        moshi.adapter(Qna::class.java, emptySet(), "qna")

    private val nullableSponsorshipAdapter: JsonAdapter<Sponsorship?> =
        moshi.adapter(Sponsorship::class.java, emptySet(), "sponsorship")

    /**
     * Each key overwrites its variable, so if a key appears twice, the last occurrence wins. A
     * later "key": null can also reset an optional field to null.
     */
    override fun fromJson(reader: JsonReader): Event {
        var id: String? = null
        var slug: String? = null
        var title: String? = null
        var description: String? = null
        var broadcastType: String? = null
        var liveStatus: String? = null
        var overview: String? = null
        var duration: String? = null
        var imageUrl: String? = null
        var eventStartDate: String? = null
        var video: Video? = null
        var trailers: List<Video>? = null
        var show: Show? = null
        var speakers: List<Speaker>? = null
        var qna: Qna? = null
        var sponsorship: Sponsorship? = null
        var publishedDate: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required value that is present but null fails here, mid-read, through
                // JsonExceptions.unexpectedNull. A required key that is absent is detected later.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> slug = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("slug", "slug", reader)

                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("title", "title", reader)

                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("description", "description", reader)

                4 -> broadcastType = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "broadcastType",
                        "broadcastType",
                        reader
                    )

                5 -> liveStatus = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("liveStatus", "liveStatus", reader)

                // For optional keys, null and absence are treated alike: both leave the variable
                // null in the built Event.
                6 -> overview = nullableStringAdapter.fromJson(reader)
                7 -> duration = nullableStringAdapter.fromJson(reader)
                8 -> imageUrl = nullableStringAdapter.fromJson(reader)
                9 -> eventStartDate = nullableStringAdapter.fromJson(reader)
                10 -> video = nullableVideoAdapter.fromJson(reader)
                11 -> trailers = nullableListOfVideoAdapter.fromJson(reader)
                12 -> show = nullableShowAdapter.fromJson(reader)
                13 -> speakers = nullableListOfSpeakerAdapter.fromJson(reader)
                14 -> qna = nullableQnaAdapter.fromJson(reader)
                15 -> sponsorship = nullableSponsorshipAdapter.fromJson(reader)
                16 -> publishedDate = nullableStringAdapter.fromJson(reader)
                17 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run before Event is built, so the reader is left positioned after this object for
        // the caller.
        reader.endObject()
        // Missing required keys are reported here in argument order, so {"id":"a"} fails on slug
        // first.
        return Event(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            slug = slug ?: throw JsonExceptions.missingProperty("slug", "slug", reader),
            title = title ?: throw JsonExceptions.missingProperty("title", "title", reader),
            description = description ?: throw JsonExceptions.missingProperty(
                "description",
                "description",
                reader
            ),
            broadcastType = broadcastType ?: throw JsonExceptions.missingProperty(
                "broadcastType",
                "broadcastType",
                reader
            ),
            liveStatus = liveStatus ?: throw JsonExceptions.missingProperty(
                "liveStatus",
                "liveStatus",
                reader
            ),
            overview = overview,
            duration = duration,
            imageUrl = imageUrl,
            startDate = eventStartDate,
            video = video,
            trailers = trailers,
            show = show,
            speakers = speakers,
            qna = qna,
            sponsorship = sponsorship,
            datePublished = publishedDate,
            shareUrl = url
        )
    }

    /**
     * A null Event is rejected outright. Callers that need null output must use this adapter's
     * nullSafe() wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: Event?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("broadcastType")
        stringAdapter.toJson(writer, value.broadcastType)
        writer.name("liveStatus")
        stringAdapter.toJson(writer, value.liveStatus)
        // For optional fields a null is passed to the adapter. Whether the key then appears as
        // null in the output depends on the writer's serializeNulls setting.
        writer.name("overview")
        nullableStringAdapter.toJson(writer, value.overview)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("eventStartDate")
        nullableStringAdapter.toJson(writer, value.startDate)
        writer.name("video")
        nullableVideoAdapter.toJson(writer, value.video)
        writer.name("trailers")
        nullableListOfVideoAdapter.toJson(writer, value.trailers)
        writer.name("show")
        nullableShowAdapter.toJson(writer, value.show)
        writer.name("speakers")
        nullableListOfSpeakerAdapter.toJson(writer, value.speakers)
        writer.name("qna")
        nullableQnaAdapter.toJson(writer, value.qna)
        writer.name("sponsorship")
        nullableSponsorshipAdapter.toJson(writer, value.sponsorship)
        writer.name("publishedDate")
        nullableStringAdapter.toJson(writer, value.datePublished)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.shareUrl)
        // Closes the object opened by beginObject above. The two calls must pair, or the writer is
        // left inside an unfinished object.
        writer.endObject()
    }

    /**
     * Gives a readable label when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Event)"
}
