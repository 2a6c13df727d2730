/*
 * An empty interface that adds nothing to UiAction beyond being a distinct subtype.
 */
package app.scrollstate;

import app.mvi.UiAction;

public interface ScrollTarget
extends UiAction {
}
