/*
 * How a sign-in, refresh or logout ended: success, or the reason it failed.
 */
package auth

enum class AuthResult {
    SUCCESS,
    FAILED,
    FAILED_AUTHORIZATION_ERROR,
    FAILED_NO_NETWORK
}
