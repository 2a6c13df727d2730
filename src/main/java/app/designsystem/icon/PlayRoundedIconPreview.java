/*
 * Defines one PreviewItem in the Static Icons group named PlayRoundedIcon, drawn by
 * PlayRoundedPreviewContent.content.
 */
package app.designsystem.icon;

import app.designsystem.preview.PreviewItem;

public abstract class PlayRoundedIconPreview {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.core.designsystem.icon_PlayRoundedIconPreview_null_StaticIcons_PlayRoundedIcon_0_null", "Static Icons", "PlayRoundedIcon", PlayRoundedPreviewContent.content);
}
