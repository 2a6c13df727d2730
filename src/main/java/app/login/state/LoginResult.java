/*
 * Abstract base for login outcomes sent as UI actions; it declares no members.
 */
package app.login.state;

import app.mvi.UiAction;

public abstract class LoginResult implements UiAction {
}
