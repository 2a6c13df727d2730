/*
 * Builds signup data from the account fetched through AccountFetcher: the user's product codes
 * mapped to screen selections, and a signup URL carrying the user's name and email as query
 * parameters. Each method fetches the account itself, so every call goes through a fresh account
 * refresh.
 */
package account.link

import android.net.Uri
import app.podcast.SessionParam
import app.screens.ScreenSelection

class SignupUrlBuilder(private val accountUseCase: AccountFetcher) {

    suspend fun loadInterests(): List<ScreenSelection>? {
        // Returns null when there is no account, no entitlements or no codes; codes with no
        // matching selection are dropped.
        return accountUseCase.fetchCurrentUser()?.productEntitlements?.productCode
            ?.mapNotNull { code ->
                ScreenSelection.from(code) // may return null
            }
    }

    suspend fun buildSignupUrl(sessionParam: SessionParam): String {
        val user = accountUseCase.fetchCurrentUser()
        // A null or blank session URL yields an empty string.
        val baseUrl = sessionParam.sessionUrl?.takeIf { it.isNotBlank() }
            ?: return ""

        // Pairs with a null value are dropped; theme is always kept.
        val queryParams = listOf(
            "theme" to "dark",
            "first_name" to user?.givenName,
            "last_name" to user?.familyName,
            "email" to user?.email,
        ).filter { (_, value) -> value != null }

        val queryString =
            if (queryParams.isNotEmpty()) {
                queryParams.joinToString("&") { (key, value) -> "$key=${Uri.encode(value)}" }
            } else {
                null
            }

        return when {
            queryString == null -> baseUrl
            // A base such as s?a=1 becomes s?a=1&theme=dark&…, keeping the existing query.
            baseUrl.contains("?") -> "$baseUrl&$queryString"
            else -> "$baseUrl?$queryString"
        }
    }
}
