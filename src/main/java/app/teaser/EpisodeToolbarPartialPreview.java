/*
 * Holds one static BrowserComponent built from a key, the group "Episode Toolbar", the name "EpisodeToolbar
 * (Partial)" and PartialPreviewState.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarPartialPreview {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarPartialPreview_null_EpisodeToolbar_EpisodeToolbar(Partial)_0_null",
            "Episode Toolbar", "EpisodeToolbar (Partial)", PartialPreviewState.content);
}
