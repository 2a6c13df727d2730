/*
 * Registers one PreviewItem with a fixed identifier, the group "Interactive Icons", the title
 * "CaptionStandaloneStaticIconPrimaryButton" and ComposableLambdaFactory.previewContent as its
 * fourth argument.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class CaptionStandaloneStaticIconPrimaryButtonPreviewProvider {
    public static final PreviewItem previewParams = new PreviewItem("com.priraro.liskov.core.ui.compose.button_CaptionStandaloneStaticIconPrimaryButtonPreview_null_InteractiveIcons_CaptionStandaloneStaticIconPrimaryButton_0_null", "Interactive Icons", "CaptionStandaloneStaticIconPrimaryButton", ComposableLambdaFactory.previewContent);
}
