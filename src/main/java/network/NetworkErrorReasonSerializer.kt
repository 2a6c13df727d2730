@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
/*
 * Encodes and decodes NetworkErrorReason as a structure of two string elements, error at index 0
 * and error_description at index 1. Decoding gathers whichever elements appear into nullable
 * locals. It then passes them, with a bitmask of what was seen, to NetworkErrorReason's checking
 * constructor.
 */
package network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer

internal object NetworkErrorReasonSerializer : GeneratedSerializer<NetworkErrorReason> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.priraro.liskov.shared.core.network.NetworkErrorReason", this, 2).apply {
            addElement("error", false)
            addElement("error_description", false)
        }

    override fun serialize(encoder: Encoder, value: NetworkErrorReason) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.error)
        composite.encodeStringElement(descriptor, 1, value.description)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NetworkErrorReason {
        val composite = decoder.beginStructure(descriptor)
        var error: String? = null
        var description: String? = null
        var seenFields = 0

        // Indices may arrive in any order until -1 ends the structure; any index other than 0 or 1
        // throws.
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    error = composite.decodeStringElement(descriptor, 0)
                    // Error sets bit 1 and description sets bit 2, so reading both gives a mask of
                    // 3.
                    seenFields = seenFields or 1
                }
                1 -> {
                    description = composite.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        return NetworkErrorReason(seenFields, error, description)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

}
