package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.json.JsonReader2
import app.schema.PresentationType
import graphql.adapter.EnumSelectorAdapter

abstract class VideoContentAdapter : Codec<PodcastEpisodeTeaser> {
    companion object {
        /**
         * The when-branch indices below follow this list's order; reordering it remaps every
         * field.
         */
        val RESPONSE_NAMES =
                listOf("id", "audio", "subscriberContent", "presentationType", "video", "chapters")

        fun fromJson(
            reader: JsonReader2,
            customScalarAdapters: ImmutableSnapshot
        ): PodcastEpisodeTeaser {
            var id: String? = null
            var audio: Audio2? = null
            var subscriberContent: Boolean? = null
            var presentationType: PresentationType? = null
            var video: Video2? = null
            var chapters: List<TimestampTitle?>? = null

            // Any index other than 0 to 5 ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = Adapters.e.read43(reader, customScalarAdapters)
                    1 -> audio = Adapters.b(Adapters.c(
                        MediaSourceAdapter,
                        false
                    )).read43(reader, customScalarAdapters)
                    2 -> subscriberContent = Adapters.h.read43(reader, customScalarAdapters)
                    3 -> presentationType =
                            Adapters.b(EnumSelectorAdapter.PRESENTATION_TYPE).read43(reader, customScalarAdapters)
                    4 -> video = Adapters.b(
                        Adapters.c(
                            FragmentNodeAdapter,
                            true
                        )
                    ).read43(reader, customScalarAdapters)
                    // The declared type allows both a null list and null entries within it.
                    5 -> chapters =
                            Adapters.b(
                                Adapters.a(
                                    Adapters.c(TimestampTitleAdapter, false)
                                )
                            ).read43(reader, customScalarAdapters)

                    else -> break
                }
            }
            // Every field is optional: an absent key stays null, and missingField is never called,
            // unlike the other adapters here.
            return PodcastEpisodeTeaser(
                id = id,
                audio = audio,
                subscriberContent = subscriberContent,
                presentationType = presentationType,
                video = video,
                chapters = chapters
            )
        }
    }

}
