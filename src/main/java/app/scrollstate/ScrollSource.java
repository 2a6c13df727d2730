/*
 * An empty interface that adds nothing to ViewAction beyond being a distinct subtype.
 */
package app.scrollstate;

import app.mvi.ViewAction;

public interface ScrollSource
extends ViewAction {
}
