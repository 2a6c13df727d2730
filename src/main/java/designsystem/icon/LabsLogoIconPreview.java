/*
 * Holds one static preview component: id string, "Static Icons" group, display label and
 * LabsLogoIconPreviewComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class LabsLogoIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_LabsLogoIconPreview_null_StaticIcons_LabsLogoIcon_0_null", "Static Icons", "LabsLogoIcon", LabsLogoIconPreviewComposables.content);
}
