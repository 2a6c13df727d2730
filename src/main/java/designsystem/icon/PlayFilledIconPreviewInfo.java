/*
 * Publishes one static BrowserComponent for the PlayFilledIconPreview dark entry, giving a key
 * string, "Default Group", a display name and ImageDataAdapter.INSTANCE.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PlayFilledIconPreviewInfo {

    public static final BrowserComponent previewInfo =
        new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_PlayFilledIconPreview_null_DefaultGroup_PlayFilledIconPreview-Dark_1_null",
            "Default Group",
            "PlayFilledIconPreview - Dark",
            ImageDataAdapter.INSTANCE);
}
