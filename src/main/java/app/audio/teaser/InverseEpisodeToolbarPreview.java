/*
 * Registers one browser component entry titled for the inverse episode toolbar, whose content
 * comes from EpisodeToolbarInverseComposables.previewLambda.
 */
package app.audio.teaser;

public abstract class InverseEpisodeToolbarPreview {
    public static final weltatec.browser.BrowserComponent inverseToolbarPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarInversePreview_null_EpisodeToolbar_EpisodeToolbar(Inverse)_0_null", "Episode Toolbar", "EpisodeToolbar (Inverse)", EpisodeToolbarInverseComposables.previewLambda);
}
