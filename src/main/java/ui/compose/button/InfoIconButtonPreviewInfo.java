/*
 * Describes the InfoIconButton preview for BrowserComponent: an identifier, the "Interactive
 * Icons" group, the component name and AddIconContent.content as what it renders.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class InfoIconButtonPreviewInfo {
    public static final BrowserComponent InfoIconButtonPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_InfoIconButtonPreview_null_InteractiveIcons_InfoIconButton_0_null", "Interactive Icons", "InfoIconButton", AddIconContent.content);
}
