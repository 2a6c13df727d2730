/*
 * Encodes and decodes PodcastFeedTheme as two optional nested PodcastFeedThemeColors values, light
 * at index 0 and dark at index 1. Each is handed to PodcastFeedThemeColorsSerializer. serialize
 * skips a null colour set unless defaults are requested. deserialize collects indices until
 * DECODE_DONE. A theme with neither element present decodes with both sets null.
 */
package podcast

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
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
 * Serializer for [PodcastFeedTheme].
 *
 * - Field names and order match the data class declaration.
 * - Both elements are optional.
 * - The encoder skips null fields unless the encoder asks for default values.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PodcastFeedThemeSerializer : GeneratedSerializer<PodcastFeedTheme> {
    /**
     * Element order fixes index 0 for light and index 1 for dark, and the encode and decode
     * branches below rely on those indices.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.priraro.liskov.core.model.podcast.PodcastFeedTheme",
    ) {
        element("light", serialDescriptor<PodcastFeedThemeColors?>(), isOptional = true)
        element("dark", serialDescriptor<PodcastFeedThemeColors?>(), isOptional = true)
    }

    /**
     * The nullable wrappers mark either colour set as possibly absent, in the same order as the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(PodcastFeedThemeColorsSerializer.nullable, PodcastFeedThemeColorsSerializer.nullable)

    override fun serialize(encoder: Encoder, value: PodcastFeedTheme) {
        encoder.encodeStructure(descriptor) {
            // The nested serializer runs only for a non-null set or when defaults are requested.
            // In the second case a null set is written as null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.light != null) {
                encodeNullableSerializableElement(descriptor, 0, PodcastFeedThemeColorsSerializer, value.light)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.dark != null) {
                encodeNullableSerializableElement(descriptor, 1, PodcastFeedThemeColorsSerializer, value.dark)
            }
        }
    }

    override fun deserialize(decoder: Decoder): PodcastFeedTheme = decoder.decodeStructure(descriptor) {
        var light: PodcastFeedThemeColors? = null
        var dark: PodcastFeedThemeColors? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                // A repeated light element is decoded with the earlier value passed as the
                // previous one.
                0 -> light = decodeNullableSerializableElement(
                    descriptor, 0, PodcastFeedThemeColorsSerializer, light,
                )
                1 -> dark = decodeNullableSerializableElement(
                    descriptor, 1, PodcastFeedThemeColorsSerializer, dark,
                )
                // Reaching DECODE_DONE ends the loop, and any index other than 0 or 1 throws
                // SerializationException.
                DECODE_DONE -> break
                else -> throw kotlinx.serialization.SerializationException(
                    "Unexpected element index $index while decoding PodcastFeedTheme",
                )
            }
        }
        // A colour set never seen in the input stays null.
        PodcastFeedTheme(light = light, dark = dark)
    }
}
