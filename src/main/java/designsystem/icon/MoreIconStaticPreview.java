/*
 * Creates one static BrowserComponent named "MoreIcon" in the "Static Icons" group, with
 * MoreIconStaticContent.INSTANCE last.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class MoreIconStaticPreview {
   public static final BrowserComponent moreIconStatic = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_MoreIconPreview_null_StaticIcons_MoreIcon_0_null", "Static Icons", "MoreIcon", MoreIconStaticContent.INSTANCE);
}
