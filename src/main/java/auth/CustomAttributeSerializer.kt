/*
 * Reads and writes CustomAttribute as a structure of eight elements. The descriptor,
 * childSerializers, deserialize and serialize all use the same index order, 0 to 7, so changing
 * the order in one means changing it in all four. Deserializing collects each element into a local
 * and records its presence as one bit of an Int mask, then rejects the input unless all five
 * required elements were seen. Serializing always writes the required strings and writes the three
 * nullable ones only when they hold a value or the format asks for defaults. The file-level
 * suppression lets the code reach kotlinx.serialization's internal descriptor class and
 * missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer of [CustomAttribute]
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object CustomAttributeSerializer : GeneratedSerializer<CustomAttribute> {
    /**
     * The names given here, not the property names, are the keys formats see, so accountId is read
     * and written as "AccountId"; the element count 8 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.priraro.liskov.shared.auth.CustomAttribute"
        ,   CustomAttributeSerializer
        , 8
    ).apply {
        addElement("AccountId", false)
        addElement("AccountType", false)
        addElement("ContactId", false)
        // The true flag marks the element optional, matching the three nullable properties that
        // deserialize leaves null when their keys are absent.
        addElement("CustomerSegment", true)
        addElement("CustomerType", false)
        addElement("IsEmailVerified", false)
        addElement("NumberOfTerms", true)
        addElement("businessAccountKnownName", true)
    }

    /**
     * Serializers are listed by element index, and the nullable wrappers at indices 3, 6 and 7
     * mirror the optional elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * Loops over decodeElementIndex until DECODE_DONE, so elements may arrive in any order; each
     * branch stores its value and sets bit 1 shl elementIndex in index, e.g. element 4
     * (CustomerType) sets 0x10.
     */
    override fun deserialize(decoder: Decoder): CustomAttribute {
        val descriptor0 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor0)

        // Each local holds one decoded value by element index, input for 0 through theIssue for 7,
        // and null means that element has not been seen yet.
        var input: String? = null
        var caret: String? = null
        var isLeftSidebar: String? = null
        var article: String? = null
        var dateModified: String? = null
        var attrs: String? = null
        var date: String? = null
        var theIssue: String? = null
        var loop = true

        // index is a presence bit mask rather than a position.
        var index = 0

        while (loop) {
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor0)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    input = compositeDecoder.decodeStringElement(descriptor0, 0)
                    index = index or 0x01
                }
                1 -> {
                    caret = compositeDecoder.decodeStringElement(descriptor0, 1)
                    index = index or 0x02
                }
                2 -> {
                    isLeftSidebar = compositeDecoder.decodeStringElement(descriptor0, 2)
                    index = index or 0x04
                }
                3 -> {
                    // An explicit null in the input yields null here but still sets bit 0x08, so a
                    // key present with null and an absent key both end as a null customerSegment.
                    article = compositeDecoder.decodeNullableSerializableElement(
                        descriptor0,
                        3,
                        String.serializer(),
                        article,
                    )
                    index = index or 0x08
                }
                4 -> {
                    dateModified = compositeDecoder.decodeStringElement(descriptor0, 4)
                    index = index or 0x10
                }
                5 -> {
                    attrs = compositeDecoder.decodeStringElement(descriptor0, 5)
                    index = index or 0x20
                }
                6 -> {
                    date = compositeDecoder.decodeNullableSerializableElement(
                        descriptor0,
                        6,
                        String.serializer(),
                        date,
                    )
                    index = index or 0x40
                }
                7 -> {
                    theIssue = compositeDecoder.decodeNullableSerializableElement(
                        descriptor0,
                        7,
                        String.serializer(),
                        theIssue,
                    )
                    index = index or 0x80
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure runs before the presence check, so the decoder finishes the object even
        // when a required field turns out to be missing.
        compositeDecoder.endStructure(descriptor0)
        // all elements except CustomerSegment, NumberOfTerms and businessAccountKnownName are required
        if ((index and 0x37) != 0x37) {
            // 0x37 covers bits 0, 1, 2, 4 and 5, the required elements; e.g. a mask of 0x27 lacks
            // CustomerType's 0x10 and throws, with the descriptor used to name the missing
            // elements.
            throwMissingFieldException(index, 0x37, descriptor0)
        }
        // The !! casts cannot fail here because the mask check above guarantees that these five
        // locals were assigned.
        return CustomAttribute(
            accountId = input!!,
            accountType = caret!!,
            contactId = isLeftSidebar!!,
            customerSegment = article,
            customerType = dateModified!!,
            isEmailVerified = attrs!!,
            numberOfTerms = date,
            businessAccountKnownName = theIssue,
        )
    }

    /**
     * Writes elements in index order. The nullable properties are copied to locals first, so each
     * is read once for both its null check and its write.
     */
    override fun serialize(encoder: Encoder, value: CustomAttribute) {
        val descriptor0 = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor0)

        val accountId = value.accountId
        val businessAccountKnownName = value.businessAccountKnownName
        val numberOfTerms = value.numberOfTerms
        val customerSegment = value.customerSegment

        compositeEncoder.encodeStringElement(descriptor0, 0, accountId)
        compositeEncoder.encodeStringElement(descriptor0, 1, value.accountType)
        compositeEncoder.encodeStringElement(descriptor0, 2, value.contactId)

        // When customerSegment is null and the format does not encode defaults, element 3 is left
        // out entirely; deserialize then yields null again, so a round trip preserves the value.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 3) || customerSegment != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor0,
            3,
            String.serializer(),
            customerSegment,
        )

        compositeEncoder.encodeStringElement(descriptor0, 4, value.customerType)
        compositeEncoder.encodeStringElement(descriptor0, 5, value.isEmailVerified)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 6) || numberOfTerms != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor0,
            6,
            String.serializer(),
            numberOfTerms,
        )

        if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 7) || businessAccountKnownName != null) compositeEncoder.encodeNullableSerializableElement(
            descriptor0,
            7,
            String.serializer(),
            businessAccountKnownName,
        )

        compositeEncoder.endStructure(descriptor0)
    }
}
