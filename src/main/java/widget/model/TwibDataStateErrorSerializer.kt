/*
 * Reads and writes TwibDataStateError as a structure with a single required string element,
 * message, through the library's internal serializer API. Decoding loops over element indices
 * until the decoder returns -1, records in bit 1 whether message arrived, and fails if it did not.
 * Encoding always writes message. Formats see the serial name given to the descriptor, not the
 * Kotlin class name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widget.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@kotlin.OptIn(kotlinx.serialization.InternalSerializationApi::class)
object TwibDataStateErrorSerializer : GeneratedSerializer<TwibDataStateError> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.priraro.liskov.feature.widget.model.TwibDataState.Error", this, 1).also { descriptor ->
        descriptor.addElement("message", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer)
    }

    override fun deserialize(decoder: Decoder): TwibDataStateError {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var message: String? = null
        var decoding = true
        loop@ while (decoding) {
            val index = composite.decodeElementIndex(descriptor)
            // Any index other than -1 or 0 raises UnknownFieldException.
            when (index) {
                -1 -> decoding = false
                0 -> {
                    message = composite.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // message is required
        if ((seen and 1) != 1) {
            // For an input with no message, such as {}, seen is still 0, so this reports message
            // as the missing field.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return TwibDataStateError(message!!)
    }

    override fun serialize(encoder: Encoder, value: TwibDataStateError) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // message is non-null in the type, so it is written unconditionally.
        composite.encodeStringElement(descriptor, 0, value.message)
        composite.endStructure(descriptor)
    }
}
