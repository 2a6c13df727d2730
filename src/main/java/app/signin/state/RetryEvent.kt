/*
 * The reader asked to sign in again.
 */
package app.signin.state

object RetryEvent : SignInEvent()
