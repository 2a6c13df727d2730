package app.designsystem.icon;

import preview.IconPreviewConfig;

/**
 * Registers a "Static Icons" preview entry titled "TickIcon (Bold)", with content from
 * TickBoldPreviews.previewContent.
 */
public abstract class TickIconBoldPreview {
    public static final IconPreviewConfig previewInfo = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_TickIconBoldPreview_null_StaticIcons_TickIcon(Bold)_0_null", "Static Icons", "TickIcon (Bold)", TickBoldPreviews.previewContent);
}
