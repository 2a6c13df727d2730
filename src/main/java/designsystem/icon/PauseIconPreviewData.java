/*
 * Holds one BrowserComponent built from three fixed strings and
 * ComposableWrappers.pauseIconPreviewLambda, created once when the class initializes.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PauseIconPreviewData {
    public static final BrowserComponent pauseIconPreviewParams = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PauseIconPreview_null_DefaultGroup_PauseIconPreview-Dark_1_null", "Default Group", "PauseIconPreview - Dark", ComposableWrappers.pauseIconPreviewLambda);
}
