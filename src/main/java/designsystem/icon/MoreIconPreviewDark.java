/*
 * Creates one static BrowserComponent for the dark MoreIcon preview in "Default Group", with
 * MoreIconPreviewDarkContent.INSTANCE last.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class MoreIconPreviewDark {
   public static final BrowserComponent moreIconPreviewDark = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_MoreIconPreview_null_DefaultGroup_MoreIconPreview-Dark_1_null", "Default Group", "MoreIconPreview - Dark", MoreIconPreviewDarkContent.INSTANCE);
}
