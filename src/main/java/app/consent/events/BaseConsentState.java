/*
 * Abstract base class with no members that makes its subclasses ViewAction values.
 */
package app.consent.events;

import app.mvi.ViewAction;

public abstract class BaseConsentState implements ViewAction {
}
