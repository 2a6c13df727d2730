/*
 * Holds one static BrowserComponent, created once when the class loads, from three strings and the
 * content field of FilledIconContentB.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarDefaultPreviews {
    public static final BrowserComponent defaultPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarPreview_null_EpisodeToolbar_EpisodeToolbar(Default)_0_null", "Episode Toolbar", "EpisodeToolbar (Default)", FilledIconContentB.content);
}
