/*
 * Encodes and decodes PodcastFeedSummary as a two-element structure: index 0 is the nullable
 * totalDurationLabel string and index 1 is the nullable episodeCount int. serialize emits each
 * field that is present. deserialize reads indices until DECODE_DONE and then calls the
 * constructor. Input with neither element decodes to a summary with both fields null.
 */
package podcast

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serializer for [PodcastFeedSummary]. Both elements are optional; a null field is
 * written only when the encoder asks for default values.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PodcastFeedSummarySerializer : GeneratedSerializer<PodcastFeedSummary> {
    /**
     * Formats that record class names use this serial name, which differs from the Kotlin package,
     * so changing it changes that output.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.priraro.liskov.core.model.podcast.PodcastFeedSummary",
    ) {
        element("totalDurationLabel", serialDescriptor<String?>(), isOptional = true)
        element("episodeCount", serialDescriptor<Int?>(), isOptional = true)
    }

    /**
     * Order matches descriptor indices 0 and 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, Int.serializer().nullable)

    override fun serialize(encoder: Encoder, value: PodcastFeedSummary) {
        encoder.encodeStructure(descriptor) {
            // With default values off, a null label is left out of the output rather than written
            // as null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.totalDurationLabel != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.totalDurationLabel)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.episodeCount != null) {
                encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.episodeCount)
            }
        }
    }

    override fun deserialize(decoder: Decoder): PodcastFeedSummary =
        decoder.decodeStructure(descriptor) {
            var totalDurationLabel: String? = null
            var episodeCount: Int? = null
            while (true) {
                // Elements are taken in whatever order the decoder reports, and an unknown index
                // throws SerializationException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> totalDurationLabel = decodeNullableSerializableElement(
                        descriptor, 0, String.serializer(), totalDurationLabel,
                    )
                    // An explicit null in the input leaves episodeCount null, the same as leaving
                    // the element out.
                    1 -> episodeCount = decodeNullableSerializableElement(
                        descriptor, 1, Int.serializer(), episodeCount,
                    )
                    DECODE_DONE -> break
                    else -> throw kotlinx.serialization.SerializationException(
                        "Unexpected element index $index while decoding PodcastFeedSummary",
                    )
                }
            }
            // Each field holds whatever was last decoded for its index, or null if its index never
            // came.
            PodcastFeedSummary(totalDurationLabel = totalDurationLabel, episodeCount = episodeCount)
        }
}
