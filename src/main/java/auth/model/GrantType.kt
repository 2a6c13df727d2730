/*
 * The OAuth grant that a request to the account server's token endpoint asks for, by its form value.
 */
package auth.model

enum class GrantType(val value: String) {
    RefreshToken("refresh_token"),
}
