/*
 * Converts PodcastFeedShow to and from kotlinx.serialization formats by hand, giving its eleven
 * properties element indices 0 to 10 in declaration order. Ten of them are plain nullable strings.
 * topics is a list of Any whose entries are resolved at run time through the format's contextual
 * lookup. serialize omits null fields unless the format asks for defaults. deserialize collects
 * whatever elements arrive, in any order, into locals and builds the object once the format
 * signals the end. Adding a property means adding a descriptor element at the next index, a
 * matching encode branch, a decode branch and a constructor argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package podcast

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object PodcastFeedShowSerializer : KSerializer<PodcastFeedShow> {
  // Serializer for the topics list, created on first use.
  private val topicsSerializer: KSerializer<List<Any>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    // ContextualSerializer looks up a serializer for Any in the format's SerializersModule when a
    // list entry is encoded or decoded, so topics fail unless such a serializer is registered.
    // With PUBLICATION mode, concurrent first calls may each build one, but every caller ends up
    // with the same published instance.
    ListSerializer(ContextualSerializer(Any::class))
  }

  /**
   * The descriptor initializer reads topicsSerializer, so building the descriptor also forces the
   * lazy list serializer.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedShow") {
    element("id", String.serializer().nullable.descriptor, isOptional = true)
    element("title", String.serializer().nullable.descriptor, isOptional = true)
    element("description", String.serializer().nullable.descriptor, isOptional = true)
    element("imageUrl", String.serializer().nullable.descriptor, isOptional = true)
    element("slug", String.serializer().nullable.descriptor, isOptional = true)
    // The nullable wrapper lets the topics element carry an explicit null.
    element("topics", topicsSerializer.nullable.descriptor, isOptional = true)
    element("teaserColourLight", String.serializer().nullable.descriptor, isOptional = true)
    element("teaserColourDark", String.serializer().nullable.descriptor, isOptional = true)
    element("teaserColourLightSecondary", String.serializer().nullable.descriptor, isOptional = true)
    element("teaserColourDarkSecondary", String.serializer().nullable.descriptor, isOptional = true)
    element("showBrand", String.serializer().nullable.descriptor, isOptional = true)
  }

  /**
   * Each branch pairs an index with the serializer that matches its descriptor element; a null
   * field is written only when shouldEncodeElementDefault reports true, as it does under Json's
   * encodeDefaults.
   */
  override fun serialize(encoder: Encoder, value: PodcastFeedShow) {
    encoder.encodeStructure(descriptor) {
      if (shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
      }
      if (shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
      }
      if (shouldEncodeElementDefault(descriptor, 2) || value.description != null) {
        encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
      }
      if (shouldEncodeElementDefault(descriptor, 3) || value.imageUrl != null) {
        encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.imageUrl)
      }
      if (shouldEncodeElementDefault(descriptor, 4) || value.slug != null) {
        encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.slug)
      }
      // The test checks for null, not emptiness, so an empty topics list is still written, as []
      // in Json.
      if (shouldEncodeElementDefault(descriptor, 5) || value.topics != null) {
        encodeNullableSerializableElement(descriptor, 5, topicsSerializer, value.topics)
      }
      if (shouldEncodeElementDefault(descriptor, 6) || value.teaserColourLight != null) {
        encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.teaserColourLight)
      }
      if (shouldEncodeElementDefault(descriptor, 7) || value.teaserColourDark != null) {
        encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.teaserColourDark)
      }
      if (shouldEncodeElementDefault(descriptor, 8) || value.teaserColourLightSecondary != null) {
        encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.teaserColourLightSecondary)
      }
      if (shouldEncodeElementDefault(descriptor, 9) || value.teaserColourDarkSecondary != null) {
        encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.teaserColourDarkSecondary)
      }
      if (shouldEncodeElementDefault(descriptor, 10) || value.showBrand != null) {
        encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.showBrand)
      }
    }
  }

  /**
   * Every local starts at null, matching the class defaults, so an element that never arrives
   * leaves that property null.
   */
  override fun deserialize(decoder: Decoder): PodcastFeedShow {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var slug: String? = null
    var topics: List<Any>? = null
    var teaserColourLight: String? = null
    var teaserColourDark: String? = null
    var teaserColourLightSecondary: String? = null
    var teaserColourDarkSecondary: String? = null
    var showBrand: String? = null
    decoder.decodeStructure(descriptor) {
      loop@while (true) {
        // Indices come from the descriptor order above; any index other than DECODE_DONE or 0 to
        // 10 throws UnknownFieldException.
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break@loop
          0 -> id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
          1 -> title = decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
          2 -> description = decodeNullableSerializableElement(descriptor, 2, String.serializer(), description)
          3 -> imageUrl = decodeNullableSerializableElement(descriptor, 3, String.serializer(), imageUrl)
          4 -> slug = decodeNullableSerializableElement(descriptor, 4, String.serializer(), slug)
          // The current value is passed in as the previous value, and the list returned by the
          // call replaces it, so a repeated topics key keeps only what the last decode returns.
          5 -> topics = decodeNullableSerializableElement(descriptor, 5, topicsSerializer, topics)
          6 -> teaserColourLight = decodeNullableSerializableElement(descriptor, 6, String.serializer(), teaserColourLight)
          7 -> teaserColourDark = decodeNullableSerializableElement(descriptor, 7, String.serializer(), teaserColourDark)
          8 -> teaserColourLightSecondary = decodeNullableSerializableElement(descriptor, 8, String.serializer(), teaserColourLightSecondary)
          9 -> teaserColourDarkSecondary = decodeNullableSerializableElement(descriptor, 9, String.serializer(), teaserColourDarkSecondary)
          10 -> showBrand = decodeNullableSerializableElement(descriptor, 10, String.serializer(), showBrand)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Arguments are positional and ten of them are strings, so they must follow PodcastFeedShow's
    // parameter order exactly; a swap would still compile.
    return PodcastFeedShow(id, title, description, imageUrl, slug, topics, teaserColourLight, teaserColourDark, teaserColourLightSecondary, teaserColourDarkSecondary, showBrand)
  }
}
