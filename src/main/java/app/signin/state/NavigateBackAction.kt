/*
 * Leave the sign-in dialog and go back.
 */
package app.signin.state

object NavigateBackAction : SignInAction()
