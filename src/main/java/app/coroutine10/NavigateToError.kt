/*
 * A web-page event that carries an authentication result; its equality is based on the identity of
 * that result object rather than on its value.
 */
package app.coroutine10

import auth.AuthResult

internal class NavigateToError(
    val result: AuthResult,
) : WebPageEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigateToError) {
            return false
        }
        // Equality needs the very same AuthResult instance, while hashCode uses the result's own
        // hashCode.
        if (this.result !== other.result) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = this.result.hashCode()

    override fun toString(): String = "NavigateToError(result=${this.result})"
}
