/*
 * Registers the TextSettingsIconButton preview in the Interactive Icons group, using content from
 * TextSettingsIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class TextSettingsIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_TextSettingsIconButtonPreview_null_InteractiveIcons_TextSettingsIconButton_0_null", "Interactive Icons", "TextSettingsIconButton", TextSettingsIconButtonPreviews.content);
}
