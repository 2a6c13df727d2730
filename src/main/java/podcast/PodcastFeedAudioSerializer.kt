/*
 * Reads and writes PodcastFeedAudio as a structure of three optional, nullable elements: duration
 * text, duration in seconds and url. The descriptor fixes the element names at indices 0 to 2.
 * childSerializers supplies one serializer per index in the same order, and deserialize and
 * serialize switch on those same indices, so all of them must change together. Decoding starts
 * every field at null, and encoding skips null fields unless the format asks for defaults.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object PodcastFeedAudioSerializer : GeneratedSerializer<PodcastFeedAudio> {

    /**
     * The count 3 passed here must equal the number of addElement calls. Each true marks the
     * element optional, so a missing key leaves its field null instead of failing the decode.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedAudio", this, 3).apply {
            addElement("duration", true)
            addElement("durationInSeconds", true)
            addElement("url", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): PodcastFeedAudio {
        var duration: String? = null
        var durationInSeconds: Int? = null
        var url: String? = null

        val composite = decoder.beginStructure(descriptor)

        // Elements arrive in whatever order the input has them, and decodeElementIndex returns -1
        // once none remain. Any index other than 0 to 2 throws. If an index repeats, the variable
        // is reassigned, so the last value wins.
        loop@ while (true) {
            when (val idx = composite.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> duration = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, duration)
                1 -> durationInSeconds = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, durationInSeconds)
                2 -> url = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, url)
                else -> throw UnknownFieldException(idx)
            }
        }

        composite.endStructure(descriptor)

        return PodcastFeedAudio(duration, durationInSeconds, url)
    }

    override fun serialize(encoder: Encoder, value: PodcastFeedAudio) {
        val composite = encoder.beginStructure(descriptor)

        // Null counts as the default here. With duration null and url set, a format that does not
        // encode defaults writes only url.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.duration != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.duration)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.durationInSeconds != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.durationInSeconds)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.url != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.url)
        }

        composite.endStructure(descriptor)
    }
}
