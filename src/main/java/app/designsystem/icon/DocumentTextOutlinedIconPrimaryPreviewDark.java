/*
 * Holds one static preview entry whose id string joins a package path,
 * DocumentTextOutlinedIconPrimaryPreview, its Default Group and Dark display name, paired with
 * DocumentTextOutlinedIconPreviewParams.INSTANCE.
 */
package app.designsystem.icon;

public abstract class DocumentTextOutlinedIconPrimaryPreviewDark {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_DocumentTextOutlinedIconPrimaryPreview_null_DefaultGroup_DocumentTextOutlinedIconPrimaryPreview-Dark_1_null",
                    "Default Group",
                    "DocumentTextOutlinedIconPrimaryPreview - Dark",
                    DocumentTextOutlinedIconPreviewParams.INSTANCE);
}
