/*
 * Reads and writes TwibDataStateSuccess as a structure with one required element, items. items is
 * encoded by the list serializer kept lazily in TwibDataStateSuccess's companion.
 * childSerializers, deserialize and serialize all read that same entry at index 0, so each article
 * in the list goes through ArticleItemSerializer. Decoding fails when items is absent, while an
 * empty list is accepted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widget.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@kotlin.OptIn(kotlinx.serialization.InternalSerializationApi::class)
object TwibDataStateSuccessSerializer : GeneratedSerializer<TwibDataStateSuccess> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.priraro.liskov.feature.widget.model.TwibDataState.Success", this, 1).also { descriptor ->
        descriptor.addElement("items", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Reading value here creates the lazy list serializer if nothing has done so yet.
        return arrayOf<KSerializer<*>>(TwibDataStateSuccess.lazySerializers[0].value)
    }

    override fun deserialize(decoder: Decoder): TwibDataStateSuccess {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = TwibDataStateSuccess.lazySerializers
        var seen = 0
        var items: List<ArticleItem>? = null
        var decoding = true
        loop@ while (decoding) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    // On the first read items is still null, so no earlier list is passed in.
                    items = composite.decodeSerializableElement(descriptor, index, lazySerializers[0].value, items)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // items is required
        if ((seen and 1) != 1) {
            // For an input without items, seen is 0 and this throws, so a missing list does not
            // fall back to an empty one.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return TwibDataStateSuccess(items!!)
    }

    override fun serialize(encoder: Encoder, value: TwibDataStateSuccess) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // items is written on every call, even when the list is empty.
        composite.encodeSerializableElement(descriptor, 0, TwibDataStateSuccess.lazySerializers[0].value, value.items)
        composite.endStructure(descriptor)
    }
}
