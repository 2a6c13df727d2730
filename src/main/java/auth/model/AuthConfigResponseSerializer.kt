/*
 * Maps AuthConfigResponse to and from a four-element structure named rate_limit, grace_period,
 * production and staging, whose indices 0–3 follow the property order. serialize writes the
 * elements in index order, while deserialize accepts them in any order and records each index it
 * sees in a bit mask. Input that lacks any element is rejected. Both URL elements go through
 * AuthUrlsResponseSerializer wrapped as nullable, so an explicit null is accepted, but the key
 * itself must still be present.
 */
package auth.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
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

// Serialization support for the API response model.
@OptIn(InternalSerializationApi::class)
object AuthConfigResponseSerializer : GeneratedSerializer<AuthConfigResponse> {
    /**
     * Shared nullable wrapper whose descriptor marks production and staging as nullable;
     * childSerializers reuses the same instance.
     */
    private val nullableAuthUrlsResponseSerializer = AuthUrlsResponseSerializer.nullable

    /**
     * The order of these elements fixes the indices used in serialize and deserialize, so
     * reordering them changes which property each index maps to.
     */
    override val descriptor = buildClassSerialDescriptor("com.priraro.liskov.core.model.auth.AuthConfigResponse") {
        element<Long>("rate_limit")
        element<Long>("grace_period")
        element("production", nullableAuthUrlsResponseSerializer.descriptor)
        element("staging", nullableAuthUrlsResponseSerializer.descriptor)
    }

    /**
     * Listed in the same index order as the descriptor elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        Long.serializer(),
        nullableAuthUrlsResponseSerializer,
        nullableAuthUrlsResponseSerializer,
    )

    /**
     * Each property is written at its descriptor index; null URL sets go to the nullable encoder
     * rather than being skipped.
     */
    override fun serialize(encoder: Encoder, value: AuthConfigResponse) = encoder.encodeStructure(descriptor) {
        encodeLongElement(descriptor, 0, value.rateLimit)
        encodeLongElement(descriptor, 1, value.gracePeriod)
        encodeNullableSerializableElement(descriptor, 2, AuthUrlsResponseSerializer, value.productionAuthUrls)
        encodeNullableSerializableElement(descriptor, 3, AuthUrlsResponseSerializer, value.stagingAuthUrls)
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // Bit mask of decoded indices: index 0 sets 1, index 1 sets 2, index 2 sets 4 and index 3
        // sets 8, so all four together give 0xf.
        var seen = 0
        // These starting values never reach the result, because passing the mask check requires
        // every element to have been decoded over them.
        var rateLimit = 0L
        var gracePeriod = 0L
        var productionAuthUrls: AuthUrlsResponse? = null
        var stagingAuthUrls: AuthUrlsResponse? = null
        // Reads until the decoder reports DECODE_DONE; a repeated key overwrites the earlier value
        // and sets the same bit again.
        loop@ while (true) {
            when (val i = decodeElementIndex(AuthConfigResponseSerializer.descriptor)) {
                DECODE_DONE -> break@loop
                0 -> {
                    rateLimit = decodeLongElement(descriptor, i)
                    seen = seen or 1
                }
                1 -> {
                    gracePeriod = decodeLongElement(descriptor, i)
                    seen = seen or 2
                }
                2 -> {
                    productionAuthUrls = decodeNullableSerializableElement(
                        descriptor,
                        i,
                        AuthUrlsResponseSerializer,
                        productionAuthUrls
                    )
                    seen = seen or 4
                }

                3 -> {
                    stagingAuthUrls = decodeNullableSerializableElement(
                        descriptor,
                        i,
                        AuthUrlsResponseSerializer,
                        stagingAuthUrls
                    )
                    seen = seen or 8
                }

                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        // All four elements are required
        if ((seen and 0xf) != 0xf) {
            // Example: input with only rate_limit and production gives seen = 1 or 4 = 5, so the
            // check fails and the elements whose bits are absent are reported as missing.
            throwMissingFieldException(seen, 0xf, descriptor)
        }
        // Uses the primary constructor, so the decoded rateLimit and gracePeriod are kept instead
        // of the secondary constructor's defaults.
        AuthConfigResponse(
            rateLimit,
            gracePeriod,
            productionAuthUrls,
            stagingAuthUrls,
        )
    }
}
