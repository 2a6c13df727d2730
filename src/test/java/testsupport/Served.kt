package testsupport

import android.util.Base64
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** What the tests' mock servers answer with. */

/** [text] in URL-safe Base64 without padding, as a token's parts are (an account's id token). */
fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

/** A zip archive of one entry, [name], that holds its own name (an edition's archive). */
fun zip(name: String): ByteArray = ByteArrayOutputStream().also { out ->
    ZipOutputStream(out).use { it.putNextEntry(ZipEntry(name)); it.write(name.toByteArray()); it.closeEntry() }
}.toByteArray()

/** The login link that returns a sign-in to the app, with the code that [accountServerAnswer] takes. */
const val LOGIN_LINK = "com.priraro.lamarr://login-callback?code=c1"

/** The account's id token: its claims, as the account server signs them (unchecked here). */
private val ID_TOKEN = base64("""{"alg":"RS256"}""") + "." + base64(
    """{"email":"reader@example.com","preferred_username":"reader","name":"Ada Reader","given_name":"Ada","family_name":"Reader",
    "nickname":"ada","exp":4102444800,"custom_attributes":{"AccountId":"acc1","AccountType":"B2C","ContactId":"con1",
    "CustomerSegment":null,"CustomerType":"Individual","IsEmailVerified":"true","NumberOfTerms":null,"businessAccountKnownName":null}}""",
) + ".signature"

/**
 * The account server's answer to [request] for a digital subscriber who signs in through
 * [LOGIN_LINK]: the account's tokens, its session token and its entitlements (TE.APP, TE.WEB);
 * null for any other request.
 */
fun accountServerAnswer(request: RecordedRequest): MockResponse? = when (request.requestUrl?.encodedPath) {
    "/api/auth/token" -> MockResponse().setBody(
        """{"access_token":"at1","refresh_token":"rt1","sfdc_community_url":"https://account.test","sfdc_community_id":"c",
        "signature":"s","scope":"openid","id_token":"$ID_TOKEN","instance_url":"https://account.test","id":"https://account.test/id/1",
        "token_type":"Bearer","issued_at":1}""",
    )
    "/api/auth/fcx-token" -> MockResponse().setBody("""{"fcxUserToken":"fcx1","expiresIn":3600}""")
    "/api/auth/entitlements" -> MockResponse().setBody("""{"productCode":["TE.DIGITAL"],"entitlements":["TE.APP","TE.WEB"]}""")
    else -> null
}
