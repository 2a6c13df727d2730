/*
 * The app failed to finish the sign-in.
 */
package app.signin.state

object InternalError : SignInError()
