/*
 * Formats a feature code and an SDK error code as display text, such as "A12-5".
 */
package app.error3

import sdk.error.SdkBaseException as ApiErrorException

data class DisplayError(
  val featureErrorCode: ErrorSource,
  val cause: ApiErrorException
) {
  fun toDisplayText() = "A${featureErrorCode.code}-${cause.errorCode()}"
}
