/*
 * Exposes a single BrowserComponent entry that lists the CaptionStandaloneStaticIconPrimaryButton
 * preview, taken from MediaControlState, under "Interactive Icons" together with its identifying
 * key string.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class CaptionStandaloneStaticIconPrimaryButtonPreviews {
    public static final BrowserComponent captionStandaloneStaticIconPrimaryButtonInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_CaptionStandaloneStaticIconPrimaryButtonPreview_null_InteractiveIcons_CaptionStandaloneStaticIconPrimaryButton_0_null", "Interactive Icons", "CaptionStandaloneStaticIconPrimaryButton", MediaControlState.captionStandaloneStaticIconPrimaryButtonPreview);
}
