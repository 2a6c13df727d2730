/*
 * Registers one BrowserComponent titled "ShareIconButton" in the "Interactive Icons" group, with
 * me0.j3.a as its fourth argument.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class ShareIconButtonPreviewProvider {
    public static final BrowserComponent previewParams = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_ShareIconButtonPreview_null_InteractiveIcons_ShareIconButton_0_null", "Interactive Icons", "ShareIconButton", me0.j3.a);
}
