@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
/*
 * Holds the error string and description of a failed network call, serialized through
 * NetworkErrorReasonSerializer.
 */
package network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

data class NetworkErrorReason(val error: String, val description: String) {
    // Used when deserializing; fails unless both fields were read.
    constructor(seenFields: Int, error: String?, description: String?) : this(
        error.also {
            // If only error was read the mask is 1; 1 and 3 is 1, not 3, so a1.l is called with 1,
            // 3 and the descriptor.
            if (3 != (seenFields and 3)) {
                throwMissingFieldException(seenFields, 3, NetworkErrorReasonSerializer.descriptor)
            }
        } as String,
        description as String
    )

    companion object {
        fun serializer(): KSerializer<NetworkErrorReason> = NetworkErrorReasonSerializer
    }
}
