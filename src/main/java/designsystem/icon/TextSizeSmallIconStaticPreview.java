/*
 * Creates one static BrowserComponent named "TextSizeSmallIcon" in the "Static Icons" group, with
 * TextSizeSmallIconStaticContent.INSTANCE as its final argument.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TextSizeSmallIconStaticPreview {
   public static final BrowserComponent textSizeSmallIconStatic = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_TextSizeSmallIconPreview_null_StaticIcons_TextSizeSmallIcon_0_null", "Static Icons", "TextSizeSmallIcon", TextSizeSmallIconStaticContent.INSTANCE);
}
