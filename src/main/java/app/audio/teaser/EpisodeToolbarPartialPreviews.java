/*
 * Holds one static BrowserComponent, created once when the class loads, from three strings and the
 * content field of ContactRecord.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarPartialPreviews {
    public static final BrowserComponent partialPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarPartialPreview_null_EpisodeToolbar_EpisodeToolbar(Partial)_0_null", "Episode Toolbar", "EpisodeToolbar (Partial)", ContactRecord.content);
}
