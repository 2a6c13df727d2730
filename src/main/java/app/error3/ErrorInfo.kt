/*
 * Optional request, API error and advertisement details about an error; each field defaults to
 * null.
 */
package app.error3

data class ErrorInfo(
  val requestUrl: String? = null,
  val contentId: String? = null,
  val graphqlOperationName: String? = null,
  val apiErrorCode: String? = null,
  val apiErrorMessage: String? = null,
  val advertisementId: String? = null,
  val advertisementDomain: String? = null,
)
