/*
 * Holds optional request, content, API and advertisement details about an error; every field
 * defaults to null.
 */
package app.error

data class ErrorInfo(
    val requestUrl: String? = null,
    val contentId: String? = null,
    val graphqlOperationName: String? = null,
    val apiErrorCode: String? = null,
    val apiErrorMessage: String? = null,
    val advertisementId: String? = null,
    val advertisementDomain: String? = null,
)
