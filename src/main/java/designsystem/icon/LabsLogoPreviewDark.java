/*
 * Registers the dark labs-logo preview as a browser component with an id, group, display name and
 * its preview lambda.
 */
package designsystem.icon;

public abstract class LabsLogoPreviewDark {
    public static final weltatec.browser.BrowserComponent preview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_LabsLogoIconPreview_null_DefaultGroup_LabsLogoIconPreview-Dark_1_null", "Default Group", "LabsLogoIconPreview - Dark", ComposableSingletons$LabsLogoKt.darkPreview);
}
