/*
 * Holds one static PreviewItem that lists MenuShimmerPreview under "Default Group", with its icon.
 */
package menu;

import preview.PreviewItem;

public abstract class MenuShimmerPreviewInfo {
    public static final PreviewItem menuShimmerPreview = new PreviewItem("com.priraro.liskov.feature.explore.compose.menu_MenuShimmerPreview_null_DefaultGroup_MenuShimmerPreview_0_null", "Default Group", "MenuShimmerPreview", MenuShimmerIcons.icon);
}
