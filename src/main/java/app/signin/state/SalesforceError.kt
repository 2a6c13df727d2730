/*
 * The account server refused the sign-in (its token exchange failed).
 */
package app.signin.state

object SalesforceError : SignInError()
