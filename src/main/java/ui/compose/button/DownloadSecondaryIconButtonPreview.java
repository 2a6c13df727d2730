/*
 * Registers the stateful DownloadSecondaryIconButton preview in the Interactive Icons group,
 * pairing a unique identifier with the content from DownloadSecondaryIconButtonPreviews.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class DownloadSecondaryIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_DownloadSecondaryIconButtonPreview_null_InteractiveIcons_DownloadSecondaryIconButton(Stateful)_0_null", "Interactive Icons", "DownloadSecondaryIconButton (Stateful)", DownloadSecondaryIconButtonPreviews.content);
}
