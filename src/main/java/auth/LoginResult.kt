/*
 * How a sign-in's token exchange ended, in the order the sign-in screens read it: the account
 * server refused it, the device was offline, the app failed, or the reader is signed in.
 */
package auth

enum class LoginResult {
    FAILURE,
    OFFLINE,
    INTERNAL_ERROR,
    SUCCESS
}
