/*
 * Maps AuthUrlsResponse to and from four required string elements with snake_case serial names,
 * whose indices 0–3 follow the property order. serialize writes every string by index. deserialize
 * reads the elements in any order, sets one bit per index and throws if any of the four never
 * appeared. Only then does it build the result from the collected values, and an index outside 0–3
 * raises SerializationException.
 */
package auth.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AuthUrlsResponseSerializer : GeneratedSerializer<AuthUrlsResponse> {
    /**
     * Element positions define the indices used below; none of the four is declared nullable.
     */
    override val descriptor = buildClassSerialDescriptor("com.priraro.liskov.core.model.auth.AuthUrlsResponse") {
        element<String>("delete_account_redirect_url")
        element<String>("self_serve_url")
        element<String>("amend_url")
        element<String>("manage_my_account_url")
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: AuthUrlsResponse) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.deleteAccountRedirectUrl)
        encodeStringElement(descriptor, 1, value.selfServeUrl)
        encodeStringElement(descriptor, 2, value.amendUrl)
        encodeStringElement(descriptor, 3, value.manageMyAccountUrl)
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // One bit per index: 1, 2, 4 and 8, so 0xf means all four were read.
        var seen = 0
        // The lateinit locals stay unset until their element is decoded; the mask check runs
        // before any of them is read, so a missing element raises the missing-field error rather
        // than an uninitialized-variable error.
        lateinit var deleteAccountRedirectUrl: String
        lateinit var selfServeUrl: String
        lateinit var amendUrl: String
        lateinit var manageMyAccountUrl: String
        loop@ while (true) {
            // A duplicated key overwrites the earlier string and sets the same bit again.
            when (val i = decodeElementIndex(AuthUrlsResponseSerializer.descriptor)) {
                DECODE_DONE -> break@loop
                0 -> {
                    deleteAccountRedirectUrl = decodeStringElement(descriptor, i)
                    seen = seen or 1
                }
                1 -> {
                    selfServeUrl = decodeStringElement(descriptor, i)
                    seen = seen or 2
                }
                2 -> {
                    amendUrl = decodeStringElement(descriptor, i)
                    seen = seen or 4
                }
                3 -> {
                    manageMyAccountUrl = decodeStringElement(descriptor, i)
                    seen = seen or 8
                }
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        // All four elements are required
        if ((seen and 0xf) != 0xf) {
            // Example: with only self_serve_url and amend_url present, seen = 2 or 4 = 6, not 0xf,
            // so this throws for the other two elements.
            throwMissingFieldException(seen, 0xf, descriptor)
        }
        // Reached only when all four locals have been assigned.
        AuthUrlsResponse(
            deleteAccountRedirectUrl,
            selfServeUrl,
            amendUrl,
            manageMyAccountUrl,
        )
    }
}
