/*
 * Converts PodcastFeedTwib values to and from kotlinx.serialization formats as a four-element
 * structure of id, title, publishedDate and audio, all nullable and optional. serialize writes
 * only non-null fields unless the format keeps defaults. deserialize accepts elements in any order
 * and leaves absent ones null, and childSerializers supplies element types to the descriptor; all
 * three rely on the descriptor's indices 0 to 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package podcast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PodcastFeedTwibSerializer : GeneratedSerializer<PodcastFeedTwib> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedTwib",
      this, 4).apply {
    // Every element is optional, so input lacking any of these keys still decodes.
    addElement("id", true)
    addElement("title", true)
    addElement("publishedDate", true)
    addElement("audio", true)
  }

  override fun serialize(encoder: Encoder, value: PodcastFeedTwib) {
    val output = encoder.beginStructure(descriptor)
    if(output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(),
          value.id)
    }
    if(output.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(),
          value.title)
    }
    if(output.shouldEncodeElementDefault(descriptor, 2) || value.publishedDate != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(),
          value.publishedDate)
    }
    // audio is handed to PodcastFeedAudioSerializer and written as its own nested structure.
    if(output.shouldEncodeElementDefault(descriptor, 3) || value.audio != null) {
      output.encodeNullableSerializableElement(descriptor, 3,
          PodcastFeedAudioSerializer, value.audio)
    }
    output.endStructure(descriptor)
  }

  /**
   * Loops until DECODE_DONE, storing each reported index into its field; any index outside 0 to 3
   * throws UnknownFieldException, and fields never seen stay null.
   */
  override fun deserialize(decoder: Decoder): PodcastFeedTwib {
    // One bit per element index, set when that element was read
    var bitMask0 = 0
    var id: String? = null
    var title: String? = null
    var publishedDate: String? = null
    var audio: PodcastFeedAudio? = null
    val input = decoder.beginStructure(descriptor)
    var running = true
    while (running) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> running = false
        0 -> {
          id = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          title = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
          bitMask0 = bitMask0 or (1 shl 1)
        }
        2 -> {
          publishedDate = input.decodeNullableSerializableElement(descriptor, 2,
              String.serializer(), publishedDate)
          bitMask0 = bitMask0 or (1 shl 2)
        }
        3 -> {
          audio = input.decodeNullableSerializableElement(descriptor, 3,
              PodcastFeedAudioSerializer, audio)
          bitMask0 = bitMask0 or (1 shl 3)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Closes the structure before the result is built, pairing with the beginStructure above.
    input.endStructure(descriptor)
    // The four values in descriptor order.
    return PodcastFeedTwib(id, title, publishedDate, audio)
  }

  /**
   * Nullable serializers listed in descriptor order; reordering them apart from the addElement
   * calls would give the descriptor wrong element types.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    PodcastFeedAudioSerializer.nullable
  )
}
