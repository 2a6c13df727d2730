/*
 * Converts SolviRenContainer to and from kotlinx.serialization's structured form as three
 * required elements: accountId, lastUpdateDate and readArticles, at indexes 0, 1 and 2. Decoding
 * accepts the elements in whatever order the decoder reports them and records each one in a bit
 * mask. It then passes the mask and the possibly null values to SolviRenContainer's secondary
 * constructor, which rejects anything missing. The readArticles serializer comes from
 * SolviRenContainer's lazy childSerializers array, so both classes must agree on index 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package solviren.serial

import ej1.x_2
import kj1.j_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SolviRenContainerSerializer : GeneratedSerializer<SolviRenContainer> {

    /**
     * The false flags mark every element as required, and the order of these calls fixes the
     * indexes that deserialize and serialize rely on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.solviren.SolviRenContainer", this, 3).apply {
        addElement("accountId", false)
        addElement("lastUpdateDate", false)
        addElement("readArticles", false)
    }

    /**
     * The order must match the descriptor's element indexes, and reading index 2 builds the shared
     * lazy serializer on first use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        j_2.a,
        SolviRenContainer.childSerializers[2]!!.value
    )

    override fun deserialize(decoder: Decoder): SolviRenContainer {
        val classDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(classDescriptor)
        val childSerializers: Array<Lazy<KSerializer<*>>?> = SolviRenContainer.childSerializers
        var bitMask = 0
        var loop = true
        var accountId: String? = null
        var lastUpdateDate: x_2? = null
        var readArticles: Set<String>? = null
        // The loop ends when decodeElementIndex returns -1, and any index outside 0..2 throws
        // UnknownFieldException.
        while (loop) {
            val elementIndex = compositeDecoder.decodeElementIndex(classDescriptor)
            when (elementIndex) {
                -1 -> loop = false
                0 -> {
                    accountId = compositeDecoder.decodeStringElement(classDescriptor, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    lastUpdateDate = compositeDecoder.decodeSerializableElement(classDescriptor, 1, j_2.a, lastUpdateDate)
                    bitMask = bitMask or 2
                }
                2 -> {
                    readArticles = compositeDecoder.decodeSerializableElement(classDescriptor, 2, childSerializers[2]!!.value as KSerializer<Set<String>>, readArticles)
                    bitMask = bitMask or 4
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(classDescriptor)
        // Bits 1, 2 and 4 stand for indexes 0, 1 and 2, so input with only accountId and
        // readArticles gives a mask of 1 or 4 = 5, and the constructor then throws a missing-field
        // exception.
        return SolviRenContainer(bitMask, accountId, lastUpdateDate, readArticles)
    }

    override fun serialize(encoder: Encoder, value: SolviRenContainer) {
        val classDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(classDescriptor)
        val childSerializers: Array<Lazy<KSerializer<*>>?> = SolviRenContainer.childSerializers
        // Encoding needs no presence check, because the primary constructor makes all three
        // properties non-null, so every element is always written in index order.
        compositeEncoder.encodeStringElement(classDescriptor, 0, value.accountId)
        compositeEncoder.encodeSerializableElement(classDescriptor, 1, j_2.a, value.lastUpdateDate)
        compositeEncoder.encodeSerializableElement(classDescriptor, 2, childSerializers[2]!!.value as KSerializer<Set<String>>, value.readArticles)
        compositeEncoder.endStructure(classDescriptor)
    }
}
