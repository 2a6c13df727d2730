/*
 * Publishes one BrowserComponent, built at class load, joining its package-prefixed id, group and
 * title with TickIconLeftAlignedPreviewSingletons.previewLambda as the displayed content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconPreviews {

    private static final String PACKAGE_NAME = "com.priraro.liskov.core.designsystem.icon";

    public static final BrowserComponent tickIconLeftAlignedPreview = new BrowserComponent(
            PACKAGE_NAME + "_TickIconLeftAlignedPreview_null_StaticIcons_TickIcon(Left-aligned)_0_null",
            "Static Icons",
            "TickIcon (Left-aligned)",
            TickIconLeftAlignedPreviewSingletons.previewLambda
    );
}
