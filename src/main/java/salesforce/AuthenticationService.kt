/*
 * The account server's sign-in service, on the host that the `liskov.host` setting names: a
 * sign-in's code is exchanged at /api/auth/token (the first commit's TokenExchangeRequest as JSON)
 * for the account's tokens (SFTokenData); the account's first-party (FCX) token is asked at
 * /api/auth/fcx-token with its access token, and its entitlements at /api/auth/entitlements with
 * that FCX token. The server decides all three.
 */
package salesforce

import account.model.FcxUserTokenData
import account.model.ProductEntitlement
import app.salesforce.SFTokenData
import com.priraro.liskov.core.network.restapi.request.TokenExchangeRequest
import com.squareup.moshi.Moshi
import environment.ServicesEnvironmentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class AuthenticationService(
    private val environment: ServicesEnvironmentProvider,
    private val moshi: Moshi,
    private val json: Json,
) {
    private val client = OkHttpClient()

    /**
     * The tokens of a sign-in's code, or null when the server refuses the code (a 4xx answer); no
     * answer throws an IOException, any other answer an IllegalStateException.
     */
    suspend fun exchangeToken(request: TokenExchangeRequest): SFTokenData? {
        val body = moshi.adapter(TokenExchangeRequest::class.java).toJson(request).toRequestBody("application/json".toMediaType())
        return call(Request.Builder().url(url("/api/auth/token")).post(body).build(), SFTokenData.serializer())
    }

    /** The entitlements of the account whose first-party (FCX) token this is, or null when the server refuses it. */
    suspend fun getEntitlements(fcxToken: String): ProductEntitlement? =
        call(Request.Builder().url(url("/api/auth/entitlements")).header("Authorization", "Bearer $fcxToken").build(), ProductEntitlement.serializer())

    /** The first-party (FCX) token of the account whose access token this is. */
    suspend fun getFcxToken(accessToken: String): FcxUserTokenData =
        call(Request.Builder().url(url("/api/auth/fcx-token")).header("Authorization", "Bearer $accessToken").build(), FcxUserTokenData.serializer())
            ?: error("The account server refused the token")

    private fun url(path: String) = environment.hostName().trimEnd('/') + path

    private suspend fun <T> call(request: Request, serializer: KSerializer<T>): T? = withContext(Dispatchers.IO) {
        client.newCall(request).execute().use { response ->
            when (response.code) {
                in 200..299 -> json.decodeFromString(serializer, response.body!!.string())
                in 400..499 -> null
                else -> error("The account server answered ${response.code}")
            }
        }
    }
}
