/*
 * Creates one static BrowserComponent for the dark Forward10Icon preview in "Default Group", with
 * Forward10IconPreviewDarkContent.INSTANCE as its final argument.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class Forward10IconPreviewDark {
   public static final BrowserComponent forward10IconPreviewDark = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_Forward10IconPreview_null_DefaultGroup_Forward10IconPreview-Dark_1_null", "Default Group", "Forward10IconPreview - Dark", Forward10IconPreviewDarkContent.INSTANCE);
}
