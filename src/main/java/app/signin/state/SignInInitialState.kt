/*
 * The sign-in is being finished: the token exchange runs.
 */
package app.signin.state

object SignInInitialState : SignInState()
