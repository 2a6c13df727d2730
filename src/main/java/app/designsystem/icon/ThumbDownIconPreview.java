/*
 * Holds a static preview entry: an identifier, the "Static Icons" group, the "ThumbDownIcon" name
 * and its shared composable.
 */
package app.designsystem.icon;

import app.preview.IconPreviewConfig;

public abstract class ThumbDownIconPreview {

    public static final IconPreviewConfig thumbDownIconPreview = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_ThumbDownIconPreview_null_StaticIcons_ThumbDownIcon_0_null", "Static Icons", "ThumbDownIcon", ComposableSingletons$ThumbDownIconPreviewKt.preview);
}
