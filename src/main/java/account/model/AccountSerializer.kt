/*
 * Converts an Account to and from any kotlinx.serialization format as a structure of 19 elements,
 * each with a fixed index. The descriptor gives each index its name and whether it may be absent,
 * and childSerializers gives the serializer for that index. serialize writes the elements in index
 * order. deserialize accepts them in any order, marks each one it reads in a bitmask, checks the
 * required ones, and then calls the Account constructor. The descriptor, both arrays, the bit
 * values and the constructor argument order all share the same indexes, so a change to one must be
 * made to all of them.
 */
package account.model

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

/**
 * The opt-in is needed because GeneratedSerializer, PluginGeneratedSerialDescriptor and
 * throwMissingFieldException are internal kotlinx.serialization APIs.
 */
@OptIn(InternalSerializationApi::class)
object AccountSerializer : GeneratedSerializer<Account> {
    /**
     * Each element's index is the order of its addElement call, and the count passed here must
     * equal the number of those calls. The flag marks only indexes 15 and 16 as optional. The
     * nullable strings are still required: they must appear in the input, though their value may
     * be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.priraro.liskov.shared.core.model.Account", AccountSerializer, 19).apply {
            addElement("accountId", false)
            addElement("accountType", false)
            addElement("contactId", false)
            addElement("customerSegment", false)
            addElement("customerType", false)
            addElement("email", false)
            addElement("emailVerified", false)
            addElement("expiredAt", false)
            addElement("familyName", false)
            addElement("givenName", false)
            addElement("name", false)
            addElement("nickname", false)
            addElement("numberOfTerms", false)
            addElement("owner", false)
            addElement("preferredUsername", false)
            // Only the two entitlement elements may be missing from the input; when absent they
            // stay null.
            addElement("productEntitlements", true)
            addElement("baseProductEntitlements", true)
            addElement("refreshToken", false)
            addElement("token", false)
        }

    /**
     * Holds one serializer per element index, in descriptor order. The plugin descriptor reads
     * these to describe each element's type, so a nullable field needs the nullable wrapper here.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            Long.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ProductEntitlementSerializer.nullable,
            ProductEntitlementSerializer.nullable,
            String.serializer(),
            String.serializer()
        )

    /**
     * Writes every element in index order inside one structure, skipping only the entitlement
     * elements in some cases.
     */
    override fun serialize(encoder: Encoder, value: Account) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.accountId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.accountType)
        compositeEncoder.encodeStringElement(descriptor, 2, value.contactId)
        // Nullable elements go through encodeNullableSerializableElement, so a null value is
        // written as the format's null instead of being left out.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.customerSegment)
        compositeEncoder.encodeStringElement(descriptor, 4, value.customerType)
        compositeEncoder.encodeStringElement(descriptor, 5, value.email)
        compositeEncoder.encodeBooleanElement(descriptor, 6, value.emailVerified)
        compositeEncoder.encodeLongElement(descriptor, 7, value.expiredAt)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.familyName)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.givenName)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.name)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.nickname)
        // numberOfTerms is written as a nullable String, which matches index 12 in
        // childSerializers.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.numberOfTerms)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.owner)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.preferredUsername)
        // A null productEntitlements is left out unless the encoder is set to encode defaults, for
        // example Json with encodeDefaults on. deserialize accepts this because bit 32768 is not
        // in the required mask.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) || value.productEntitlements != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 15, ProductEntitlementSerializer, value.productEntitlements)
        }
        // Same rule as index 15: a null baseProductEntitlements is written only when defaults are
        // encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) || value.baseProductEntitlements != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 16, ProductEntitlementSerializer, value.baseProductEntitlements)
        }
        compositeEncoder.encodeStringElement(descriptor, 17, value.refreshToken)
        compositeEncoder.encodeStringElement(descriptor, 18, value.token)
        // endStructure must follow the last element so the format can close the object.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the decoder gives them, keeping each value in a local
     * variable. Bit 1 shl index is set in seen for each element read, and the Account is built
     * only after every required bit is present.
     */
    override fun deserialize(decoder: Decoder): Account {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bits 0 through 18 match the element indexes, so index 5 (email) sets 32.
        var seen = 0
        var familyName: String? = null
        var numberOfTerms: String? = null
        var owner: String? = null
        var nickname: String? = null
        var baseProductEntitlements: ProductEntitlement? = null
        var customerSegment: String? = null
        var contactId: String? = null
        var accountId: String? = null
        var customerType: String? = null
        var accountType: String? = null
        var productEntitlements: ProductEntitlement? = null
        var refreshToken: String? = null
        var preferredUsername: String? = null
        var email: String? = null
        // Primitive fields start with placeholder values; the required-mask check ensures both
        // were actually decoded.
        var emailVerified = false
        var expiredAt = 0L
        var givenName: String? = null
        var name: String? = null
        var token: String? = null
        var decoding = true
        // The loop ends when decodeElementIndex returns -1. If a key appears twice, the later
        // value replaces the earlier one and the bit stays set.
        while (decoding) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    accountId = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    accountType = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    contactId = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // The current value is passed as the previous value, so a repeated key is
                    // decoded with the earlier result available.
                    customerSegment = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), customerSegment)
                    seen = seen or 8
                }
                4 -> {
                    customerType = compositeDecoder.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    email = compositeDecoder.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    emailVerified = compositeDecoder.decodeBooleanElement(descriptor, 6)
                    seen = seen or 64
                }
                7 -> {
                    expiredAt = compositeDecoder.decodeLongElement(descriptor, 7)
                    seen = seen or 128
                }
                8 -> {
                    familyName = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), familyName)
                    seen = seen or 256
                }
                9 -> {
                    givenName = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), givenName)
                    seen = seen or 512
                }
                10 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), name)
                    seen = seen or 1024
                }
                11 -> {
                    nickname = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), nickname)
                    seen = seen or 2048
                }
                12 -> {
                    numberOfTerms = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), numberOfTerms)
                    seen = seen or 4096
                }
                13 -> {
                    owner = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, String.serializer(), owner)
                    seen = seen or 8192
                }
                14 -> {
                    preferredUsername = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), preferredUsername)
                    seen = seen or 16384
                }
                15 -> {
                    // ProductEntitlementSerializer accepts either an object or an array form for
                    // this element.
                    productEntitlements = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, ProductEntitlementSerializer, productEntitlements)
                    seen = seen or 32768
                }
                16 -> {
                    baseProductEntitlements = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, ProductEntitlementSerializer, baseProductEntitlements)
                    seen = seen or 65536
                }
                17 -> {
                    refreshToken = compositeDecoder.decodeStringElement(descriptor, 17)
                    seen = seen or 131072
                }
                18 -> {
                    token = compositeDecoder.decodeStringElement(descriptor, 18)
                    seen = seen or 262144
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before validation, so the input has been fully read even when a
        // required field turns out to be missing.
        compositeDecoder.endStructure(descriptor)
        // Every element but the two entitlements is required
        if ((seen and 0x67fff) != 0x67fff) {
            // Example: input with every key except token and both entitlements gives seen 0x27fff;
            // that is not equal to 0x67fff, so the exception names token. Once this check passes,
            // each !! below applies to a field that was decoded with a non-null decoder.
            throwMissingFieldException(seen, 0x67fff, descriptor)
        }
        // The values are passed in descriptor order.
        return Account(
            accountId!!,
            accountType!!,
            contactId!!,
            customerSegment,
            customerType!!,
            email!!,
            emailVerified,
            expiredAt,
            familyName,
            givenName,
            name,
            nickname,
            numberOfTerms,
            owner,
            preferredUsername,
            productEntitlements,
            baseProductEntitlements,
            refreshToken!!,
            token!!
        )
    }
}
