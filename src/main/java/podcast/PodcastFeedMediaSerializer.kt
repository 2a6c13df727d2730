/*
 * Serializer that maps podcast media between a format and PodcastFeedMedia, which has four
 * optional, nullable fields. The descriptor fixes each field's name and index. childSerializers
 * lists their serializers in that same order, and deserialize and serialize address fields by
 * those indexes, so all four places must stay aligned when a field is added or reordered. Decoding
 * fills locals until the decoder reports it is done, then builds the object. Encoding writes a
 * field only when it is non-null or the format asks for defaults to be encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package podcast

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PodcastFeedMediaSerializer : GeneratedSerializer<PodcastFeedMedia> {
    /**
     * Serial name plus four elements at indexes 0 to 3. isOptional lets a decoder accept input
     * that is missing any of them.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedMedia") {
            element("assetId", String.serializer().nullable.descriptor, isOptional = true)
            element("url", String.serializer().nullable.descriptor, isOptional = true)
            element("durationInSeconds", Int.serializer().nullable.descriptor, isOptional = true)
            element("mediaType", String.serializer().nullable.descriptor, isOptional = true)
        }

    /**
     * Must list serializers in descriptor index order: assetId, url, durationInSeconds, mediaType.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable
        )

    override fun deserialize(decoder: Decoder): PodcastFeedMedia = decoder.decodeStructure(descriptor) {
        var assetId: String? = null
        var url: String? = null
        var durationInSeconds: Int? = null
        var mediaType: String? = null

        // Loops over whichever elements the input holds, in input order. Absent elements keep
        // their null start value, and a repeated key overwrites the earlier value.
        loop@ while (true) {
            // Any index other than DECODE_DONE or the four declared ones throws
            // UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop

                0 -> {
                    assetId = decodeNullableSerializableElement(descriptor, 0, String.serializer(), assetId)
                }

                1 -> {
                    url = decodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
                }

                2 -> {
                    durationInSeconds =
                        decodeNullableSerializableElement(descriptor, 2, Int.serializer(), durationInSeconds)
                }

                3 -> {
                    mediaType =
                        decodeNullableSerializableElement(descriptor, 3, String.serializer(), mediaType)
                }

                else -> throw UnknownFieldException(index)
            }
        }

        PodcastFeedMedia(
            assetId = assetId,
            url = url,
            durationInSeconds = durationInSeconds,
            mediaType = mediaType,
        )
    }

    /**
     * For example, with only durationInSeconds = 120 set and defaults not encoded, only that one
     * element is written and the three null fields are left out.
     */
    override fun serialize(encoder: Encoder, value: PodcastFeedMedia) = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(descriptor, 0) || value.assetId != null) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.assetId)
        }

        if (shouldEncodeElementDefault(descriptor, 1) || value.url != null) {
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.url)
        }

        if (shouldEncodeElementDefault(descriptor, 2) || value.durationInSeconds != null) {
            encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.durationInSeconds)
        }

        if (shouldEncodeElementDefault(descriptor, 3) || value.mediaType != null) {
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.mediaType)
        }
    }
}
