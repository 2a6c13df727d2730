/*
 * Describes a successful API result as a response code plus an optional body, with value equality,
 * hashing and a readable form built from both fields.
 */
package app.di

public class ApiSuccess : ApiResponse {

    public val responseCode: Int

    public val responseBody: String?

    public constructor(responseCode: Int, responseBody: String?) : super() {
        this.responseCode = responseCode
        this.responseBody = responseBody
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ApiSuccess) {
            return false
        }
        val success = other
        if (responseCode != success.responseCode) {
            return false
        }
        if (responseBody != success.responseBody) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        val i = Integer.hashCode(responseCode) * 31
        // A null body adds 0, so for example code 200 with no body hashes to 200 * 31 = 6200.
        return i + (responseBody?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return "Success" + "(responseCode=" + responseCode + ", " +
            "responseBody=" + responseBody + ')'
    }
}
