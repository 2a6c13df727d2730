/*
 * The reader went back from the sign-in dialog.
 */
package app.signin.state

object BackEvent : SignInEvent()
