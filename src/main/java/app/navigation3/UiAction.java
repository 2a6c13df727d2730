/*
 * Abstract base that types this feature's actions as ViewAction and adds no members.
 */
package app.navigation3;

import app.mvi.ViewAction;

public abstract class UiAction implements ViewAction {
}
