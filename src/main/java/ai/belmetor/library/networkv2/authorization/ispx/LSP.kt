/*
 * Supplies fixed header names, the UTF-8 charset, an authorization scheme prefix and a credential
 * separator to callers of RequestHeaderProvider, and fetches both credential values from native
 * code on every call. None of the methods read their index argument, so every index yields the
 * same value.
 */
package ai.belmetor.library.networkv2.authorization.ispx

import headers.RequestHeaderProvider

class LSP : RequestHeaderProvider {

    /**
     * Returns the content type header key.
     */
    override fun getContentTypeHeaderName(): String = "Content-Type"

    /**
     * Returns the authorization scheme prefix.
     */
    override fun getAuthorizationScheme(index: Int): String = "amx "

    /**
     * Returns the second credential value provided by the native library.
     */
    override fun getSecondaryCredential(index: Int): String =
        gQlh()

    /**
     * Returns the first credential value provided by the native library.
     */
    override fun getPrimaryCredential(index: Int): String =
        Csqp()

    /**
     * Returns the authorization header key.
     */
    override fun getAuthorizationHeaderName(index: Int): String = "Authorization"

    /**
     * Returns the header key for defining the requests charset
     */
    override fun getCharsetHeaderName(index: Int): String = "Accept-Charset"

    /**
     * Value meant to pair with the Accept-Charset header name above.
     */
    override fun getCharset(): String = "UTF-8"

    // Separator placed between the credential values
    override fun getCredentialSeparator(index: Int): String = ":"

    /**
     * Implemented through JNI; calling it before a native library providing the implementation is
     * loaded throws UnsatisfiedLinkError, and nothing here caches the result.
     */
    external fun gQlh(): String

    external fun Csqp(): String
}
