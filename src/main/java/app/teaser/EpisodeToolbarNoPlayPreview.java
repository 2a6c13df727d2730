/*
 * Holds one static BrowserComponent built from a key, the group "Episode Toolbar", the name "EpisodeToolbar (No
 * play)" and NoPlayPreviewState.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarNoPlayPreview {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarNoPlayPreview_null_EpisodeToolbar_EpisodeToolbar(Noplay)_0_null",
            "Episode Toolbar", "EpisodeToolbar (No play)", NoPlayPreviewState.content);
}
