/*
 * Abstract base implementing UiAction, adding no members of its own.
 */
package app.article.state;

import app.mvi.UiAction;

public abstract class FlowCollectorBase implements UiAction {
}
