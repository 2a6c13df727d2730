/*
 * Groups sign-in errors under SignInState, so an error can stand wherever a sign-in state is
 * expected.
 */
package app.signin.state;

public abstract class SignInError extends SignInState {
}
