/*
 * Registers the link button preview under "Default Group" with the name LinkButtonPreview,
 * pointing at the preview lambda in LinkButtonPreviewLambdas.
 */
package app.ui.compose2;

public abstract class LinkButtonPreviewEntry {
    public static final weltatec.browser.BrowserComponent component = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.component.button_LinkButtonPreview_null_DefaultGroup_LinkButtonPreview_0_null",
            "Default Group", "LinkButtonPreview", LinkButtonPreviewLambdas.preview);
}
