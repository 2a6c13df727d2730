/*
 * Holds one static preview entry: an identifier, the "Static Icons" group, the "PauseCircleIcon"
 * name and the shared composable to render.
 */
package app.designsystem.icon;

import app.preview.IconPreviewConfig;

public abstract class PauseCircleIconPreview {

    public static final IconPreviewConfig pauseCircleIconPreview = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_PauseCircleIconPreview_null_StaticIcons_PauseCircleIcon_0_null", "Static Icons", "PauseCircleIcon", ComposableSingletons$PauseCircleIconPreviewKt.preview);
}
