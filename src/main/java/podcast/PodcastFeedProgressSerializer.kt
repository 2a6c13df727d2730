/*
 * Converts PodcastFeedProgress to and from a structure of eight optional, nullable elements. The
 * descriptor assigns names to indices 0 to 7, and childSerializers returns the matching serializer
 * for each index in the same order. deserialize and serialize use those same indices, so adding or
 * reordering a field means changing all four places. Decoding collects values into local variables
 * that start at null and builds the object only after the structure ends. Encoding writes each
 * non-null field and skips nulls unless the format asks for defaults.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object PodcastFeedProgressSerializer : GeneratedSerializer<PodcastFeedProgress> {
    /**
     * Eight must match the addElement count. Every element is marked optional, so input lacking,
     * for example, completed still decodes, with completed left null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.priraro.liskov.core.model.podcast.PodcastFeedProgress", this, 8).apply {
            addElement("contentId", true)
            addElement("contentType", true)
            addElement("activity", true)
            addElement("assetId", true)
            addElement("position", true)
            addElement("length", true)
            addElement("completed", true)
            addElement("updatedAt", true)
        }

    /**
     * PluginGeneratedSerialDescriptor reads this array through the this reference above to build
     * its element descriptors, so entry n must be the serializer for element n. Positions 4 and 5
     * are Int, 6 is Boolean, and the rest are String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        BooleanSerializer.nullable,
        StringSerializer.nullable,
    )

    /**
     * Every variable stays null unless its index is read, so an empty object decodes to a
     * PodcastFeedProgress with all eight properties null.
     */
    override fun deserialize(decoder: Decoder): PodcastFeedProgress {
        var contentId: String? = null
        var contentType: String? = null
        var activity: String? = null
        var assetId: String? = null
        var position: Int? = null
        var length: Int? = null
        var completed: Boolean? = null
        var updatedAt: String? = null

        val composite = decoder.beginStructure(descriptor)

        // decodeElementIndex yields indices in input order and -1 when no elements remain. An
        // index outside 0 to 7 throws UnknownFieldException. If an index repeats, the variable is
        // overwritten, so the later value wins.
        loop@ while (true) {
            when (val idx = composite.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> contentId = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, contentId)
                1 -> contentType = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, contentType)
                2 -> activity = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, activity)
                3 -> assetId = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, assetId)
                4 -> position = composite.decodeNullableSerializableElement(descriptor, 4, IntSerializer, position)
                5 -> length = composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer, length)
                6 -> completed = composite.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, completed)
                7 -> updatedAt = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, updatedAt)
                else -> throw UnknownFieldException(idx)
            }
        }

        // endStructure closes the structure opened by beginStructure. It is reached only if the
        // loop ends at -1, because a throw inside the loop skips it.
        composite.endStructure(descriptor)

        // Named arguments tie each decoded value to its property regardless of the constructor's
        // parameter order.
        return PodcastFeedProgress(
            contentId = contentId,
            contentType = contentType,
            activity = activity,
            assetId = assetId,
            position = position,
            length = length,
            completed = completed,
            updatedAt = updatedAt,
        )
    }

    override fun serialize(encoder: Encoder, value: PodcastFeedProgress) {
        val composite = encoder.beginStructure(descriptor)

        // Null is treated as the default for every field. With position 120 and everything else
        // null, a format that does not encode defaults writes only position.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.contentId != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.contentId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.contentType != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.contentType)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.activity != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.activity)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.assetId != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.assetId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.position != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.position)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.length != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.length)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.completed != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, BooleanSerializer, value.completed)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.updatedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.updatedAt)
        }

        composite.endStructure(descriptor)
    }
}
