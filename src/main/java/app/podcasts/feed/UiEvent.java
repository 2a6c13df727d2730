/*
 * Abstract base that implements ViewAction and is extended by CloseDeleteDownloadDialog and
 * FeaturedEpisodeClicked.
 */
package app.podcasts.feed;

import app.mvi.ViewAction;

public abstract class UiEvent implements ViewAction {
}
