/*
 * Reads and writes ArticleItem as a five-element structure through the internal serializer API of
 * kotlinx.serialization, which the file-level suppression makes reachable. The descriptor fixes
 * each element's name, order and optionality. deserialize and serialize both address elements by
 * the same indices 0 to 4, so reordering the descriptor without updating both methods would put
 * values under the wrong names. Decoding records in a bitmask which elements arrived and rejects
 * input that lacks any of the first three.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widget.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@kotlin.OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ArticleItemSerializer : GeneratedSerializer<ArticleItem> {

    /**
     * Indices follow this addElement order: id 0, tegId 1, title 2, imageUrl 3, localImagePath 4;
     * the two optional entries match the constructor's null defaults.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.priraro.liskov.feature.widget.model.ArticleItem", this, 5).also { descriptor ->
        descriptor.addElement("id", isOptional = false)
        descriptor.addElement("tegId", isOptional = false)
        descriptor.addElement("title", isOptional = false)
        descriptor.addElement("imageUrl", isOptional = true)
        descriptor.addElement("localImagePath", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): ArticleItem {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        // One bit per element that has been read
        var seen = 0
        var id: String? = null
        var tegId: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var localImagePath: String? = null
        var decoding = true
        loop@ while (decoding) {
            // Elements may arrive in any order; the loop ends when the decoder returns -1, and any
            // index outside 0..4 raises UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    id = composite.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    tegId = composite.decodeStringElement(descriptor, index)
                    seen = seen or 2
                }
                2 -> {
                    title = composite.decodeStringElement(descriptor, index)
                    seen = seen or 4
                }
                3 -> {
                    // The current value is passed as the previous one; an explicit null still sets
                    // bit 8, so the bit records presence, not a non-null value.
                    imageUrl = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), imageUrl)
                    seen = seen or 8
                }
                4 -> {
                    localImagePath = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), localImagePath)
                    seen = seen or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // id, tegId and title are required
        if ((seen and 7) != 7) {
            // Example: if only id and title were read, seen is 1 or 4 = 5, and 5 and 7 = 5, so
            // this throws with tegId reported as missing.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // Passing the bit check means all three required strings were assigned; absent optional
        // fields stay null, the same as their defaults.
        return ArticleItem(id!!, tegId!!, title!!, imageUrl, localImagePath)
    }

    override fun serialize(encoder: Encoder, value: ArticleItem) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val imageUrl = value.imageUrl
        val localImagePath = value.localImagePath
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.tegId)
        composite.encodeStringElement(descriptor, 2, value.title)
        // Each optional element is written when the format asks for defaults or its value is
        // non-null, so by default a null imageUrl is left out and reads back as null.
        var shouldEncode = composite.shouldEncodeElementDefault(descriptor, 3)
        if (!shouldEncode) {
            shouldEncode = imageUrl != null
        }
        if (shouldEncode) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), imageUrl)
        }
        shouldEncode = composite.shouldEncodeElementDefault(descriptor, 4)
        if (!shouldEncode) {
            shouldEncode = localImagePath != null
        }
        if (shouldEncode) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), localImagePath)
        }
        composite.endStructure(descriptor)
    }
}
