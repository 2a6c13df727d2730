/*
 * Makes sign-in events ViewAction types so they share that base.
 */
package app.signin.state;

import app.mvi.ViewAction;

public abstract class SignInEvent implements ViewAction {
}
