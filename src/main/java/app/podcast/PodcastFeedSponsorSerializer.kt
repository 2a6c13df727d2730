/*
 * Hand-written kotlinx serializer that maps PodcastFeedSponsor to and from a structure of seven
 * string elements, with id required and the rest nullable and optional. The descriptor built once
 * in init fixes element indices 0 to 6, and serialize and deserialize both address elements by
 * those indices, so all three must keep the same order. Serialization always writes id, and writes
 * each other field only when it is non-null or the format asks for defaults. Deserialization
 * collects elements in any order and rejects input that lacks id.
 */
package app.podcast

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object PodcastFeedSponsorSerializer : KSerializer<PodcastFeedSponsor> {
    override val descriptor: SerialDescriptor
    init {
        // Element order here defines the indices used below; id is the only element declared
        // non-nullable and non-optional.
        val desc = buildClassSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedSponsor") {
            element("id", String.serializer().descriptor, isOptional = false)
            element("name", String.serializer().nullable.descriptor, isOptional = true)
            element("label", String.serializer().nullable.descriptor, isOptional = true)
            element("description", String.serializer().nullable.descriptor, isOptional = true)
            element("ctaUrl", String.serializer().nullable.descriptor, isOptional = true)
            element("logoLightUrl", String.serializer().nullable.descriptor, isOptional = true)
            element("logoDarkUrl", String.serializer().nullable.descriptor, isOptional = true)
        }
        descriptor = desc
    }


    override fun serialize(encoder: Encoder, value: PodcastFeedSponsor) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.id)
        // A null field equals its default, so it is skipped unless the format encodes defaults;
        // e.g. with name = null and defaults off, no name key is written at all.
        if (composite.shouldEncodeElementDefault(desc, 1) || value.name != null) {
            composite.encodeNullableSerializableElement(desc, 1, String.serializer(), value.name)
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.label != null) {
            composite.encodeNullableSerializableElement(desc, 2, String.serializer(), value.label)
        }
        if (composite.shouldEncodeElementDefault(desc, 3) || value.description != null) {
            composite.encodeNullableSerializableElement(desc, 3, String.serializer(), value.description)
        }
        if (composite.shouldEncodeElementDefault(desc, 4) || value.ctaUrl != null) {
            composite.encodeNullableSerializableElement(desc, 4, String.serializer(), value.ctaUrl)
        }
        if (composite.shouldEncodeElementDefault(desc, 5) || value.logoLightUrl != null) {
            composite.encodeNullableSerializableElement(desc, 5, String.serializer(), value.logoLightUrl)
        }
        if (composite.shouldEncodeElementDefault(desc, 6) || value.logoDarkUrl != null) {
            composite.encodeNullableSerializableElement(desc, 6, String.serializer(), value.logoDarkUrl)
        }
        composite.endStructure(desc)
    }


    override fun deserialize(decoder: Decoder): PodcastFeedSponsor {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bitmask of elements seen: bit 1 for id, 2 for name, doubling up to 64 for logoDarkUrl;
        // only the id bit is checked after the loop.
        var flags = 0
        var id: String?= null
        var name: String?= null
        var label: String?= null
        var description: String?= null
        var ctaUrl: String?= null
        var logoLightUrl: String?= null
        var logoDarkUrl: String?= null
        var idx = 0
        loop@ while (true) {
            // Yields the next element's index in input order, or -1 once the structure is
            // exhausted; any index outside 0 to 6 falls to the else branch and throws.
            idx = composite.decodeElementIndex(desc)
            when(idx) {
                0 -> {
                        id = composite.decodeStringElement(desc, 0)
                        flags = flags or 1
                    }
                1 -> {
                        // A repeated key overwrites the earlier value; the current value is passed
                        // in as the previous value for the decoder to use.
                        name = composite.decodeNullableSerializableElement(desc, 1, String.serializer(),
                                name)
                        flags = flags or 2
                    }
                2 -> {
                        label = composite.decodeNullableSerializableElement(desc, 2, String.serializer(),
                                label)
                        flags = flags or 4
                    }
                3 -> {
                        description = composite.decodeNullableSerializableElement(desc, 3, String.serializer(),
                                description)
                        flags = flags or 8
                    }
                4 -> {
                        ctaUrl = composite.decodeNullableSerializableElement(desc, 4, String.serializer(),
                                ctaUrl)
                        flags = flags or 16
                    }
                5 -> {
                        logoLightUrl = composite.decodeNullableSerializableElement(desc, 5, String.serializer(),
                                logoLightUrl)
                        flags = flags or 32
                    }
                6 -> {
                        logoDarkUrl = composite.decodeNullableSerializableElement(desc, 6, String.serializer(),
                                logoDarkUrl)
                        flags = flags or 64
                    }
                -1 -> break@loop
                else -> throw SerializationException("An unknown field for index $idx")
            }
        }
        composite.endStructure(desc)
        // "id" is the only required element
        if (flags and 1 != 1) {
            // E.g. input holding only name leaves flags = 2, so bit 1 is clear and decoding fails,
            // naming id and this descriptor's serial name.
            throw MissingFieldException("id", desc.serialName)
        }
        // id!! cannot throw here, since bit 1 is set only right after id receives a non-null
        // string from decodeStringElement.
        return PodcastFeedSponsor(id!!, name, label, description, ctaUrl, logoLightUrl, logoDarkUrl)
    }
}
