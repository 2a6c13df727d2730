/*
 * Encodes and decodes NetworkErrorReason as a structure of two string elements, error at index 0
 * and error_description at index 1. Decoding gathers whichever elements appear into nullable
 * locals. It then passes them, with a bitmask of what was seen, to NetworkErrorReason's checking
 * constructor.
 */
package network

import serialization.c1_2
import serialization.d0_2
import serialization.p1_2

internal object NetworkErrorReasonSerializer : d0_2<NetworkErrorReason> {
    override val descriptor: qj1.g =
        c1_2("com.priraro.liskov.shared.core.network.NetworkErrorReason", this, 2).apply {
            k("error", false)
            k("error_description", false)
        }

    override fun serialize(encoder: rj1.d_2, value: NetworkErrorReason) {
        val composite = encoder.a(descriptor)
        composite.o(descriptor, 0, value.error)
        composite.o(descriptor, 1, value.description)
        composite.d(descriptor)
    }

    override fun deserialize(decoder: rj1.c_2): NetworkErrorReason {
        val composite = decoder.a(descriptor)
        var error: String? = null
        var description: String? = null
        var seenFields = 0

        // Indices may arrive in any order until -1 ends the structure; any index other than 0 or 1
        // throws.
        loop@ while (true) {
            when (val index = composite.q(descriptor)) {
                0 -> {
                    error = composite.e(descriptor, 0)
                    // Error sets bit 1 and description sets bit 2, so reading both gives a mask of
                    // 3.
                    seenFields = seenFields or 1
                }
                1 -> {
                    description = composite.e(descriptor, 1)
                    seenFields = seenFields or 2
                }
                -1 -> break@loop
                else -> throw oj1.k_2(index)
            }
        }

        composite.d(descriptor)
        return NetworkErrorReason(seenFields, error, description)
    }
    override fun childSerializers(): Array<oj1.a_2<*>> = arrayOf(p1_2.a, p1_2.a)

}
