/*
 * Holds one static BrowserComponent for the dark MenuIconPreview, listed under "Default Group" and
 * drawn by MenuIconPreviewDarkContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class MenuIconPreviewDarkEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_MenuIconPreview_null_DefaultGroup_MenuIconPreview-Dark_1_null", "Default Group", "MenuIconPreview - Dark", MenuIconPreviewDarkContent.lambda);
}
