/*
 * Empty abstract base class whose subclasses all count as UiAction values.
 */
package app.consent.events;

import app.mvi.UiAction;

public abstract class ConsentStateHolder implements UiAction {
}
