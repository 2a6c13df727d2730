/*
 * Converts ShowListPortfolio to and from a two-element structure in which filters (index 0) and
 * shows (index 1) are both required. Serializers for both come from
 * ShowListPortfolio.childSerializers, the same entries that childSerializers returns. deserialize
 * tracks which elements arrived in a bit mask and throws if either one is absent. serialize always
 * writes both, in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package podcast

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ShowListPortfolioSerializer : GeneratedSerializer<ShowListPortfolio> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "com.priraro.liskov.core.model.podcast.ShowListPortfolio",
    generatedSerializer = this,
    elementsCount = 2,
  ).apply {
    // Both elements are flagged non-optional. Indexes 0 and 1 here must match the entries of the
    // companion array and the case numbers below.
    addElement("filters", false)
    addElement("shows", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val lazySerializers = ShowListPortfolio.childSerializers

    return arrayOf(lazySerializers[0].value, lazySerializers[1].value)
  }

  /**
   * Loops until decodeElementIndex returns -1, assigning each element as it arrives, and builds
   * the portfolio only after endStructure and the mask check.
   */
  override fun deserialize(decoder: Decoder): ShowListPortfolio {
    val serialDescriptor = descriptor
    val input = decoder.beginStructure(serialDescriptor)

    val lazySerializers = ShowListPortfolio.childSerializers

    var filters : MutableList<PodcastFeedFilter>? = null
    var shows : MutableList<PodcastFeedShow>? = null
    var reading = true
    // Bit 1 marks filters and bit 2 marks shows.
    var seen = 0

    while (reading) {
      when (val index = input.decodeElementIndex(serialDescriptor)) {
        -1 -> reading = false
        0 -> {
          // The cast holds only while childSerializers[0] is a list serializer of PodcastFeedFilter.
          filters = input.decodeSerializableElement(
            descriptor = serialDescriptor,
            index = 0,
            deserializer = (lazySerializers[0].value as KSerializer<MutableList<PodcastFeedFilter>>),
            previousValue = filters,
          )

          seen = seen or 1
        }
        1 -> {
          shows = input.decodeSerializableElement(
            descriptor = serialDescriptor,
            index = 1,
            deserializer = (lazySerializers[1].value as KSerializer<MutableList<PodcastFeedShow>>),
            previousValue = shows,
          )

          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(serialDescriptor)

    // both elements are required
    if ((seen and 3) != 3) {
      // With only shows present, seen is 2, and 2 and 3 = 2 differs from 3, so this throws for the
      // missing filters.
      throwMissingFieldException(seen, 3, serialDescriptor)
    }

    // Both bits being set means both locals came from non-nullable decodes, so the !! cannot
    // throw.
    return ShowListPortfolio(
      filters = filters!!,
      shows = shows!!,
    )
  }

  /**
   * No shouldEncodeElementDefault check is made because neither element is optional; filters is
   * written before shows.
   */
  override fun serialize(encoder: Encoder, value: ShowListPortfolio) {
    val portfolio = value

    val serialDescriptor = descriptor
    val output = encoder.beginStructure(serialDescriptor)

    val lazySerializers = ShowListPortfolio.childSerializers

    output.encodeSerializableElement(
      serializer = (lazySerializers[0].value as KSerializer<MutableList<PodcastFeedFilter>>),
      descriptor = serialDescriptor,
      index = 0,
      value = portfolio.filters,
    )

    output.encodeSerializableElement(
      serializer = (lazySerializers[1].value as KSerializer<MutableList<PodcastFeedShow>>),
      descriptor = serialDescriptor,
      index = 1,
      value = portfolio.shows,
    )

    output.endStructure(serialDescriptor)
  }
}
