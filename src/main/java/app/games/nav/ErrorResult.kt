/*
 * Wraps an ErrorType as a UiResult whose equality, hash code and text all depend on that error
 * type alone.
 */
package app.games.nav

class ErrorResult(val errorType: ErrorType) : UiResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        return errorType == other.errorType
    }

    override fun hashCode(): Int {
        return errorType.hashCode()
    }

    override fun toString(): String {
        return "Error(errorType=$errorType)"
    }
}
