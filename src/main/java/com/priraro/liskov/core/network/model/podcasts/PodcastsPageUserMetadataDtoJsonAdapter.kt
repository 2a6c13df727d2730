/*
 * Converts PodcastsPageUserMetadataDto to and from a JSON object with the keys bookmark, follow
 * and progress. fromJson delegates each value to a per-type adapter and records the keys it saw as
 * cleared bits in a mask. It builds the result directly when all three keys were present, or else
 * through a reflectively found default-argument constructor kept in constructorRef. toJson always
 * emits the three keys in the same order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as TypeUtils
import com.squareup.moshi.internal.Util as JsonExceptions

class PodcastsPageUserMetadataDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PodcastsPageUserMetadataDto>() {
    /**
     * The indices from this list match the when branches in fromJson: 0 is bookmark, 1 follow, 2
     * progress.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookmark", "follow", "progress")

    private val nullablePodcastsPageBookmarkDtoAdapter: JsonAdapter<PodcastsPageBookmarkDto?> =
        moshi.adapter(PodcastsPageBookmarkDto::class.java, emptySet(), "bookmark")
    private val nullablePodcastsPageFollowDtoAdapter: JsonAdapter<PodcastsPageFollowDto?> =
        moshi.adapter(PodcastsPageFollowDto::class.java, emptySet(), "follow")
    /**
     * The element type is kept by asking Moshi for a List parameterized with
     * PodcastsPageProgressDto, so each entry is read as that DTO.
     */
    private val nullableListOfPodcastsPageProgressDtoAdapter:
            JsonAdapter<List<PodcastsPageProgressDto>?> =
        moshi.adapter(
            TypeUtils.newParameterizedType(List::class.java, PodcastsPageProgressDto::class.java),
            emptySet(),
            "progress"
        )

    /**
     * Cached after the first partial object. Volatile publishes it across threads, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PodcastsPageUserMetadataDto>? = null

    override fun fromJson(reader: JsonReader): PodcastsPageUserMetadataDto {
        var bookmark: PodcastsPageBookmarkDto? = null
        var follow: PodcastsPageFollowDto? = null
        var progress: List<PodcastsPageProgressDto>? = null
        // Starts with every bit set. Bits 0 to 2 are cleared as bookmark, follow and progress are
        // read.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            val selection = reader.selectName(options)
            when (selection) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, leaving the reader at
                    // the next name.
                    reader.skipValue()
                }
                0 -> {
                    bookmark = nullablePodcastsPageBookmarkDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    follow = nullablePodcastsPageFollowDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // A JSON null here still clears bit 2, so progress stays null rather than
                    // defaulted, which is the same value in this class.
                    progress = nullableListOfPodcastsPageProgressDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared. Example: JSON with only follow clears bit 1,
        // giving -3, so the reflective path gives bookmark and progress their defaults.
        return if (mask == -8) {
            PodcastsPageUserMetadataDto(bookmark, follow, progress)
        } else {
            // The parameter for progress is the raw List class, because a reflective lookup sees
            // the erased type. The int and the marker follow it.
            val localConstructor = constructorRef
                ?: PodcastsPageUserMetadataDto::class.java
                    .getDeclaredConstructor(
                        PodcastsPageBookmarkDto::class.java,
                        PodcastsPageFollowDto::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { constructorRef = it }

            // Bits still set in the mask make the constructor use defaults for those parameters;
            // the marker argument is null.
            localConstructor
                .newInstance(
                    bookmark,
                    follow,
                    progress,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PodcastsPageUserMetadataDto?) {
        // This adapter rejects a null top-level value, so callers writing nullable values need
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three names are written every time, in a fixed order, each value going through the
        // same adapter that reads it.
        writer.beginObject()
        writer.name("bookmark")
        nullablePodcastsPageBookmarkDtoAdapter.toJson(writer, value_.bookmark)
        writer.name("follow")
        nullablePodcastsPageFollowDtoAdapter.toJson(writer, value_.follow)
        writer.name("progress")
        nullableListOfPodcastsPageProgressDtoAdapter.toJson(writer, value_.progress)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 49 matches the output: a 21-character prefix, the 27-character class name
        // and a closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("PodcastsPageUserMetadataDto").append(')')
        }
    }
}
