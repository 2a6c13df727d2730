/*
 * Makes sign-in actions UiAction types so they share that base.
 */
package app.signin.state;

import app.mvi.UiAction;

public abstract class SignInAction implements UiAction {
}
