/*
 * Builds one BrowserComponent once, when the class loads, pairing a fixed id, group and display
 * name with CompactControlsPreviewContent.content.
 */
package video.player.compose;

import weltatec.browser.BrowserComponent;

public abstract class CompactControlsPreviewHolder {
    public static final BrowserComponent PREVIEW;

    static {
        String componentName = "CompactVideoPlayerControlsPreview";
        String group = "Default Group";
        PREVIEW = new BrowserComponent("com.priraro.liskov.feature.video.insider.compose_CompactVideoPlayerControlsPreview_null_DefaultGroup_CompactVideoPlayerControlsPreview_0_null", group, componentName, CompactControlsPreviewContent.content);
    }
}
