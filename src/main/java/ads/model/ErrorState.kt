/*
 * Ad state carrying a possibly null error message, printed as Error(message=...).
 */
package ads.model

data class ErrorState(val message: String?) : AdState() {
    override fun toString(): String = "Error(message=$message)"
}
