/*
 * Abstract base that implements UiAction for screen events such as RefreshFailed.
 */
package app.podcasts.feed;

import app.mvi.UiAction;

public abstract class ScreenEvent implements UiAction {
}
