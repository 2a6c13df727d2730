/*
 * Holds one static BrowserComponent built from a key, the group "Episode Toolbar", the name "EpisodeToolbar
 * (Default)" and DefaultPreviewState.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarDefaultPreview {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarPreview_null_EpisodeToolbar_EpisodeToolbar(Default)_0_null",
            "Episode Toolbar", "EpisodeToolbar (Default)", DefaultPreviewState.content);
}
