/*
 * Holds one static preview entry: an identifier, the "Static Icons" group, the "SkipPreviousIcon"
 * name and its shared composable.
 */
package app.designsystem.icon;

import app.preview.IconPreviewConfig;

public abstract class SkipPreviousIconPreview {

    public static final IconPreviewConfig skipPreviousIconPreview = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_SkipPreviousIconPreview_null_StaticIcons_SkipPreviousIcon_0_null", "Static Icons", "SkipPreviousIcon", ComposableSingletons$SkipPreviousIconPreviewKt.preview);
}
