/*
 * Declares the collapse icon's preview entry in the "Static Icons" group.
 */
package app.designsystem.icon;

import app.designsystem.preview.PreviewItem;

/** Compose preview metadata holder. */
public abstract class CollapseIconPreview {
    /**
     * The id, the group, the display name "CollapseIcon" and CollapseIconContent.content are fixed
     * at class load.
     */
    public static final PreviewItem preview =
            new PreviewItem(
                    "com.priraro.liskov.core.designsystem.icon_CollapseIconPreview_null_StaticIcons_CollapseIcon_0_null",
                    "Static Icons",
                    "CollapseIcon",
                    CollapseIconContent.content);
}
