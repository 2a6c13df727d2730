/*
 * Leave the sign-in dialog to sign in again.
 */
package app.signin.state

object RetryAction : SignInAction()
