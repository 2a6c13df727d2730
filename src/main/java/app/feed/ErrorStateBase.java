/*
 * Abstract ViewAction base type with no members of its own, for subclasses to extend.
 */
package app.feed;

import app.mvi.ViewAction;

public abstract class ErrorStateBase implements ViewAction {
}
