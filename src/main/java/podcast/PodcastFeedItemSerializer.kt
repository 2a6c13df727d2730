/*
 * Converts PodcastFeedItem values to and from any kotlinx.serialization format as one structure of
 * 27 nullable, optional elements. The descriptor fixes each element's name and index, and
 * serialize, deserialize and childSerializers all address elements by those same indices, so the
 * three must stay in step with the descriptor's order. Encoding writes a field only when it is
 * non-null or the format asks for defaults. Decoding takes elements in whatever order the format
 * reports them, records in a bit mask which indices were seen, and passes that mask with the
 * values to the PodcastFeedItem constructor.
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

object PodcastFeedItemSerializer : GeneratedSerializer<PodcastFeedItem> {
  /**
   * The descriptor pairs a serial name with this serializer as its owner; each addElement call's
   * index is its position in the list below, from 0 for type through 26 for userMetadata.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedItem",
      this, 27).apply {
    // Passing true marks every element optional, so a decoder accepts input missing any of these
    // keys, and the matching local in deserialize then stays null.
    addElement("type", true)
    addElement("id", true)
    addElement("articleTegId", true)
    addElement("slot", true)
    addElement("flyTitle", true)
    addElement("publicationType", true)
    addElement("episodeUrl", true)
    addElement("title", true)
    addElement("description", true)
    addElement("datePublished", true)
    addElement("imageUrl", true)
    addElement("imageWidth", true)
    addElement("imageHeight", true)
    addElement("slug", true)
    addElement("releaseFrequency", true)
    addElement("topics", true)
    addElement("categoryId", true)
    addElement("teaserColourLight", true)
    addElement("teaserColourDark", true)
    addElement("status", true)
    addElement("statusReason", true)
    addElement("isPremium", true)
    // Indices 22 and 24 to 26 hold nested objects handled by their own serializers, while 15 and
    // 23 hold the topics and chapters lists.
    addElement("media", true)
    addElement("chapters", true)
    addElement("show", true)
    addElement("theme", true)
    addElement("userMetadata", true)
  }

  /**
   * Opens one structure, writes each present element at its descriptor index in ascending order,
   * then closes the structure; a skipped element leaves no key at all in the output.
   */
  override fun serialize(encoder: Encoder, value: PodcastFeedItem) {
    val output = encoder.beginStructure(descriptor)
    // An element is written when its value is non-null or when shouldEncodeElementDefault says
    // defaults are kept; with Json's encodeDefaults off, a null type is omitted, and with it on,
    // type can appear as an explicit null.
    if(output.shouldEncodeElementDefault(descriptor, 0) || value.type != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(),
          value.type)
    }
    if(output.shouldEncodeElementDefault(descriptor, 1) || value.id != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(),
          value.id)
    }
    if(output.shouldEncodeElementDefault(descriptor, 2) || value.articleTegId != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(),
          value.articleTegId)
    }
    // slot, imageWidth and imageHeight use the Int serializer and isPremium the Boolean one; every
    // other scalar field here is a String.
    if(output.shouldEncodeElementDefault(descriptor, 3) || value.slot != null) {
      output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(),
          value.slot)
    }
    if(output.shouldEncodeElementDefault(descriptor, 4) || value.flyTitle != null) {
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(),
          value.flyTitle)
    }
    if(output.shouldEncodeElementDefault(descriptor, 5) || value.publicationType != null) {
      output.encodeNullableSerializableElement(descriptor, 5, String.serializer(),
          value.publicationType)
    }
    if(output.shouldEncodeElementDefault(descriptor, 6) || value.episodeUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 6, String.serializer(),
          value.episodeUrl)
    }
    if(output.shouldEncodeElementDefault(descriptor, 7) || value.title != null) {
      output.encodeNullableSerializableElement(descriptor, 7, String.serializer(),
          value.title)
    }
    if(output.shouldEncodeElementDefault(descriptor, 8) || value.description != null) {
      output.encodeNullableSerializableElement(descriptor, 8, String.serializer(),
          value.description)
    }
    if(output.shouldEncodeElementDefault(descriptor, 9) || value.datePublished != null) {
      output.encodeNullableSerializableElement(descriptor, 9, String.serializer(),
          value.datePublished)
    }
    if(output.shouldEncodeElementDefault(descriptor, 10) || value.imageUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 10, String.serializer(),
          value.imageUrl)
    }
    if(output.shouldEncodeElementDefault(descriptor, 11) || value.imageWidth != null) {
      output.encodeNullableSerializableElement(descriptor, 11, Int.serializer(),
          value.imageWidth)
    }
    if(output.shouldEncodeElementDefault(descriptor, 12) || value.imageHeight != null) {
      output.encodeNullableSerializableElement(descriptor, 12, Int.serializer(),
          value.imageHeight)
    }
    if(output.shouldEncodeElementDefault(descriptor, 13) || value.slug != null) {
      output.encodeNullableSerializableElement(descriptor, 13, String.serializer(),
          value.slug)
    }
    if(output.shouldEncodeElementDefault(descriptor, 14) || value.releaseFrequency != null) {
      output.encodeNullableSerializableElement(descriptor, 14, String.serializer(),
          value.releaseFrequency)
    }
    // topics takes its serializer from PodcastFeedItem.fieldSerializers at index 15, the same
    // index it has in the descriptor, so that table's positions must line up with element indices;
    // deserialize and childSerializers read the same entry.
    if(output.shouldEncodeElementDefault(descriptor, 15) || value.topics != null) {
      output.encodeNullableSerializableElement(descriptor, 15,
          PodcastFeedItem.fieldSerializers[15].value, value.topics)
    }
    if(output.shouldEncodeElementDefault(descriptor, 16) || value.categoryId != null) {
      output.encodeNullableSerializableElement(descriptor, 16, String.serializer(),
          value.categoryId)
    }
    if(output.shouldEncodeElementDefault(descriptor, 17) || value.teaserColourLight != null) {
      output.encodeNullableSerializableElement(descriptor, 17, String.serializer(),
          value.teaserColourLight)
    }
    if(output.shouldEncodeElementDefault(descriptor, 18) || value.teaserColourDark != null) {
      output.encodeNullableSerializableElement(descriptor, 18, String.serializer(),
          value.teaserColourDark)
    }
    if(output.shouldEncodeElementDefault(descriptor, 19) || value.status != null) {
      output.encodeNullableSerializableElement(descriptor, 19, String.serializer(),
          value.status)
    }
    if(output.shouldEncodeElementDefault(descriptor, 20) || value.statusReason != null) {
      output.encodeNullableSerializableElement(descriptor, 20, String.serializer(),
          value.statusReason)
    }
    if(output.shouldEncodeElementDefault(descriptor, 21) || value.isPremium != null) {
      output.encodeNullableSerializableElement(descriptor, 21, Boolean.serializer(),
          value.isPremium)
    }
    // The nested media object is handed to PodcastFeedMediaSerializer, which writes it as a
    // sub-structure inside this one; show, theme and userMetadata below work the same way with
    // their own serializers.
    if(output.shouldEncodeElementDefault(descriptor, 22) || value.media != null) {
      output.encodeNullableSerializableElement(descriptor, 22,
          PodcastFeedMediaSerializer, value.media)
    }
    // chapters, like topics, uses the fieldSerializers entry whose position matches its element
    // index, here 23.
    if(output.shouldEncodeElementDefault(descriptor, 23) || value.chapters != null) {
      output.encodeNullableSerializableElement(descriptor, 23,
          PodcastFeedItem.fieldSerializers[23].value, value.chapters)
    }
    if(output.shouldEncodeElementDefault(descriptor, 24) || value.show != null) {
      output.encodeNullableSerializableElement(descriptor, 24, PodcastFeedShowSerializer,
          value.show)
    }
    if(output.shouldEncodeElementDefault(descriptor, 25) || value.theme != null) {
      output.encodeNullableSerializableElement(descriptor, 25,
          PodcastFeedThemeSerializer, value.theme)
    }
    if(output.shouldEncodeElementDefault(descriptor, 26) || value.userMetadata != null) {
      output.encodeNullableSerializableElement(descriptor, 26,
          PodcastFeedUserMetadataSerializer, value.userMetadata)
    }
    // Closes the structure opened at the top; formats such as Json rely on this call to terminate
    // the object.
    output.endStructure(descriptor)
  }

  /**
   * Reads elements in the order the decoder reports them rather than descriptor order, so any
   * subset of keys in any order is accepted.
   */
  override fun deserialize(decoder: Decoder): PodcastFeedItem {
    // One bit per element index, set when that element was read
    var bitMask0 = 0
    // Every local starts as null, and that null is what reaches the constructor for any element
    // absent from the input.
    var type: String? = null
    var id: String? = null
    var articleTegId: String? = null
    var slot: Int? = null
    var flyTitle: String? = null
    var publicationType: String? = null
    var episodeUrl: String? = null
    var title: String? = null
    var description: String? = null
    var datePublished: String? = null
    var imageUrl: String? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var slug: String? = null
    var releaseFrequency: String? = null
    var topics: List<*>? = null
    var categoryId: String? = null
    var teaserColourLight: String? = null
    var teaserColourDark: String? = null
    var status: String? = null
    var statusReason: String? = null
    var isPremium: Boolean? = null
    var media: PodcastFeedMedia? = null
    var chapters: List<*>? = null
    var show: PodcastFeedShow? = null
    var theme: PodcastFeedTheme? = null
    var userMetadata: PodcastFeedUserMetadata? = null
    // beginStructure must precede the loop and pairs with the endStructure after it; all element
    // reads go through this composite decoder.
    val input = decoder.beginStructure(descriptor)
    var running = true
    while (running) {
      // decodeElementIndex yields the next element's descriptor index, or DECODE_DONE once the
      // structure has no more elements.
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        // This is the only branch that stops the loop, so each other branch must consume exactly
        // one element.
        CompositeDecoder.DECODE_DONE -> running = false
        0 -> {
          // The current value is passed as the previous one; if the type key repeats, the string
          // is decoded again and the later value replaces the earlier.
          type = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), type)
          // Sets bit 0 to record that type was present, even when its decoded value is null; each
          // branch sets the bit equal to its index, up to bit 26, which still fits in an Int.
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          id = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
          bitMask0 = bitMask0 or (1 shl 1)
        }
        2 -> {
          articleTegId = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
              articleTegId)
          bitMask0 = bitMask0 or (1 shl 2)
        }
        3 -> {
          slot = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), slot)
          bitMask0 = bitMask0 or (1 shl 3)
        }
        4 -> {
          flyTitle = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(),
              flyTitle)
          bitMask0 = bitMask0 or (1 shl 4)
        }
        5 -> {
          publicationType = input.decodeNullableSerializableElement(descriptor, 5,
              String.serializer(), publicationType)
          bitMask0 = bitMask0 or (1 shl 5)
        }
        6 -> {
          episodeUrl = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(),
              episodeUrl)
          bitMask0 = bitMask0 or (1 shl 6)
        }
        7 -> {
          title = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), title)
          bitMask0 = bitMask0 or (1 shl 7)
        }
        8 -> {
          description = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(),
              description)
          bitMask0 = bitMask0 or (1 shl 8)
        }
        9 -> {
          datePublished = input.decodeNullableSerializableElement(descriptor, 9,
              String.serializer(), datePublished)
          bitMask0 = bitMask0 or (1 shl 9)
        }
        10 -> {
          imageUrl = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(),
              imageUrl)
          bitMask0 = bitMask0 or (1 shl 10)
        }
        11 -> {
          imageWidth = input.decodeNullableSerializableElement(descriptor, 11, Int.serializer(),
              imageWidth)
          bitMask0 = bitMask0 or (1 shl 11)
        }
        12 -> {
          imageHeight = input.decodeNullableSerializableElement(descriptor, 12, Int.serializer(),
              imageHeight)
          bitMask0 = bitMask0 or (1 shl 12)
        }
        13 -> {
          slug = input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), slug)
          bitMask0 = bitMask0 or (1 shl 13)
        }
        14 -> {
          releaseFrequency = input.decodeNullableSerializableElement(descriptor, 14,
              String.serializer(), releaseFrequency)
          bitMask0 = bitMask0 or (1 shl 14)
        }
        15 -> {
          // topics is read with the same fieldSerializers entry used for encoding, so both
          // directions agree on how the list is handled.
          topics = input.decodeNullableSerializableElement(descriptor, 15,
              PodcastFeedItem.fieldSerializers[15].value, topics)
          bitMask0 = bitMask0 or (1 shl 15)
        }
        16 -> {
          categoryId = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(),
              categoryId)
          bitMask0 = bitMask0 or (1 shl 16)
        }
        17 -> {
          teaserColourLight = input.decodeNullableSerializableElement(descriptor, 17,
              String.serializer(), teaserColourLight)
          bitMask0 = bitMask0 or (1 shl 17)
        }
        18 -> {
          teaserColourDark = input.decodeNullableSerializableElement(descriptor, 18,
              String.serializer(), teaserColourDark)
          bitMask0 = bitMask0 or (1 shl 18)
        }
        19 -> {
          status = input.decodeNullableSerializableElement(descriptor, 19, String.serializer(),
              status)
          bitMask0 = bitMask0 or (1 shl 19)
        }
        20 -> {
          statusReason = input.decodeNullableSerializableElement(descriptor, 20,
              String.serializer(), statusReason)
          bitMask0 = bitMask0 or (1 shl 20)
        }
        21 -> {
          isPremium = input.decodeNullableSerializableElement(descriptor, 21, Boolean.serializer(),
              isPremium)
          bitMask0 = bitMask0 or (1 shl 21)
        }
        22 -> {
          // The nested object is decoded by PodcastFeedMediaSerializer as a sub-structure; an
          // explicit null in the input leaves media null while still setting bit 22.
          media = input.decodeNullableSerializableElement(descriptor, 22,
              PodcastFeedMediaSerializer, media)
          bitMask0 = bitMask0 or (1 shl 22)
        }
        23 -> {
          chapters = input.decodeNullableSerializableElement(descriptor, 23,
              PodcastFeedItem.fieldSerializers[23].value, chapters)
          bitMask0 = bitMask0 or (1 shl 23)
        }
        24 -> {
          show = input.decodeNullableSerializableElement(descriptor, 24, PodcastFeedShowSerializer,
              show)
          bitMask0 = bitMask0 or (1 shl 24)
        }
        25 -> {
          theme = input.decodeNullableSerializableElement(descriptor, 25,
              PodcastFeedThemeSerializer, theme)
          bitMask0 = bitMask0 or (1 shl 25)
        }
        26 -> {
          userMetadata = input.decodeNullableSerializableElement(descriptor, 26,
              PodcastFeedUserMetadataSerializer, userMetadata)
          bitMask0 = bitMask0 or (1 shl 26)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Runs only after DECODE_DONE and closes the structure opened by beginStructure.
    input.endStructure(descriptor)
    // The mask comes first, then the 27 values in descriptor order; input holding only id and
    // title sets bits 1 and 7, giving a mask of 2 + 128 = 130.
    return PodcastFeedItem(
      bitMask0,
      type,
      id,
      articleTegId,
      slot,
      flyTitle,
      publicationType,
      episodeUrl,
      title,
      description,
      datePublished,
      imageUrl,
      imageWidth,
      imageHeight,
      slug,
      releaseFrequency,
      topics,
      categoryId,
      teaserColourLight,
      teaserColourDark,
      status,
      statusReason,
      isPremium,
      media,
      chapters,
      show,
      theme,
      userMetadata
    )
  }

  /**
   * Gives each element's serializer in descriptor order, all wrapped as nullable to match the
   * nullable fields; the descriptor, built with this object as owner, takes its element
   * descriptors from here, so entries 15 and 23 must stay the fieldSerializers entries used in
   * serialize and deserialize.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    Int.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    Int.serializer().nullable,
    Int.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    PodcastFeedItem.fieldSerializers[15].value.nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    Boolean.serializer().nullable,
    PodcastFeedMediaSerializer.nullable,
    PodcastFeedItem.fieldSerializers[23].value.nullable,
    PodcastFeedShowSerializer.nullable,
    PodcastFeedThemeSerializer.nullable,
    PodcastFeedUserMetadataSerializer.nullable
  )
}
