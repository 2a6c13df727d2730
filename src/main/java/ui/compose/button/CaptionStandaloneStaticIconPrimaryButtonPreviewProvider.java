/*
 * Registers one BrowserComponent with a fixed identifier, the group "Interactive Icons", the title
 * "CaptionStandaloneStaticIconPrimaryButton" and ComposableLambdaFactory.previewContent as its
 * fourth argument.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class CaptionStandaloneStaticIconPrimaryButtonPreviewProvider {
    public static final BrowserComponent previewParams = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_CaptionStandaloneStaticIconPrimaryButtonPreview_null_InteractiveIcons_CaptionStandaloneStaticIconPrimaryButton_0_null", "Interactive Icons", "CaptionStandaloneStaticIconPrimaryButton", ComposableLambdaFactory.previewContent);
}
