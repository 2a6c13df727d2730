/*
 * Holds one static BrowserComponent built from a key, the group "Episode Toolbar", the name "EpisodeToolbar
 * (Read)" and ReadPreviewState.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarReadPreview {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarReadPreview_null_EpisodeToolbar_EpisodeToolbar(Read)_0_null",
            "Episode Toolbar", "EpisodeToolbar (Read)", ReadPreviewState.content);
}
