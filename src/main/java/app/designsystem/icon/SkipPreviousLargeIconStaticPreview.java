/*
 * Stores one preview record for SkipPreviousLargeIconPreview in the Static Icons group, displayed
 * as SkipPreviousLargeIcon, with SkipPreviousLargeIconPreviewParams.INSTANCE attached.
 */
package app.designsystem.icon;

public abstract class SkipPreviousLargeIconStaticPreview {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_SkipPreviousLargeIconPreview_null_StaticIcons_SkipPreviousLargeIcon_0_null",
                    "Static Icons",
                    "SkipPreviousLargeIcon",
                    SkipPreviousLargeIconPreviewParams.INSTANCE);
}
