/*
 * Reads and writes TwibWidgetState as a structure with one optional element, articles, whose value
 * goes through the TwibDataState serializer held lazily in TwibWidgetState's companion. Unlike the
 * other serializers here, it requires nothing. Decoding substitutes TwibDataState.Loading when
 * articles is missing, and encoding leaves articles out when it equals Loading unless the format
 * asks for defaults. Together these two rules make an omitted articles read back as Loading.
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

@kotlin.OptIn(kotlinx.serialization.InternalSerializationApi::class)
object TwibWidgetStateSerializer : GeneratedSerializer<TwibWidgetState> {

    /**
     * Optional because the constructor defaults articles to TwibDataState.Loading.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.priraro.liskov.feature.widget.model.TwibWidgetState", this, 1).also { descriptor ->
        descriptor.addElement("articles", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(TwibWidgetState.lazySerializers[0].value)
    }

    override fun deserialize(decoder: Decoder): TwibWidgetState {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = TwibWidgetState.lazySerializers
        // No element is required, so a body with no keys yields
        // TwibWidgetState(TwibDataState.Loading).
        var seen = 0
        // Stays null unless index 0 is read; the bit in seen, not this null, decides whether the
        // default applies.
        var decodedArticles: TwibDataState? = null
        var decoding = true
        loop@ while (decoding) {
            // Indices other than -1 and 0 raise UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    decodedArticles = composite.decodeSerializableElement(descriptor, index, lazySerializers[0].value, decodedArticles)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // articles falls back to its default when absent
        val articles = if ((seen and 1) == 0) TwibDataState.Loading else decodedArticles!!
        return TwibWidgetState(articles)
    }

    override fun serialize(encoder: Encoder, value: TwibWidgetState) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val lazySerializers = TwibWidgetState.lazySerializers
        val encodeDefaults: Boolean = composite.shouldEncodeElementDefault(descriptor, 0)
        // Writes articles when defaults are requested or when it differs from TwibDataState.Loading by
        // equals; an empty value is otherwise omitted and restored on decode.
        val shouldEncode = if (!encodeDefaults) value.articles != TwibDataState.Loading else encodeDefaults
        if (shouldEncode) {
            composite.encodeSerializableElement(descriptor, 0, lazySerializers[0].value, value.articles)
        }
        composite.endStructure(descriptor)
    }
}
