/*
 * Holds one static BrowserComponent for the ThumbDownFilledIcon entry in the "Static Icons" group,
 * built with CollectionData.instance.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ThumbDownFilledIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ThumbDownFilledIconPreview_null_StaticIcons_ThumbDownFilledIcon_0_null", "Static Icons", "ThumbDownFilledIcon", CollectionData.instance);
}
