/*
 * What a refresh of the reader's FCX token came to (app.fcx.session.RefreshFcxTokenUseCase): a new
 * token stored, or none.
 */
package tokenstatus

enum class TokenRefreshResult {
    REFRESHED,
    NOT_REFRESHED,
}
