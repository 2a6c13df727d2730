/*
 * Converts PodcastFeedChapter to and from any kotlinx.serialization format by hand, mapping start
 * to element index 0 and title to index 1. serialize writes a field only when it is non-null or
 * the format asks for defaults. deserialize reads elements in whatever order the format yields
 * them and leaves absent ones null. The descriptor, the encode branches, the decode branches and
 * the constructor call must all agree on these indices. The file-level suppression lets the code
 * reach library members that are not public.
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

object PodcastFeedChapterSerializer : KSerializer<PodcastFeedChapter> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedChapter") {
    element("start", Int.serializer().nullable.descriptor, isOptional = true)
    element("title", String.serializer().nullable.descriptor, isOptional = true)
  }

  override fun serialize(encoder: Encoder, value: PodcastFeedChapter) {
    encoder.encodeStructure(descriptor) {
      // Null equals the declared default, so with default Json settings PodcastFeedChapter(5,
      // null) becomes {"start":5}; with encodeDefaults on, "title":null is written as well.
      if (shouldEncodeElementDefault(descriptor, 0) || value.start != null) {
        encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.start)
      }
      if (shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
      }
    }
  }

  override fun deserialize(decoder: Decoder): PodcastFeedChapter {
    var start: Int? = null
    var title: String? = null
    decoder.decodeStructure(descriptor) {
      loop@while (true) {
        // A key that appears twice is decoded twice, and the value returned by the second call
        // replaces the first.
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break@loop
          0 -> start = decodeNullableSerializableElement(descriptor, 0, Int.serializer(), start)
          1 -> title = decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    return PodcastFeedChapter(start, title)
  }
}
