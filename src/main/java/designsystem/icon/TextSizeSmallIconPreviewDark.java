/*
 * Creates one static BrowserComponent for the dark TextSizeSmallIcon preview in "Default Group",
 * with TextSizeSmallIconPreviewDarkContent.INSTANCE as its final argument.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TextSizeSmallIconPreviewDark {
   public static final BrowserComponent textSizeSmallIconPreviewDark = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TextSizeSmallIconPreview_null_DefaultGroup_TextSizeSmallIconPreview-Dark_1_null", "Default Group", "TextSizeSmallIconPreview - Dark", TextSizeSmallIconPreviewDarkContent.INSTANCE);
}
