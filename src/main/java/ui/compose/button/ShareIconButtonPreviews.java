/*
 * Registers the ShareIconButton preview from FeaturedEventCardKt as a BrowserComponent entry in
 * the "Interactive Icons" group.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class ShareIconButtonPreviews {
    public static final BrowserComponent shareIconButtonInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_ShareIconButtonPreview_null_InteractiveIcons_ShareIconButton_0_null", "Interactive Icons", "ShareIconButton", FeaturedEventCardKt.shareIconButtonPreview);
}
