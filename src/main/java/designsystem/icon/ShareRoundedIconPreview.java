/*
 * Creates one static BrowserComponent named "ShareRoundedIcon" in the "Static Icons" group, with
 * PlaybackButtonKt.INSTANCE as its final argument.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ShareRoundedIconPreview {
   public static final BrowserComponent shareRoundedIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ShareRoundedIconPreview_null_StaticIcons_ShareRoundedIcon_0_null", "Static Icons", "ShareRoundedIcon", PlaybackButtonKt.INSTANCE);
}
