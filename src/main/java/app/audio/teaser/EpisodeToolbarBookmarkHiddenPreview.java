/*
 * Declares one browser preview entry under the "Episode Toolbar" label, titled "EpisodeToolbar
 * (Bookmark hidden)", with ChannelState.content as content.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarBookmarkHiddenPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarBookmarkHiddenPreview_null_EpisodeToolbar_EpisodeToolbar(Bookmarkhidden)_0_null", "Episode Toolbar", "EpisodeToolbar (Bookmark hidden)", ChannelState.content);
}
