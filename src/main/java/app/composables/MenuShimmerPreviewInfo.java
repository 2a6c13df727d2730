/*
 * Holds a static BrowserComponent that registers MenuShimmerPreview, under Default Group, with
 * ShimmerPreviewLambdas.preview as its content.
 */
package app.composables;

import weltatec.browser.BrowserComponent;

public abstract class MenuShimmerPreviewInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.feature.explore.compose.menu_MenuShimmerPreview_null_DefaultGroup_MenuShimmerPreview_0_null", "Default Group", "MenuShimmerPreview", ShimmerPreviewLambdas.preview);
}
