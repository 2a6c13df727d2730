/*
 * Common base for sign-in states, tying them to UiState.
 */
package app.signin.state;

import app.mvi.UiState;

public abstract class SignInState implements UiState {
}
