/*
 * Publishes one browser entry for the ChevronDownIconButton preview. The static initializer pairs
 * an identifier, a group label and a display name with ChevronDownPreviewContent.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class ChevronDownIconButtonPreview {
    /**
     * Set once in the static initializer below and never reassigned.
     */
    public static final BrowserComponent chevronDownPreview;

    static {
        BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.button_ChevronDownIconButtonPreview_null_InteractiveIcons_ChevronDownIconButton_0_null",
            "Interactive Icons",
            "ChevronDownIconButton",
            ChevronDownPreviewContent.content);
        chevronDownPreview = preview;
    }
}
