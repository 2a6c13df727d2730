/*
 * Writes and reads PodcastFeedFilter by hand as a structure of three nullable elements: id, label
 * and selected, at indices 0 to 2 on both sides. serialize writes each field that is present.
 * deserialize loops over the element indices the decoder reports until DECODE_DONE, then builds
 * the object from what it collected. Missing elements stay null, so an empty structure yields a
 * filter whose three fields are all null.
 */
package podcast

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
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
 * Serializer for [PodcastFeedFilter].
 *
 * - Field names and order match the data class declaration.
 * - All elements are optional.
 * - The encoder skips null fields unless the encoder asks for default values.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PodcastFeedFilterSerializer : GeneratedSerializer<PodcastFeedFilter> {
    /**
     * Element order sets the indices that serialize and deserialize use. Reordering here without
     * changing both would swap fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.priraro.liskov.core.model.podcast.PodcastFeedFilter",
    ) {
        element("id", serialDescriptor<String?>(), isOptional = true)
        element("label", serialDescriptor<String?>(), isOptional = true)
        element("selected", serialDescriptor<Boolean?>(), isOptional = true)
    }

    /**
     * Listed in the same order as the descriptor elements, with each wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable, Boolean.serializer().nullable)

    override fun serialize(encoder: Encoder, value: PodcastFeedFilter) {
        encoder.encodeStructure(descriptor) {
            // A null field is written only when shouldEncodeElementDefault returns true for its
            // index. Otherwise it is left out of the output.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.label != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.selected != null) {
                encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.selected)
            }
        }
    }

    override fun deserialize(decoder: Decoder): PodcastFeedFilter = decoder.decodeStructure(descriptor) {
        var id: String? = null
        var label: String? = null
        var selected: Boolean? = null
        while (true) {
            // Elements may arrive in any order the decoder reports. An index the descriptor lacks
            // throws SerializationException.
            when (val index = decodeElementIndex(descriptor)) {
                // The current value is passed as the previous value, so a repeated id is decoded
                // with the earlier one supplied.
                0 -> id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                1 -> label = decodeNullableSerializableElement(descriptor, 1, String.serializer(), label)
                2 -> selected =
                    decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), selected)
                DECODE_DONE -> break
                else -> throw kotlinx.serialization.SerializationException(
                    "Unexpected element index $index while decoding PodcastFeedFilter",
                )
            }
        }
        // Any element that was never seen keeps its null start value.
        PodcastFeedFilter(id = id, label = label, selected = selected)
    }
}
