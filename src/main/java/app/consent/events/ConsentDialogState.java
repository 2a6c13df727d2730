/*
 * Empty abstract base class that ties its subclasses to the UiAction type.
 */
package app.consent.events;

import app.mvi.UiAction;

public abstract class ConsentDialogState implements UiAction {
}
