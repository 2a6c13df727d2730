/*
 * The reader closed the sign-in dialog.
 */
package app.signin.state

object CloseEvent : SignInEvent()
