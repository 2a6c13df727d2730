/*
 * Reads and writes SalesForceJWTData as eight elements, and the descriptor, childSerializers,
 * deserialize and serialize share one index order. Every element is marked required, so the input
 * must contain all eight keys, although the five name fields may carry null. The custom_attributes
 * element is handed to CustomAttributeSerializer, which applies its own required-field check.
 * Serialize always writes all eight elements, nulls included, so its output passes deserialize's
 * check. Element names are snake case, e.g. given_name for givenName.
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
 * Serializer of [SalesForceJWTData]
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SalesForceJWTDataSerializer : GeneratedSerializer<SalesForceJWTData> {
    /**
     * The names given here are the keys formats see, so preferredUsername is written as
     * preferred_username; the count 8 must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.priraro.liskov.shared.auth.SalesForceJWTData"
        ,   SalesForceJWTDataSerializer
        , 8
    ).apply {
        addElement("email", false)
        // false makes the key required even though the property's type is nullable.
        addElement("preferred_username", false)
        addElement("name", false)
        addElement("given_name", false)
        addElement("family_name", false)
        addElement("nickname", false)
        addElement("exp", false)
        addElement("custom_attributes", false)
    }

    /**
     * Index 6 uses the Long serializer for exp, and index 7 nests CustomAttributeSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Long.serializer(),
        CustomAttributeSerializer,
    )

    /**
     * Uses the same decode loop as CustomAttributeSerializer: elements may arrive in any order,
     * and each element index sets bit 1 shl elementIndex, e.g. exp at index 6 sets 0x40.
     */
    override fun deserialize(decoder: Decoder): SalesForceJWTData {
        val descriptor0 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor0)

        var caret: String? = null
        var isLeftSidebar: String? = null
        var article: String? = null
        var dateModified: String? = null
        var attrs: String? = null
        var date: String? = null
        // The 0L start value is never returned as a default, because the mask check rejects any
        // input without exp.
        var theIssue: Long = 0L
        var weekDetail: CustomAttribute? = null
        var loop = true

        var index = 0

        while (loop) {
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor0)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    caret = compositeDecoder.decodeStringElement(descriptor0, 0)
                    index = index or 0x01
                }
                1 -> {
                    // A present null still sets bit 0x02, so preferred_username: null passes the
                    // required check, while an absent key fails it.
                    isLeftSidebar = compositeDecoder.decodeNullableSerializableElement(
                        descriptor0,
                        1,
                        String.serializer(),
                        isLeftSidebar,
                    )
                    index = index or 0x02
                }
                2 -> {
                    article = compositeDecoder.decodeNullableSerializableElement(
                        descriptor0,
                        2,
                        String.serializer(),
                        article,
                    )
                    index = index or 0x04
                }
                3 -> {
                    dateModified = compositeDecoder.decodeNullableSerializableElement(
                        descriptor0,
                        3,
                        String.serializer(),
                        dateModified,
                    )
                    index = index or 0x08
                }
                4 -> {
                    attrs = compositeDecoder.decodeNullableSerializableElement(
                        descriptor0,
                        4,
                        String.serializer(),
                        attrs,
                    )
                    index = index or 0x10
                }
                5 -> {
                    date = compositeDecoder.decodeNullableSerializableElement(
                        descriptor0,
                        5,
                        String.serializer(),
                        date,
                    )
                    index = index or 0x20
                }
                6 -> {
                    theIssue = compositeDecoder.decodeLongElement(descriptor0, 6)
                    index = index or 0x40
                }
                7 -> {
                    // The nested object is decoded by CustomAttributeSerializer, which throws on
                    // its own missing required fields before this object's mask is checked.
                    weekDetail = compositeDecoder.decodeSerializableElement(
                        descriptor0,
                        7,
                        CustomAttributeSerializer,
                        weekDetail,
                    )
                    index = index or 0x80
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor0)
        // every element is required
        if ((index and 0xff) != 0xff) {
            // 0xff requires all eight bits; e.g. input lacking nickname leaves a mask of 0xdf and
            // throws.
            throwMissingFieldException(index, 0xff, descriptor0)
        }
        // The !! on the email and custom-attribute locals holds because the full-mask check above
        // passed.
        return SalesForceJWTData(
            email = caret!!,
            preferredUsername = isLeftSidebar,
            name = article,
            givenName = dateModified,
            familyName = attrs,
            nickname = date,
            expiredAt = theIssue,
            customAttribute = weekDetail!!,
        )
    }

    /**
     * Unlike CustomAttributeSerializer, this writes the nullable elements even when they are null,
     * which deserialize needs because it requires every key.
     */
    override fun serialize(encoder: Encoder, value: SalesForceJWTData) {
        val descriptor0 = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor0)

        compositeEncoder.encodeStringElement(descriptor0, 0, value.email)

        compositeEncoder.encodeNullableSerializableElement(descriptor0, 1, String.serializer(), value.preferredUsername)

        compositeEncoder.encodeNullableSerializableElement(descriptor0, 2, String.serializer(), value.name)

        compositeEncoder.encodeNullableSerializableElement(descriptor0, 3, String.serializer(), value.givenName)

        compositeEncoder.encodeNullableSerializableElement(descriptor0, 4, String.serializer(), value.familyName)

        compositeEncoder.encodeNullableSerializableElement(descriptor0, 5, String.serializer(), value.nickname)

        compositeEncoder.encodeLongElement(descriptor0, 6, value.expiredAt)
        // Delegates the nested object to CustomAttributeSerializer, which may leave out its null
        // optional elements.
        compositeEncoder.encodeSerializableElement(
            descriptor0,
            7,
            CustomAttributeSerializer,
            value.customAttribute,
        )

        compositeEncoder.endStructure(descriptor0)
    }
}
