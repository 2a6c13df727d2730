/*
 * Describes a failed API result as an optional response code plus an error message, with value
 * equality, hashing and a readable form built from both fields.
 */
package app.di

public class ApiFailure : ApiResponse {

    public val responseCode: Int?

    public val errorMessage: String

    public constructor(responseCode: Int?, errorMessage: String) : super() {
        this.responseCode = responseCode
        this.errorMessage = errorMessage
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ApiFailure) {
            return false
        }
        val failure = other
        if (responseCode != failure.responseCode) {
            return false
        }
        if (errorMessage != failure.errorMessage) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // A null code counts as 0, so a failure without a code hashes to its message's hash alone.
        val i = (responseCode?.hashCode() ?: 0) * 31
        return i + errorMessage.hashCode()
    }

    public override fun toString(): String {
        return "Failure" + "(responseCode=" + responseCode + ", " +
            "errorMessage=" + errorMessage + ')'
    }
}
