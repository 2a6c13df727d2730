/*
 * Encodes and decodes PodcastFeedBookmark as a structure with one optional element, isSaved, at
 * index 0. The descriptor fixes that name and index. deserialize reads element indexes until the
 * decoder reports the end. serialize writes isSaved only when it is non-null or the format asks
 * for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package podcast

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PodcastFeedBookmarkSerializer : GeneratedSerializer<PodcastFeedBookmark> {
  /**
   * The single element is marked optional, so input without isSaved decodes to a bookmark whose
   * isSaved is null.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "com.priraro.liskov.core.model.podcast.PodcastFeedBookmark",
    generatedSerializer = this,
    elementsCount = 1,
  ).apply {
    addElement("isSaved", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(Boolean.serializer().nullable)
  }

  /**
   * Opens the structure and loops until decodeElementIndex returns -1, then closes the structure
   * before building the result; any index other than 0 ends with UnknownFieldException.
   */
  override fun deserialize(decoder: Decoder): PodcastFeedBookmark {
    val serialDescriptor = descriptor
    val input = decoder.beginStructure(serialDescriptor)

    var isSaved: Boolean? = null
    var reading = true

    while (reading) {
      when (val index = input.decodeElementIndex(serialDescriptor)) {
        -1 -> reading = false
        0 -> {
          isSaved = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 0,
            deserializer = Boolean.serializer(),
            previousValue = isSaved,
          )
        }
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(serialDescriptor)

    return PodcastFeedBookmark(
      isSaved = isSaved,
    )
  }

  override fun serialize(encoder: Encoder, value: PodcastFeedBookmark) {
    val bookmark: PodcastFeedBookmark = value
    val serialDescriptor = descriptor
    val output = encoder.beginStructure(serialDescriptor)

    // If isSaved is null and the format does not encode defaults, nothing is written, and decoding
    // that output gives null again.
    if (output.shouldEncodeElementDefault(serialDescriptor, 0) ||
      bookmark.isSaved != null
    ) {
      output.encodeNullableSerializableElement(
        descriptor = serialDescriptor,
        index = 0,
        serializer = Boolean.serializer(),
        value = bookmark.isSaved,
      )
    }

    output.endStructure(serialDescriptor)
  }
}
