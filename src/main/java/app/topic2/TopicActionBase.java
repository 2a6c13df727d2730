/*
 * Abstract base type for topic actions; it adds no members to UiAction.
 */
package app.topic2;

import app.mvi.UiAction;

public abstract class TopicActionBase implements UiAction {
}
