/*
 * Registers the ChevronUpIconButton preview under "Interactive Icons", pairing a unique id with
 * BookmarkToggleLambda.content as what it renders.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class ChevronUpIconButtonPreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.button_ChevronUpIconButtonPreview_null_InteractiveIcons_ChevronUpIconButton_0_null",
            "Interactive Icons", "ChevronUpIconButton", BookmarkToggleLambda.content);
}
