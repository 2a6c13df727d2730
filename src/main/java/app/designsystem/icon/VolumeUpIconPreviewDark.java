/*
 * Exposes a single static preview entry, VolumeUpIconPreview - Dark in the Default Group, built
 * with VolumeUpIconPreviewParams.INSTANCE as its fourth argument.
 */
package app.designsystem.icon;

public abstract class VolumeUpIconPreviewDark {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_VolumeUpIconPreview_null_DefaultGroup_VolumeUpIconPreview-Dark_1_null",
                    "Default Group",
                    "VolumeUpIconPreview - Dark",
                    VolumeUpIconPreviewParams.INSTANCE);
}
