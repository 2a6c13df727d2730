// The primitive serializers and descriptor used by generated code are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.podcast

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Reads and writes PodcastFeedThemeColors as two optional, nullable string elements: textColour at
 * index 0 and secondaryTextColour at index 1. The descriptor, both branches of deserialize, the
 * checks in serialize and childSerializers all depend on that order.
 */
object PodcastFeedThemeColorsSerializer : GeneratedSerializer<PodcastFeedThemeColors> {
    /**
     * The element count of 2 must match the addElement calls. true marks each key optional, so an
     * absent key is not an error.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedThemeColors", this, 2).apply {
            addElement("textColour", true)
            addElement("secondaryTextColour", true)

        }

    override fun deserialize(decoder: Decoder): PodcastFeedThemeColors {
        var textColour: String? = null
        var secondaryTextColour: String? = null
        // Bit 1 records textColour and bit 2 records secondaryTextColour. An input holding only
        // secondaryTextColour, even as an explicit null, yields 2.
        var seenMarkers = 0

        decoder.beginStructure(descriptor).run {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // Decoding ends here; an index other than 0 or 1 throws UnknownFieldException
                    // instead.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        textColour = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            textColour
                        )
                        seenMarkers = seenMarkers or 0x000001
                    }
                    1 -> {
                        secondaryTextColour = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            secondaryTextColour
                        )
                        seenMarkers = seenMarkers or 0x000002
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // Reached only after DECODE_DONE; an unknown index throws before this call.
            endStructure(descriptor)
        }
        // When the input held neither key, both values are null and the mask passed first is 0.
        return PodcastFeedThemeColors(seenMarkers, textColour, secondaryTextColour)
    }

    override fun serialize(encoder: Encoder, value: PodcastFeedThemeColors) {
        encoder.beginStructure(descriptor).run {
            // Each element is written when it is non-null, or when the format asks for defaults,
            // as Json does with encodeDefaults. Otherwise the key is left out.
            if (shouldEncodeElementDefault(descriptor, 0) || value.textColour != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 0,
                    serializer = StringSerializer,
                    value = value.textColour
                )
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.secondaryTextColour != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 1,
                    serializer = StringSerializer,
                    value = value.secondaryTextColour
                )
            }

            endStructure(descriptor)
        }
    }

    /**
     * Two nullable string serializers in index order, which the descriptor reads to describe its
     * elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }
}
