/*
 * Base type for PDF viewer effects, typed as UI actions.
 */
package app.jobs;

import app.mvi.UiAction;

public abstract class ViewerEffect implements UiAction {
}
