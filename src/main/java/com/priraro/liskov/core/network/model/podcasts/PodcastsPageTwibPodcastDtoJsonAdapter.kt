/*
 * Converts PodcastsPageTwibPodcastDto to and from a JSON object with the keys id, title,
 * publishedDate and audio. fromJson reads the keys in any order into locals and clears one bit of
 * a mask for each key it sees. When all four keys appeared, it calls the ordinary constructor.
 * Otherwise it calls the constructor Kotlin provides for default arguments, found by reflection
 * and cached in constructorRef. toJson writes the same four keys back in a fixed order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class PodcastsPageTwibPodcastDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastsPageTwibPodcastDto>() {
    /**
     * The indices from this list drive the when branches in fromJson: 0 is id, 1 title, 2
     * publishedDate, 3 audio. Reordering the names means reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "publishedDate", "audio")

    /**
     * One string adapter serves id, title and publishedDate, since all three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullablePodcastsPageAudioDtoAdapter: JsonAdapter<PodcastsPageAudioDto?> = moshi.adapter(PodcastsPageAudioDto::class.java, emptySet(), "audio")

    /**
     * Volatile makes a constructor cached by one thread visible to the others. If two threads
     * race, each looks it up and the last write wins, with an equivalent constructor either way.
     */
    @Volatile
    private var constructorRef: Constructor<PodcastsPageTwibPodcastDto>? = null

    override fun fromJson(reader: JsonReader): PodcastsPageTwibPodcastDto {
        var id: String? = null
        var title: String? = null
        var publishedDate: String? = null
        var audio: PodcastsPageAudioDto? = null
        // All bits start set, and each key read clears its own bit. A bit still set at the end
        // marks a parameter that never appeared in the JSON and so takes its default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            val selection = reader.selectName(options)
            when (selection) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server are ignored instead of failing the parse.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present and clears the bit. A repeated
                    // key overwrites the earlier value.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    publishedDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    audio = nullablePodcastsPageAudioDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()

        // -16 is every bit except the low four, meaning all four keys were seen. Example: JSON
        // with only id and audio clears bits 0 and 3 from -1, giving -10. The else branch then
        // runs, and title and publishedDate take their defaults.
        return if (mask == -16) {
            PodcastsPageTwibPodcastDto(id, title, publishedDate, audio)
        } else {
            // Looks up the default-argument constructor: the four fields, then an int mask, then a
            // marker type. The lookup runs only while constructorRef is still empty.
            val localConstructor = constructorRef
                ?: PodcastsPageTwibPodcastDto::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        PodcastsPageAudioDto::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { constructorRef = it }

            // The mask tells the constructor which parameters to replace with defaults; the marker
            // slot is always null.
            localConstructor
                .newInstance(
                    id,
                    title,
                    publishedDate,
                    audio,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PodcastsPageTwibPodcastDto?) {
        // This adapter cannot write a null value, so callers must wrap it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in a fixed order whatever order fromJson read them in, and null fields
        // are passed to the adapters like any other value.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("publishedDate")
        nullableStringAdapter.toJson(writer, value_.publishedDate)
        writer.name("audio")
        nullablePodcastsPageAudioDtoAdapter.toJson(writer, value_.audio)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 48 is exactly the output length: 21 characters of prefix, 26 of the class
        // name and 1 closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("PodcastsPageTwibPodcastDto").append(')')
        }
    }
}
