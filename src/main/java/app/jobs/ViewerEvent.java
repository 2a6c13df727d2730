/*
 * Base type for viewer events such as page and viewport changes.
 */
package app.jobs;

import app.mvi.ViewAction;

public abstract class ViewerEvent implements ViewAction {
}
