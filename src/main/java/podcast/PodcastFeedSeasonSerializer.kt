/*
 * Converts PodcastFeedSeason to and from a structure of five optional, nullable elements: id,
 * seasonNumber, headline, hasMoreEpisodes and items. Indices 0 to 3 use built-in serializers.
 * Items at index 4 uses the serializer held at index 4 of PodcastFeedSeason.lazySerializers, which
 * childSerializers, deserialize and serialize all read. Decoding collects values into
 * null-initialized locals before building the season, and encoding skips null fields unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package podcast

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object PodcastFeedSeasonSerializer : GeneratedSerializer<PodcastFeedSeason> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedSeason", this, 5).apply {
            addElement("id", true)
            addElement("seasonNumber", true)
            addElement("headline", true)
            addElement("hasMoreEpisodes", true)
            addElement("items", true)
        }

    /**
     * Entry n must serialize element n of the descriptor. The items entry is made nullable here
     * because the field may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Reading .value on entry 4 initializes that Lazy on first access and reuses it
        // afterwards. The index must stay aligned with the items element.
        val lazySerializers = PodcastFeedSeason.lazySerializers
        return arrayOf(
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            lazySerializers[4].value.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): PodcastFeedSeason {
        val lazySerializers = PodcastFeedSeason.lazySerializers
        var id: String? = null
        var seasonNumber: Int? = null
        var headline: String? = null
        var hasMoreEpisodes: Boolean? = null
        var items: List<*>? = null

        val composite = decoder.beginStructure(descriptor)

        // The same loop rule applies as for the other fields: -1 ends decoding, indices 0 to 4
        // assign, anything else throws, and a repeated key keeps the last value.
        loop@ while (true) {
            when (val idx = composite.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> id = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id)
                1 -> seasonNumber = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, seasonNumber)
                2 -> headline = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, headline)
                3 -> hasMoreEpisodes = composite.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, hasMoreEpisodes)
                4 -> items = composite.decodeNullableSerializableElement(descriptor, 4, lazySerializers[4].value, items)
                else -> throw UnknownFieldException(idx)
            }
        }

        composite.endStructure(descriptor)

        // The cast to List<PodcastFeedItem>? is unchecked. Generics are erased, so elements are
        // not inspected here, and a wrong element type shows up only when an item is read.
        return PodcastFeedSeason(
            id = id,
            seasonNumber = seasonNumber,
            headline = headline,
            hasMoreEpisodes = hasMoreEpisodes,
            items = @Suppress("UNCHECKED_CAST") (items as List<PodcastFeedItem>?),
        )
    }

    override fun serialize(encoder: Encoder, value: PodcastFeedSeason) {
        val composite = encoder.beginStructure(descriptor)

        // Fetched once before the field checks; only items at index 4 uses it.
        val lazySerializers = PodcastFeedSeason.lazySerializers

        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.seasonNumber != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.seasonNumber)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.headline != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.headline)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.hasMoreEpisodes != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer, value.hasMoreEpisodes)
        }
        // An empty items list is non-null, so it is always written. Only a null list is omitted
        // when the format skips defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.items != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, lazySerializers[4].value, value.items)
        }

        composite.endStructure(descriptor)
    }
}
