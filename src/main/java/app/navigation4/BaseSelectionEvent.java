/*
 * Empty abstract base that gives subclasses, such as ConfirmDeleteDialog, the ViewAction type.
 */
package app.navigation4;

import app.mvi.ViewAction;

public abstract class BaseSelectionEvent implements ViewAction {
}
