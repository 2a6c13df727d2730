/*
 * Encodes and decodes PodcastFeedCta by hand, with text as element 0 and link as element 1 of a
 * class descriptor whose elements are both nullable and optional. On the way out each field is
 * skipped when null unless the format asks for defaults. On the way in a loop pulls element
 * indices until the format reports the end, so fields may arrive in any order. Reordering the
 * descriptor's elements without changing the numeric indices below would swap the two strings
 * silently, since both have the same type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package podcast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object PodcastFeedCtaSerializer : KSerializer<PodcastFeedCta> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedCta") {
    element("text", String.serializer().nullable.descriptor, isOptional = true)
    element("link", String.serializer().nullable.descriptor, isOptional = true)
  }

  override fun serialize(encoder: Encoder, value: PodcastFeedCta) {
    encoder.encodeStructure(descriptor) {
      // With default Json settings PodcastFeedCta("Listen", null) encodes as {"text":"Listen"},
      // because the null link matches its default.
      if (shouldEncodeElementDefault(descriptor, 0) || value.text != null) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.text)
      }
      if (shouldEncodeElementDefault(descriptor, 1) || value.link != null) {
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.link)
      }
    }
  }

  override fun deserialize(decoder: Decoder): PodcastFeedCta {
    var text: String? = null
    var link: String? = null
    decoder.decodeStructure(descriptor) {
      loop@while (true) {
        // Each pass asks the format for the next element that is present, so a missing key is
        // never returned and its local stays null; any index other than 0, 1 or DECODE_DONE
        // throws.
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break@loop
          0 -> text = decodeNullableSerializableElement(descriptor, 0, String.serializer(), text)
          1 -> link = decodeNullableSerializableElement(descriptor, 1, String.serializer(), link)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    return PodcastFeedCta(text, link)
  }
}
