/*
 * Builds one BrowserComponent once, when the class loads, pairing a fixed trailer-preview id,
 * group and display name with TrailerControlsPreviewContent.content.
 */
package video.player.compose;

import weltatec.browser.BrowserComponent;

public abstract class TrailerControlsPreviewHolder {
    public static final BrowserComponent PREVIEW;

    static {
        String componentName = "CompactVideoPlayerControlsTrailerPreview";
        String group = "Default Group";
        PREVIEW = new BrowserComponent("com.priraro.liskov.feature.video.insider.compose_CompactVideoPlayerControlsTrailerPreview_null_DefaultGroup_CompactVideoPlayerControlsTrailerPreview_0_null", group, componentName, TrailerControlsPreviewContent.content);
    }
}
