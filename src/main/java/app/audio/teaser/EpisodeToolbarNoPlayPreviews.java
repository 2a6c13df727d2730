/*
 * Holds one static BrowserComponent, created once when the class loads, from three strings and the
 * content field of RoundedIconContentB.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarNoPlayPreviews {
    public static final BrowserComponent noPlayPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarNoPlayPreview_null_EpisodeToolbar_EpisodeToolbar(Noplay)_0_null", "Episode Toolbar", "EpisodeToolbar (No play)", RoundedIconContentB.content);
}
