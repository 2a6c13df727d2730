/*
 * Converts a PodcastEpisodeTeaser to and from JSON where all six of its fields are optional.
 * fromJson walks the keys in RESPONSE_NAMES, decoding each with a nullable adapter, and builds the
 * teaser with null for anything absent, so it never calls missingField. write emits all six keys
 * in RESPONSE_NAMES order, writing each key name even when its value is null.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.PresentationType

abstract class VideoContentAdapter : Codec<PodcastEpisodeTeaser> {
    companion object {
        /**
         * Positions in this list are the indices matched by the when branches in fromJson, so
         * reordering it requires renumbering them.
         */
        val RESPONSE_NAMES =
                listOf("id", "audio", "subscriberContent", "presentationType", "video", "chapters")

        fun fromJson(
            reader: JsonReader2,
            customScalarAdapters: CustomScalarAdapters
        ): PodcastEpisodeTeaser {
            var id: String? = null
            var audio: Audio2? = null
            var subscriberContent: Boolean? = null
            var presentationType: PresentationType? = null
            var video: Video2? = null
            var chapters: List<Chapter>? = null

            while (true) {
                // A result outside 0 to 5 ends the loop; repeated keys overwrite earlier values.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    1 -> audio = Adapters.nullable(Adapters.obj(
                        MediaSourceAdapter,
                        false
                    )).read(reader, customScalarAdapters)
                    2 -> subscriberContent = Adapters.NullableBooleanAdapter.read(reader, customScalarAdapters)
                    // presentationType arrives as a string and is mapped through
                    // PresentationType.safeValueOf; a JSON null skips the conversion and stays
                    // null.
                    3 -> presentationType =
                            Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { PresentationType.safeValueOf(it) }
                    4 -> video = Adapters.nullable(
                        Adapters.obj(
                            FragmentNodeAdapter,
                            true
                        )
                    ).read(reader, customScalarAdapters)
                    // The list itself may be null, while each element is decoded by a non-nullable
                    // obj adapter.
                    5 -> chapters =
                            Adapters.nullable(
                                Adapters.list(
                                    Adapters.obj(TimestampTitleAdapter, false)
                                )
                            ).read(reader, customScalarAdapters)

                    else -> break
                }
            }
            return PodcastEpisodeTeaser(
                id = id,
                audio = audio,
                subscriberContent = subscriberContent,
                presentationType = presentationType,
                video = video,
                chapters = chapters
            )
        }

        fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PodcastEpisodeTeaser) {
            writer.name("id")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.id)
            writer.name("audio")
            Adapters.nullable(Adapters.obj(MediaSourceAdapter, false)).write(writer, customScalarAdapters, value.audio)
            writer.name("subscriberContent")
            Adapters.NullableBooleanAdapter.write(writer, customScalarAdapters, value.subscriberContent)
            writer.name("presentationType")
            // The enum goes out as its rawValue string; a null presentationType is passed on as
            // null.
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.presentationType?.rawValue)
            writer.name("video")
            Adapters.nullable(Adapters.obj(FragmentNodeAdapter, true)).write(writer, customScalarAdapters, value.video)
            writer.name("chapters")
            // The cast views value.chapters as List<Chapter>? for the list adapter; it is
            // unchecked, so the element type is not verified at run time.
            @Suppress("UNCHECKED_CAST")
            Adapters.nullable(Adapters.list(Adapters.obj(TimestampTitleAdapter, false))).write(writer, customScalarAdapters, value.chapters as List<Chapter>?)
        }
    }

}
