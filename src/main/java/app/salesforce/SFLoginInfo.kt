/*
 * Bundles a client id and three base URLs into one internal value.
 */
package app.salesforce

internal data class SFLoginInfo(
    val sfBaseUrl: String,
    val sfClientId: String,
    val entitlementsApiBaseUrl: String,
    val baseUrl: String
)
