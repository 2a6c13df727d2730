/*
 * Publishes one static BrowserComponent for SettingsIconPreview, filed under "Static Icons" with
 * the name "SettingsIcon" and CtaNode.INSTANCE.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SettingsIconPreviewInfo {

    public static final BrowserComponent previewInfo =
        new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_SettingsIconPreview_null_StaticIcons_SettingsIcon_0_null",
            "Static Icons",
            "SettingsIcon",
            CtaNode.INSTANCE);
}
