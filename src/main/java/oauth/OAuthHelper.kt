/*
 * The sign-in's OAuth steps (PKCE), as the account manager and the login use case take them: the
 * sign-in page's address asks the account server for a code for this app's return address, with
 * the challenge (SHA-256, base64url) of a new verifier, which the secure store keeps under
 * key_oauth_code_verifier until the code is exchanged; a register page adds prompt=login. The
 * payload of a JSON web token (its middle part, base64url) gives the account's claims. A refresh
 * asks the account server's token endpoint (where the sign-in's code is exchanged) for new tokens.
 */
package oauth

import android.util.Base64
import app.salesforce.SFRefreshTokenData
import auth.model.FailureResponse
import auth.model.SuccessResponse
import auth.model.TokenResponse
import environment.ServicesEnvironmentProvider
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import securestore.SecureStorage

class OAuthHelper(private val store: SecureStorage, private val environment: ServicesEnvironmentProvider) {
    private val client = OkHttpClient()
    private val json = Json { ignoreUnknownKeys = true }

    fun generateOAuthUrl(oAuthAuthUrl: String, clientId: String, isExistingUser: Boolean): String {
        val verifier = Base64.encodeToString(ByteArray(32).also(SecureRandom()::nextBytes), FLAGS)
        store.putString(KEY_CODE_VERIFIER, verifier)
        val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()), FLAGS)
        return oAuthAuthUrl.toHttpUrl().newBuilder()
            .addQueryParameter("client_id", clientId)
            .addQueryParameter("redirect_uri", REDIRECT_URI)
            .addQueryParameter("response_type", "code")
            .addQueryParameter("code_challenge", challenge)
            .addQueryParameter("code_challenge_method", "S256")
            .apply { if (!isExistingUser) addQueryParameter("prompt", "login") }
            .build().toString()
    }

    /** The verifier of the last sign-in page, which the exchange of its code proves. */
    fun codeVerifier(): String? = store.read(KEY_CODE_VERIFIER)

    fun decodeTokenPayload(idToken: String): String? {
        val segments = idToken.split(".")
        if (segments.size != 3) return null
        return String(Base64.decode(segments[1], FLAGS), Charsets.UTF_8)
    }

    /**
     * The token endpoint's answer to these form fields: the new tokens, or the refusal's status
     * and body; no answer throws an IOException.
     */
    suspend fun refreshToken(params: Map<String, String>): TokenResponse = withContext(Dispatchers.IO) {
        val form = FormBody.Builder().apply { params.forEach { (name, value) -> add(name, value) } }.build()
        val request = Request.Builder().url(environment.hostName().trimEnd('/') + TOKEN_PATH).post(form).build()
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                SuccessResponse(json.decodeFromString(SFRefreshTokenData.serializer(), body))
            } else {
                FailureResponse(response.code, body)
            }
        }
    }

    companion object {
        /** Where the account server sends the reader back with the code: the app's own link. */
        const val REDIRECT_URI = "com.priraro.lamarr://login-callback"
        private const val TOKEN_PATH = "/api/auth/token"
        private const val KEY_CODE_VERIFIER = "key_oauth_code_verifier"
        private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    }
}
