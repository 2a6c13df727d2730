/*
 * Holds one BrowserComponent built from three fixed strings and
 * IconPreviewBt.handleIconPreviewLambda, created once when the class initializes.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class HandleIconPreviewData {
    public static final BrowserComponent handleIconPreviewParams = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_HandleIconPreview_null_DefaultGroup_HandleIconPreview-Dark_1_null", "Default Group", "HandleIconPreview - Dark", IconPreviewBt.handleIconPreviewLambda);
}
