/*
 * Creates one static BrowserComponent named "Forward10Icon" in the "Static Icons" group, with
 * Forward10IconStaticContent.INSTANCE as its final argument.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class Forward10IconStaticPreview {
   public static final BrowserComponent forward10IconStatic = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_Forward10IconPreview_null_StaticIcons_Forward10Icon_0_null", "Static Icons", "Forward10Icon", Forward10IconStaticContent.INSTANCE);
}
