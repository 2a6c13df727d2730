/*
 * Pairs an updated state with the error messages collected while producing it.
 */
package app.query

data class ExecutionResult(
    val userState: ConnectionListener,
    val errors: List<String>
) {
    override fun toString(): String = "Result(userState=$userState, errors=$errors)"
}
