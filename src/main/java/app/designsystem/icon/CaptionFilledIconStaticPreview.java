/*
 * Declares the caption filled icon's preview entry in the "Static Icons" group.
 */
package app.designsystem.icon;

import app.designsystem.preview.PreviewItem;

/** Compose preview metadata holder. */
public abstract class CaptionFilledIconStaticPreview {
    /**
     * The id, the group label, the display name and AccountState.content as the rendered body.
     */
    public static final PreviewItem preview =
            new PreviewItem(
                    "com.priraro.liskov.core.designsystem.icon_CaptionFilledIconPreview_null_StaticIcons_CaptionFilledIcon_0_null",
                    "Static Icons",
                    "CaptionFilledIcon",
                    AccountState.content);
}
