/*
 * Hand-written kotlinx serializer for PodcastFeedFilter with three optional, nullable elements:
 * the id and label strings and the selected boolean. The descriptor built in init fixes indices 0
 * to 2, and serialize and deserialize both rely on those indices. Null fields are written only
 * when the format encodes defaults. Decoding accepts any subset of elements in any order and
 * leaves absent ones null.
 */
package app.podcast

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object PodcastFeedFilterSerializer : KSerializer<PodcastFeedFilter> {
    override val descriptor: SerialDescriptor
    init {
        // Unlike the sponsor descriptor, nothing here is required, so no missing-field check
        // follows decoding.
        val desc = buildClassSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedFilter") {
            element("id", String.serializer().nullable.descriptor, isOptional = true)
            element("label", String.serializer().nullable.descriptor, isOptional = true)
            element("selected", Boolean.serializer().nullable.descriptor, isOptional = true)
        }
        descriptor = desc
    }

    override fun serialize(encoder: Encoder, value: PodcastFeedFilter) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Every field follows the same rule: e.g. selected = false is written, while selected =
        // null is omitted unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.id != null) {
            composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.id)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.label != null) {
            composite.encodeNullableSerializableElement(desc, 1, String.serializer(), value.label)
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.selected != null) {
            composite.encodeNullableSerializableElement(desc, 2, Boolean.serializer(), value.selected)
        }
        composite.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): PodcastFeedFilter {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var flags = 0
        var id: String? = null
        var label: String? = null
        var selected: Boolean? = null
        var idx = 0
        loop@ while (true) {
            // An index of -1 ends the loop; any index outside 0 to 2 throws.
            idx = composite.decodeElementIndex(desc)
            when(idx) {
                0 -> {
                    id = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), id)
                    flags = flags or 0x1
                }
                1 -> {
                    label = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), label)
                    flags = flags or 0x2
                }
                2 -> {
                    selected = composite.decodeNullableSerializableElement(desc, 2, Boolean.serializer(), selected)
                    flags = flags or 0x4
                }
                -1 -> break@loop
                else -> throw SerializationException("An unknown field for index $idx")
            }
        }
        composite.endStructure(desc)
        // Absent elements keep their null initial values; e.g. input holding only label "All"
        // yields a filter whose id and selected are null.
        return PodcastFeedFilter(id, label, selected)
    }
}
