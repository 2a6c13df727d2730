/*
 * Registers RequestModel's stored composable lambda as a BrowserComponent in the Interactive Icons
 * group, named SkipNextIconButton.
 */
package ui.compose.button;

public abstract class SkipNextIconButtonPreview {
    public static final weltatec.browser.BrowserComponent component = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose.button_SkipNextIconButtonPreview_null_InteractiveIcons_SkipNextIconButton_0_null", "Interactive Icons", "SkipNextIconButton", RequestModel.composableLambda);
}
