/*
 * Registers SkipPreviousIconButtonLargeComposables' stored lambda as a BrowserComponent in the
 * Interactive Icons group, labelled SkipPreviousIconButton Large, under its own id string.
 */
package ui.compose.button;

public abstract class SkipPreviousIconButtonLargePreview {
    public static final weltatec.browser.BrowserComponent component = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose.button_SkipPreviousIconButtonLargePreview_null_InteractiveIcons_SkipPreviousIconButtonLarge_0_null", "Interactive Icons", "SkipPreviousIconButton Large", SkipPreviousIconButtonLargeComposables.composableLambda);
}
