/*
 * Consent-settings result for a server error; the code may be null and is printed as is.
 */
package app.privacy

data class ServerError(val code: Int?, val message: String) : ConsentSettings {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
