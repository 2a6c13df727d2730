/*
 * Converts PodcastFeedSection to and from a 14-element structure. The descriptor fixes each
 * element's name and index, and childSerializers, deserialize and serialize must all use those
 * same index numbers. The list elements and type take their serializers from
 * PodcastFeedSection.childSerializers, while nested objects use their own serializer objects.
 * Decoding records each element it reads as a bit in a mask and rejects input that lacks id, type
 * or order. Encoding always writes those three and writes every other element only when it is
 * non-null or the format encodes defaults.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PodcastFeedSectionSerializer : GeneratedSerializer<PodcastFeedSection> {
  /**
   * Each element's index is its position in this apply block, from id at 0 to userMetadata at 13.
   * Reordering these lines shifts every index used below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "com.priraro.liskov.core.model.podcast.PodcastFeedSection",
    generatedSerializer = this,
    elementsCount = 14,
  ).apply {
    addElement("id", false)
    addElement("type", false)
    addElement("headline", true)
    addElement("variant", true)
    addElement("order", false)
    addElement("items", true)
    addElement("podcast", true)
    addElement("show", true)
    addElement("seasons", true)
    addElement("filters", true)
    addElement("cta", true)
    addElement("summary", true)
    addElement("theme", true)
    addElement("userMetadata", true)
  }

  /**
   * Returns the element serializers in descriptor order. Entries 1, 5, 8 and 9 are read from
   * PodcastFeedSection.childSerializers through .value. Every optional element is wrapped with
   * .nullable so that null is an accepted value.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val lazySerializers = PodcastFeedSection.childSerializers

    return arrayOf(
      String.serializer(),
      lazySerializers[1].value,
      String.serializer().nullable,
      String.serializer().nullable,
      Int.serializer(),
      (lazySerializers[5].value as KSerializer<MutableList<Any>>).nullable,
      PodcastFeedTwibSerializer.nullable,
      PodcastFeedShowSerializer.nullable,
      (lazySerializers[8].value as KSerializer<MutableList<PodcastFeedSeason>>).nullable,
      (lazySerializers[9].value as KSerializer<MutableList<PodcastFeedSectionFilter>>).nullable,
      PodcastFeedCtaSerializer.nullable,
      PodcastFeedSummarySerializer.nullable,
      PodcastFeedThemeSerializer.nullable,
      PodcastFeedUserMetadataSerializer.nullable,
    )
  }

  /**
   * Reads elements in whatever order the decoder yields them and stores each in a local, building
   * the section only after endStructure. An element absent from the input leaves its local at
   * null, or at 0 for order.
   */
  override fun deserialize(decoder: Decoder): PodcastFeedSection {
    val serialDescriptor = descriptor
    val input = decoder.beginStructure(serialDescriptor)

    val lazySerializers = PodcastFeedSection.childSerializers

    var reading = true
    // Bit values follow the element index: id sets 1, type 2, headline 4, order 16, and so on up
    // to userMetadata at 8192.
    var seen = 0

    var id: String? = null
    var type: PodcastFeedSectionType? = null
    var headline: String? = null
    var variant: String? = null
    // For input lacking order, this initial 0 never reaches the result, because the mask check
    // below throws first.
    var order = 0
    var items: MutableList<Any>? = null
    var podcast: PodcastFeedTwib? = null
    var show: PodcastFeedShow? = null
    var seasons: MutableList<PodcastFeedSeason>? = null
    var filters: MutableList<PodcastFeedSectionFilter>? = null
    var cta: PodcastFeedCta? = null
    var summary: PodcastFeedSummary? = null
    var theme: PodcastFeedTheme? = null
    var userMetadata: PodcastFeedUserMetadata? = null

    // decodeElementIndex returns the descriptor index of the next element, or -1 once the
    // structure is exhausted, which clears reading.
    while (reading) {
      when (val index = input.decodeElementIndex(serialDescriptor)) {
        -1 -> reading = false
        0 -> {
          // id and order use the primitive decode calls because their descriptor elements are a
          // non-nullable String and Int.
          id = input.decodeStringElement(serialDescriptor, 0)
          seen = seen or 1
        }
        1 -> {
          // type is non-nullable, so it uses decodeSerializableElement with the serializer from
          // entry 1 rather than the nullable variant.
          type = input.decodeSerializableElement(
            descriptor = serialDescriptor,
            index = 1,
            deserializer = (lazySerializers[1].value as KSerializer<PodcastFeedSectionType>),
            previousValue = type,
          )

          seen = seen or 2
        }
        2 -> {
          // Passing previousValue means a repeated element is decoded with the value read so far;
          // the same pattern holds for every nullable element below.
          headline = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 2,
            deserializer = String.serializer(),
            previousValue = headline,
          )
          seen = seen or 4
        }
        3 -> {
          variant = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 3,
            deserializer = String.serializer(),
            previousValue = variant,
          )
          seen = seen or 8
        }
        4 -> {
          order = input.decodeIntElement(serialDescriptor, 4)
          seen = seen or 16
        }
        5 -> {
          // items is decoded as MutableList<Any> through entry 5's serializer, so its element type
          // is whatever that serializer produces.
          items = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 5,
            deserializer = (lazySerializers[5].value as KSerializer<MutableList<Any>>),
            previousValue = items,
          )
          seen = seen or 32
        }
        6 -> {
          // Index 6 is named podcast in the descriptor but is decoded with
          // PodcastFeedTwibSerializer, the same serializer serialize uses for it.
          podcast = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 6,
            deserializer = PodcastFeedTwibSerializer,
            previousValue = podcast,
          )
          seen = seen or 64
        }
        7 -> {
          show = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 7,
            deserializer = PodcastFeedShowSerializer,
            previousValue = show,
          )
          seen = seen or 128
        }
        8 -> {
          // Entries 8 and 9 must stay list serializers of PodcastFeedSeason and
          // PodcastFeedSectionFilter, because these generic casts are unchecked under erasure.
          seasons = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 8,
            deserializer = (lazySerializers[8].value as KSerializer<MutableList<PodcastFeedSeason>>),
            previousValue = seasons,
          )
          seen = seen or 256
        }
        9 -> {
          filters = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 9,
            deserializer = (lazySerializers[9].value as KSerializer<MutableList<PodcastFeedSectionFilter>>),
            previousValue = filters,
          )
          seen = seen or 512
        }
        10 -> {
          // cta, summary, theme and userMetadata each decode through their own serializer objects,
          // which childSerializers also lists for indexes 10 to 13.
          cta = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 10,
            deserializer = PodcastFeedCtaSerializer,
            previousValue = cta,
          )
          seen = seen or 1024
        }
        11 -> {
          summary = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 11,
            deserializer = PodcastFeedSummarySerializer,
            previousValue = summary,
          )
          seen = seen or 2048
        }
        12 -> {
          theme = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 12,
            deserializer = PodcastFeedThemeSerializer,
            previousValue = theme,
          )
          seen = seen or 4096
        }
        13 -> {
          userMetadata = input.decodeNullableSerializableElement(
            descriptor = serialDescriptor,
            index = 13,
            deserializer = PodcastFeedUserMetadataSerializer,
            previousValue = userMetadata,
          )
          seen = seen or 8192
        }
        else -> throw UnknownFieldException(index)
      }
    }

    // Called after -1 was seen; by this point any index outside 0 to 13 has already thrown
    // UnknownFieldException inside the loop.
    input.endStructure(serialDescriptor)

    // id, type and order are required
    if ((seen and 19) != 19) {
      // Mask 19 is 1+2+16, the bits of id, type and order. Input with id and type but no order
      // gives seen and 19 = 3, so this throws, and seen and the mask are passed along to identify
      // the missing elements.
      throwMissingFieldException(seen, 19, serialDescriptor)
    }

    // Once that check passes, id and type have been assigned from non-nullable decodes, so the !!
    // here cannot throw.
    return PodcastFeedSection(
      id = id!!,
      type = type!!,
      headline = headline,
      variant = variant,
      order = order,
      items = items,
      podcast = podcast,
      show = show,
      seasons = seasons,
      filters = filters,
      cta = cta,
      summary = summary,
      theme = theme,
      userMetadata = userMetadata,
    )
  }

  /**
   * Writes elements in index order 0 to 13; id, type and order are written unconditionally because
   * the descriptor marks them as required.
   */
  override fun serialize(encoder: Encoder, value: PodcastFeedSection) {
    val section = value

    val serialDescriptor = descriptor
    val output = encoder.beginStructure(serialDescriptor)

    val lazySerializers = PodcastFeedSection.childSerializers

    output.encodeStringElement(serialDescriptor, 0, section.id)
    output.encodeSerializableElement(
      serializer = (lazySerializers[1].value as KSerializer<PodcastFeedSectionType>),
      descriptor = serialDescriptor,
      index = 1,
      value = section.type,
    )

    // Written when the format asks for default values or headline is set. With defaults off, a
    // null headline leaves no key, and decoding that output restores null because the local starts
    // at null.
    if (output.shouldEncodeElementDefault(serialDescriptor, 2) ||
      section.headline != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = String.serializer(),
        descriptor = serialDescriptor,
        index = 2,
        value = section.headline,
      )
    }

    // variant follows the same rule as headline; both use String.serializer() as the inner
    // serializer of a nullable element.
    if (output.shouldEncodeElementDefault(serialDescriptor, 3) ||
      section.variant != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = String.serializer(),
        descriptor = serialDescriptor,
        index = 3,
        value = section.variant,
      )
    }

    // order is a plain Int, so it is always written, even when it is 0.
    output.encodeIntElement(serialDescriptor, 4, section.order)

    // items reuses entry 5 with the same MutableList<Any> cast as deserialize, so both directions
    // rely on one serializer.
    if (output.shouldEncodeElementDefault(serialDescriptor, 5) ||
      section.items != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = (lazySerializers[5].value as KSerializer<MutableList<Any>>),
        descriptor = serialDescriptor,
        index = 5,
        value = section.items,
      )
    }

    // podcast and show (index 7) are encoded with PodcastFeedTwibSerializer and
    // PodcastFeedShowSerializer, matching the serializers deserialize uses at indexes 6 and 7.
    if (output.shouldEncodeElementDefault(serialDescriptor, 6) ||
      section.podcast != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = PodcastFeedTwibSerializer,
        descriptor = serialDescriptor,
        index = 6,
        value = section.podcast,
      )
    }

    if (output.shouldEncodeElementDefault(serialDescriptor, 7) ||
      section.show != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = PodcastFeedShowSerializer,
        descriptor = serialDescriptor,
        index = 7,
        value = section.show,
      )
    }

    // seasons and filters (index 9) use the list serializers from entries 8 and 9, cast the same
    // way as in deserialize.
    if (output.shouldEncodeElementDefault(serialDescriptor, 8) ||
      section.seasons != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = (lazySerializers[8].value as KSerializer<MutableList<PodcastFeedSeason>>),
        descriptor = serialDescriptor,
        index = 8,
        value = section.seasons,
      )
    }

    if (output.shouldEncodeElementDefault(serialDescriptor, 9) ||
      section.filters != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = (lazySerializers[9].value as KSerializer<MutableList<PodcastFeedSectionFilter>>),
        descriptor = serialDescriptor,
        index = 9,
        value = section.filters,
      )
    }

    // The remaining four elements, cta through userMetadata, follow the same non-null-or-defaults
    // rule, each with its own serializer object.
    if (output.shouldEncodeElementDefault(serialDescriptor, 10) ||
      section.cta != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = PodcastFeedCtaSerializer,
        descriptor = serialDescriptor,
        index = 10,
        value = section.cta,
      )
    }

    if (output.shouldEncodeElementDefault(serialDescriptor, 11) ||
      section.summary != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = PodcastFeedSummarySerializer,
        descriptor = serialDescriptor,
        index = 11,
        value = section.summary,
      )
    }

    if (output.shouldEncodeElementDefault(serialDescriptor, 12) ||
      section.theme != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = PodcastFeedThemeSerializer,
        descriptor = serialDescriptor,
        index = 12,
        value = section.theme,
      )
    }

    if (output.shouldEncodeElementDefault(serialDescriptor, 13) ||
      section.userMetadata != null
    ) {
      output.encodeNullableSerializableElement(
        serializer = PodcastFeedUserMetadataSerializer,
        descriptor = serialDescriptor,
        index = 13,
        value = section.userMetadata,
      )
    }

    // Must come after the last element write so the format can finish the structure.
    output.endStructure(serialDescriptor)
  }

}
