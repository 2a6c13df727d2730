package app.salesforce

import android.net.Uri
import app.config4.EnvironmentProvider

/**
 * The account site's front-door address that signs the reader in with their session and then
 * opens [url] (its `retURL`). A reader without a session ([sessionToken] gives none) opens [url]
 * itself and signs in there.
 */
class GetSalesforceFrontdoorUrlUseCase(
    private val environmentProvider: EnvironmentProvider,
    private val sessionToken: suspend () -> String?,
) {
    suspend operator fun invoke(url: String): String {
        val sid = sessionToken() ?: return url
        return Uri.parse(environmentProvider.frontdoorUrl).buildUpon()
            .appendQueryParameter("sid", sid)
            .appendQueryParameter("retURL", url)
            .build()
            .toString()
    }
}
