/*
 * Registers the PipIconButton preview in the Interactive Icons group, using content from
 * PipIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PipIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PipIconButtonPreview_null_InteractiveIcons_PipIconButton_0_null", "Interactive Icons", "PipIconButton", PipIconButtonPreviews.content);
}
