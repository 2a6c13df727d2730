/*
 * Publishes one browser entry for the MenuButton preview. The static initializer pairs an
 * identifier, the "Buttons" group and the "MenuButton" name with MenuButtonPreviewContent.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class MenuButtonPreview {
    public static final BrowserComponent menuButtonPreview;

    static {
        BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.button_MenuButtonPreview_null_Buttons_MenuButton_0_null",
            "Buttons",
            "MenuButton",
            MenuButtonPreviewContent.content);
        menuButtonPreview = preview;
    }
}
