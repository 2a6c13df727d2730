/*
 * Shared UiAction base for page, tooltip, swipe and text-scale actions.
 */
package app.articledetail;

import app.mvi.UiAction;

public abstract class PagerEvent implements UiAction {
}
