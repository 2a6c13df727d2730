// The primitive serializers and descriptor used by generated code are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.podcast

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Reads and writes PodcastFeedItem as a structure of 27 optional, nullable elements. The element
 * index fixes the key name, the serializer and the marker bit for each field. The descriptor,
 * deserialize, serialize and childSerializers all rely on the same index order, so a change to one
 * must be repeated in the other three.
 */
object PodcastFeedItemSerializer : GeneratedSerializer<PodcastFeedItem> {
    /**
     * The element count of 27 must equal the number of addElement calls. Passing this object lets
     * the descriptor ask childSerializers for its element descriptors, so entry i there describes
     * the key added i-th here.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedItem", this, 27).apply {
            // The second argument marks each element optional, so a key absent from the input is
            // not an error and its variable stays null. The order of these calls assigns indices 0
            // to 26, and the when branches in deserialize match them one for one.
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
            // Index 15 takes its serializer from PodcastFeedItem.serializers at the same position,
            // and so does index 23 below.
            addElement("topics", true)
            addElement("categoryId", true)
            addElement("teaserColourLight", true)
            addElement("teaserColourDark", true)
            addElement("status", true)
            addElement("statusReason", true)
            addElement("isPremium", true)
            // Index 22 and indices 24 to 26 hold nested objects, each decoded and encoded by its
            // own serializer object.
            addElement("media", true)
            addElement("chapters", true)
            addElement("show", true)
            addElement("theme", true)
            // The last element, index 26, owns marker 0x4000000, the highest bit in use. The mask
            // is an Int, so this scheme can track at most 32 elements.
            addElement("userMetadata", true)

        }

    /**
     * Decodes elements in whatever order the input gives them and keeps each one in a local
     * variable, setting that element's bit in seenMarkers. It then builds the item from all 27
     * values plus the mask.
     */
    override fun deserialize(decoder: Decoder): PodcastFeedItem {
        // Every local starts as null, so a key that never appears reaches the constructor as null.
        var type: String? = null
        var id: String? = null
        var articleTagId: String? = null
        // slot, imageWidth and imageHeight are decoded as Int and isPremium as Boolean. Every
        // other scalar element is a String.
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
        var topics: List<String>? = null
        var categoryId: String? = null
        var teaserColourLight: String? = null
        var teaserColourDark: String? = null
        var status: String? = null
        var statusReason: String? = null
        var isPremium: Boolean? = null
        var media: PodcastFeedMedia? = null
        var chapters: List<Map<String, String>?>? = null
        var show: PodcastFeedShow? = null
        var theme: PodcastFeedTheme? = null
        var userMetadata: PodcastUserMetadata? = null
        // Bit i (1 shl i) is set once element i has been read, even when its value was an explicit
        // null. For example, an input holding only title and slot gives 0x80 or 0x8, which is
        // 0x88, while an empty object leaves the mask at 0.
        var seenMarkers = 0

        // run makes the CompositeDecoder the receiver, so the element calls below go to the
        // structure opened here and not to the outer decoder.
        decoder.beginStructure(descriptor).run {
            // Each pass asks the format for the next element index. The loop ends only on
            // DECODE_DONE or when an exception is thrown.
            loop@ while (true) {
                // The index is resolved against this descriptor. Any value outside 0 to 26 falls
                // to the else branch, which stops decoding with UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    // Each branch follows one pattern: decode the value with the element's
                    // serializer, accepting null, then set the element's bit. A repeated key is
                    // decoded again and the later value replaces the earlier one. Setting the same
                    // bit twice leaves the mask unchanged.
                    0 -> {
                        // The variable's current value goes in as the element's previous value. On
                        // the first read of a key it is null.
                        type = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            type
                        )
                        // 0x000001 is 1 shl 0, the marker for index 0. Each later branch uses 1
                        // shl its own index.
                        seenMarkers = seenMarkers or 0x000001
                    }
                    1 -> {
                        id = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            id
                        )
                        seenMarkers = seenMarkers or 0x000002
                    }
                    2 -> {
                        articleTagId = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            articleTagId
                        )
                        seenMarkers = seenMarkers or 0x000004
                    }
                    3 -> {
                        slot = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            IntSerializer,
                            slot
                        )
                        seenMarkers = seenMarkers or 0x000008
                    }
                    4 -> {
                        flyTitle = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            flyTitle
                        )
                        seenMarkers = seenMarkers or 0x000010
                    }
                    5 -> {
                        publicationType = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            publicationType
                        )
                        seenMarkers = seenMarkers or 0x000020
                    }
                    6 -> {
                        episodeUrl = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            episodeUrl
                        )
                        seenMarkers = seenMarkers or 0x000040
                    }
                    7 -> {
                        title = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            title
                        )
                        seenMarkers = seenMarkers or 0x000080
                    }
                    8 -> {
                        description = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            description
                        )
                        seenMarkers = seenMarkers or 0x000100
                    }
                    9 -> {
                        datePublished = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            datePublished
                        )
                        seenMarkers = seenMarkers or 0x000200
                    }
                    10 -> {
                        imageUrl = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            imageUrl
                        )
                        seenMarkers = seenMarkers or 0x000400
                    }
                    11 -> {
                        imageWidth = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            IntSerializer,
                            imageWidth
                        )
                        seenMarkers = seenMarkers or 0x000800
                    }
                    12 -> {
                        imageHeight = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            IntSerializer,
                            imageHeight
                        )
                        seenMarkers = seenMarkers or 0x001000
                    }
                    13 -> {
                        slug = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            slug
                        )
                        seenMarkers = seenMarkers or 0x002000
                    }
                    14 -> {
                        releaseFrequency = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            releaseFrequency
                        )
                        seenMarkers = seenMarkers or 0x004000
                    }
                    15 -> {
                        // The list serializer is read from PodcastFeedItem.serializers through
                        // value and cast, without a check, to the type of topics. serialize and
                        // childSerializers read the same entry, so all three agree.
                        topics = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            PodcastFeedItem.serializers[15].value as KSerializer<List<String>>,
                            topics
                        )
                        seenMarkers = seenMarkers or 0x008000
                    }
                    16 -> {
                        categoryId = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            categoryId
                        )
                        seenMarkers = seenMarkers or 0x010000
                    }
                    17 -> {
                        teaserColourLight = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            teaserColourLight
                        )
                        seenMarkers = seenMarkers or 0x020000
                    }
                    18 -> {
                        teaserColourDark = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            teaserColourDark
                        )
                        seenMarkers = seenMarkers or 0x040000
                    }
                    19 -> {
                        status = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            status
                        )
                        seenMarkers = seenMarkers or 0x080000
                    }
                    20 -> {
                        statusReason = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            statusReason
                        )
                        seenMarkers = seenMarkers or 0x100000
                    }
                    21 -> {
                        isPremium = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            BooleanSerializer,
                            isPremium
                        )
                        seenMarkers = seenMarkers or 0x200000
                    }
                    22 -> {
                        media = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            PodcastFeedMediaSerializer,
                            media
                        )
                        seenMarkers = seenMarkers or 0x400000
                    }
                    23 -> {
                        // The declared type allows null entries in the list; each other entry is a
                        // map from string keys to string values.
                        chapters = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            PodcastFeedItem.serializers[23].value as KSerializer<List<Map<String, String>?>>,
                            chapters
                        )
                        seenMarkers = seenMarkers or 0x800000
                    }
                    24 -> {
                        show = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            PodcastShowSerializer,
                            show
                        )
                        // From index 24 on the markers need seven hex digits: 0x1000000 is 1 shl
                        // 24.
                        seenMarkers = seenMarkers or 0x1000000
                    }
                    25 -> {
                        theme = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            PodcastFeedThemeSerializer,
                            theme
                        )
                        seenMarkers = seenMarkers or 0x2000000
                    }
                    26 -> {
                        userMetadata = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            UserMetadataSerializer,
                            userMetadata
                        )
                        // 0x4000000 is 1 shl 26. An input that contains all 27 keys ends with the
                        // mask 0x7FFFFFF, which has every low bit set.
                        seenMarkers = seenMarkers or 0x4000000
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // Closes the structure opened by beginStructure. If a branch throws, the exception
            // leaves the run block first and this call is skipped.
            endStructure(descriptor)
        }
        // The mask comes first, followed by the values in element order. Because the arguments are
        // positional, any reordering must match the constructor's parameter order.
        return PodcastFeedItem(
            seenMarkers,
            type,
            id,
            articleTagId,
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
     * Writes elements in index order. An element that is null is skipped unless the format asks
     * for default values to be encoded.
     */
    override fun serialize(encoder: Encoder, value: PodcastFeedItem) {
        encoder.beginStructure(descriptor).run {
            // shouldEncodeElementDefault returns the format's choice for element 0, such as
            // encodeDefaults in Json. With it off, a null type is left out; with it on, the key is
            // written with a null value. A non-null value is always written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.type != null) {
                // The index and serializer must match those used for index 0 in deserialize, so
                // that written output reads back into the same field.
                encodeNullableSerializableElement(
                    descriptor,
                    index = 0,
                    serializer = StringSerializer,
                    value = value.type
                )
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.id != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 1,
                    serializer = StringSerializer,
                    value = value.id
                )
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.articleTagId != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 2,
                    serializer = StringSerializer,
                    value = value.articleTagId
                )
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.slot != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 3,
                    serializer = IntSerializer,
                    value = value.slot
                )
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.flyTitle != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 4,
                    serializer = StringSerializer,
                    value = value.flyTitle
                )
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.publicationType != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 5,
                    serializer = StringSerializer,
                    value = value.publicationType
                )
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.episodeUrl != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 6,
                    serializer = StringSerializer,
                    value = value.episodeUrl
                )
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.title != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 7,
                    serializer = StringSerializer,
                    value = value.title
                )
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.description != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 8,
                    serializer = StringSerializer,
                    value = value.description
                )
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.datePublished != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 9,
                    serializer = StringSerializer,
                    value = value.datePublished
                )
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.imageUrl != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 10,
                    serializer = StringSerializer,
                    value = value.imageUrl
                )
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.imageWidth != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 11,
                    serializer = IntSerializer,
                    value = value.imageWidth
                )
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.imageHeight != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 12,
                    serializer = IntSerializer,
                    value = value.imageHeight
                )
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.slug != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 13,
                    serializer = StringSerializer,
                    value = value.slug
                )
            }
            if (shouldEncodeElementDefault(descriptor, 14) || value.releaseFrequency != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 14,
                    serializer = StringSerializer,
                    value = value.releaseFrequency
                )
            }
            // Uses the same serializers entry and the same unchecked cast as deserialize does for
            // index 15.
            if (shouldEncodeElementDefault(descriptor, 15) || value.topics != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 15,
                    serializer = PodcastFeedItem.serializers[15].value as KSerializer<List<String>>,
                    value = value.topics
                )
            }
            if (shouldEncodeElementDefault(descriptor, 16) || value.categoryId != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 16,
                    serializer = StringSerializer,
                    value = value.categoryId
                )
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.teaserColourLight != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 17,
                    serializer = StringSerializer,
                    value = value.teaserColourLight
                )
            }
            if (shouldEncodeElementDefault(descriptor, 18) || value.teaserColourDark != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 18,
                    serializer = StringSerializer,
                    value = value.teaserColourDark
                )
            }
            if (shouldEncodeElementDefault(descriptor, 19) || value.status != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 19,
                    serializer = StringSerializer,
                    value = value.status
                )
            }
            if (shouldEncodeElementDefault(descriptor, 20) || value.statusReason != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 20,
                    serializer = StringSerializer,
                    value = value.statusReason
                )
            }
            if (shouldEncodeElementDefault(descriptor, 21) || value.isPremium != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 21,
                    serializer = BooleanSerializer,
                    value = value.isPremium
                )
            }
            if (shouldEncodeElementDefault(descriptor, 22) || value.media != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 22,
                    serializer = PodcastFeedMediaSerializer,
                    value = value.media
                )
            }
            // Chapters goes through entry 23 of PodcastFeedItem.serializers, as in deserialize,
            // and null entries inside the list are passed to that serializer.
            if (shouldEncodeElementDefault(descriptor, 23) || value.chapters != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 23,
                    serializer = PodcastFeedItem.serializers[23].value as KSerializer<List<Map<String, String>?>>,
                    value = value.chapters
                )
            }
            if (shouldEncodeElementDefault(descriptor, 24) || value.show != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 24,
                    serializer = PodcastShowSerializer,
                    value = value.show
                )
            }
            if (shouldEncodeElementDefault(descriptor, 25) || value.theme != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 25,
                    serializer = PodcastFeedThemeSerializer,
                    value = value.theme
                )
            }
            if (shouldEncodeElementDefault(descriptor, 26) || value.userMetadata != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 26,
                    serializer = UserMetadataSerializer,
                    value = value.userMetadata
                )
            }

            // Must come after the last element so the encoder can close the structure. It runs
            // even when every element was skipped, so an item whose fields are all null, with
            // defaults off, is written as an empty structure.
            endStructure(descriptor)
        }
    }

    /**
     * Lists one serializer per element, in index order, each wrapped with nullable because every
     * field may be null. The descriptor reads this array to describe its elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 15 and 23 are cast to KSerializer<Any> only so that nullable can be applied. The
        // cast has no effect at runtime, since generic types are erased.
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            (PodcastFeedItem.serializers[15].value as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            PodcastFeedMediaSerializer.nullable,
            (PodcastFeedItem.serializers[23].value as KSerializer<Any>).nullable,
            PodcastShowSerializer.nullable,
            PodcastFeedThemeSerializer.nullable,
            UserMetadataSerializer.nullable
        )
    }
}
