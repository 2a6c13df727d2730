/*
 * Registers the PlayCircleIcon preview under Static Icons, pairing its key string and label with
 * PlayCircleIconPreviewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PlayCircleIconPreviewEntry {
    public static final BrowserComponent previewEntry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PlayCircleIconPreview_null_StaticIcons_PlayCircleIcon_0_null", "Static Icons", "PlayCircleIcon", PlayCircleIconPreviewContent.INSTANCE);
}
