/*
 * Groups an account type with lists of user types and product keys.
 */
package app.targeting

data class AdAccountTargetingParams(
    val accountType: String,
    val userType: List<UserType>,
    val products: List<UpDunsKeyType>
)
