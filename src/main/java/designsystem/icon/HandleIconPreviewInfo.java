/*
 * Holds one static BrowserComponent built from an id string, the labels "Static Icons" and
 * "HandleIcon", and HandleIconStaticPreview.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class HandleIconPreviewInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_HandleIconPreview_null_StaticIcons_HandleIcon_0_null", "Static Icons", "HandleIcon", HandleIconStaticPreview.content);
}
