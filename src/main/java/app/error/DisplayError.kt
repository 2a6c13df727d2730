/*
 * Pairs a content type with an SDK exception and builds a display code: "A", the type's code, a
 * dash, then the SDK error code.
 */
package app.error

import sdk.error.SdkBaseException

data class DisplayError(
    val featureErrorCode: ContentType,
    val cause: SdkBaseException
) {
    fun formatCode(): String = "A${featureErrorCode.code}-${cause.getErrorCode()}"
}
