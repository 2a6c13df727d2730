/*
 * Builds one BrowserComponent at class initialization that describes the EpisodeTeaserFlyTitle
 * font-scales preview with its id, group, name and content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeTeaserFlyTitlePreviewHolder {
    public static final BrowserComponent previewSpec;

    static {
        // ForYouScreens.content is read once here, so later changes to that field are not seen by
        // previewSpec.
        BrowserComponent previewItem = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeTeaserFlyTitleFontScalesPreview_null_StandardEpisodeTeaser_EpisodeTeaserFlyTitleFontScales_0_null", "Standard Episode Teaser", "EpisodeTeaserFlyTitle Font Scales", ForYouScreens.content);
        previewSpec = previewItem;
    }
}
