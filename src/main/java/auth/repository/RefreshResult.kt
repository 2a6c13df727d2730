/*
 * What a refresh of the stored session's tokens came to (refreshToken): no refresh token to send
 * (or no answer), new tokens stored, a refusal that keeps the session, or an expired session that
 * was ended on the device.
 */
package auth.repository

internal enum class RefreshResult {
    NO_REFRESH_TOKEN,
    REFRESHED,
    FAILED,
    EXPIRED_LOGGED_OUT,
}
