/*
 * Creates one static BrowserComponent for the dark CastRoundedIcon preview in "Default Group",
 * with AddIconContent.INSTANCE as its final argument.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CastRoundedIconPreviewDark {
   public static final BrowserComponent castRoundedIconPreviewDark = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CastRoundedIconPreview_null_DefaultGroup_CastRoundedIconPreview-Dark_1_null", "Default Group", "CastRoundedIconPreview - Dark", AddIconContent.INSTANCE);
}
