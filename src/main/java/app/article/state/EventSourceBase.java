/*
 * Abstract base that gives subclasses the UiAction type without adding any members.
 */
package app.article.state;

import app.mvi.UiAction;

public abstract class EventSourceBase implements UiAction {
}
