/*
 * The sign-in's OAuth steps (PKCE), as the account manager and the login use case take them: the
 * sign-in page's address asks the account server for a code for this app's return address, with
 * the challenge (SHA-256, base64url) of a new verifier, which the secure store keeps under
 * key_oauth_code_verifier until the code is exchanged; a register page adds prompt=login. The
 * payload of a JSON web token (its middle part, base64url) gives the account's claims.
 */
package oauth

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import okhttp3.HttpUrl.Companion.toHttpUrl
import securestore.SecureStorage

class OAuthHelper(private val store: SecureStorage) {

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

    companion object {
        /** Where the account server sends the reader back with the code: the app's own link. */
        const val REDIRECT_URI = "com.priraro.lamarr://login-callback"
        private const val KEY_CODE_VERIFIER = "key_oauth_code_verifier"
        private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    }
}
