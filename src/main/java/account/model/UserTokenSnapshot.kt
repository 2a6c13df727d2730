package account.model

/**
 * The stored FCX token, cookie name and expiry under the name the FCX session code imports.
 */
typealias UserTokenSnapshot = FcxUserTokenSnapshot
