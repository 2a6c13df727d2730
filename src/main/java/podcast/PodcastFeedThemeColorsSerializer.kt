/*
 * Encodes and decodes PodcastFeedThemeColors as a structure of two optional, nullable string keys,
 * textColour and secondaryTextColour, through the kotlinx.serialization encoder and decoder
 * interfaces. The descriptor fixes the key names at indexes 0 and 1, childSerializers gives each a
 * nullable String serializer, deserialize maps indexes back to constructor arguments and serialize
 * writes only the keys it must. The suppression and opt-in let the file use the library's internal
 * generated-serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package podcast

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object PodcastFeedThemeColorsSerializer : GeneratedSerializer<PodcastFeedThemeColors> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedThemeColors", this, 2).apply {
            // Wire keys and properties are both spelled "Colour". The optional flag
            // means an absent key leaves the field null.
            addElement("textColour", true)
            addElement("secondaryTextColour", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer().nullable,
            String.serializer().nullable,
        )

    /**
     * Keys may come in any order or be missing: each index the decoder reports fills its slot, the
     * prior value is passed along, and a missing key leaves null.
     */
    override fun deserialize(decoder: Decoder): PodcastFeedThemeColors {
        descriptor.run {
            val input: CompositeDecoder = decoder.beginStructure(this)
            var textColor: String? = null
            var secondaryTextColor: String? = null
            var _done = true
            while (_done) {
                // Only DECODE_DONE ends the loop; an index other than 0 or 1 throws
                // UnknownFieldException.
                when (val _index = input.decodeElementIndex(this)) {
                    0 -> textColor = input.decodeNullableSerializableElement(this, 0, String.serializer(), textColor)
                    1 -> secondaryTextColor = input.decodeNullableSerializableElement(this, 1, String.serializer(), secondaryTextColor)
                    CompositeDecoder.DECODE_DONE -> _done = false
                    else -> throw UnknownFieldException(_index)
                }
            }
            input.endStructure(this)
            // Arguments go by position, text colour first, matching indexes 0 and 1.
            return PodcastFeedThemeColors(textColor, secondaryTextColor)
        }
    }

    override fun serialize(encoder: Encoder, value: PodcastFeedThemeColors) {
        descriptor.run {
            val output: CompositeEncoder = encoder.beginStructure(this)
            // A null property is left out unless the encoder asks for defaults; with textColour
            // set and secondaryTextColour null, only textColour is written when defaults are not
            // encoded.
            if (output.shouldEncodeElementDefault(this, 0) || value.textColour != null) {
                output.encodeNullableSerializableElement(this, 0, String.serializer(), value.textColour)
            }
            if (output.shouldEncodeElementDefault(this, 1) || value.secondaryTextColour != null) {
                output.encodeNullableSerializableElement(this, 1, String.serializer(), value.secondaryTextColour)
            }
            output.endStructure(this)
        }
    }
}
