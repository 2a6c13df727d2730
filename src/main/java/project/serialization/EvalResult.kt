/*
 * Pairs a resulting UserState with the error messages collected while producing it.
 */
package project.serialization

internal data class EvalResult(
    val userState: UserState,
    val errors: List<String>
) {
    override fun toString(): String = "Result(userState=$userState, errors=$errors)"
}
