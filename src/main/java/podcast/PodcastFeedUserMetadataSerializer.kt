/*
 * Serializer for PodcastFeedUserMetadata, which carries optional bookmark, follow and progress
 * values. Bookmark and follow use their own types' serializers. Progress uses entry 2 of
 * PodcastFeedUserMetadata.lazySerializers, cast to a serializer for a list of PodcastFeedProgress.
 * The descriptor, childSerializers, deserialize and serialize each read that same entry, so it
 * must stay at index 2 and match the progress element. Decoding collects the three values until
 * the decoder is done, and encoding skips null values unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package podcast

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Covers the casts of lazySerializers[2], whose element type is not checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PodcastFeedUserMetadataSerializer : GeneratedSerializer<PodcastFeedUserMetadata> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedUserMetadata") {
            element("bookmark", PodcastFeedBookmark.serializer().nullable.descriptor, isOptional = true)
            element("follow", PodcastFeedFollow.serializer().nullable.descriptor, isOptional = true)
            // The element order here sets indexes 0 to 2, which every method below relies on.
            element(
                "progress",
                (PodcastFeedUserMetadata.lazySerializers[2].value as KSerializer<List<PodcastFeedProgress>>)
                    .nullable.descriptor,
                isOptional = true
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            PodcastFeedBookmark.serializer().nullable,
            PodcastFeedFollow.serializer().nullable,
            (PodcastFeedUserMetadata.lazySerializers[2].value as KSerializer<List<PodcastFeedProgress>>).nullable,
        )

    override fun deserialize(decoder: Decoder): PodcastFeedUserMetadata = decoder.decodeStructure(descriptor) {
        // Reads the lazy array once, and each .value access yields that entry's serializer.
        val lazySerializers = PodcastFeedUserMetadata.lazySerializers
        var bookmark: PodcastFeedBookmark? = null
        var follow: PodcastFeedFollow? = null
        var progress: List<PodcastFeedProgress>? = null

        // Absent elements stay null. For a repeated key, the current local is passed as the
        // previous value and is then overwritten with the decoded result.
        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop

                0 -> {
                    bookmark = decodeNullableSerializableElement(descriptor, 0, PodcastFeedBookmark.serializer(), bookmark)
                }

                1 -> {
                    follow = decodeNullableSerializableElement(descriptor, 1, PodcastFeedFollow.serializer(), follow)
                }

                2 -> {
                    progress = decodeNullableSerializableElement(
                        descriptor,
                        2,
                        lazySerializers[2].value as KSerializer<List<PodcastFeedProgress>>,
                        progress
                    )
                }

                else -> throw UnknownFieldException(index)
            }
        }

        PodcastFeedUserMetadata(
            bookmark = bookmark,
            follow = follow,
            progress = progress,
        )
    }

    /**
     * For example, metadata with only a bookmark set encodes one element when the format does not
     * encode defaults, and follow and progress are omitted.
     */
    override fun serialize(encoder: Encoder, value: PodcastFeedUserMetadata) = encoder.encodeStructure(descriptor) {
        val lazySerializers = PodcastFeedUserMetadata.lazySerializers

        if (shouldEncodeElementDefault(descriptor, 0) || value.bookmark != null) {
            encodeNullableSerializableElement(descriptor, 0, PodcastFeedBookmark.serializer(), value.bookmark)
        }

        if (shouldEncodeElementDefault(descriptor, 1) || value.follow != null) {
            encodeNullableSerializableElement(descriptor, 1, PodcastFeedFollow.serializer(), value.follow)
        }

        // Progress goes through the same cast serializer as decoding does, so both directions
        // agree on the list format.
        if (shouldEncodeElementDefault(descriptor, 2) || value.progress != null) {
            encodeNullableSerializableElement(
                descriptor,
                2,
                lazySerializers[2].value as KSerializer<List<PodcastFeedProgress>>,
                value.progress
            )
        }
    }
}
