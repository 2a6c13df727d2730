/*
 * Publishes one BrowserComponent, created at class load, whose package-prefixed id, group and
 * title accompany TextSettingsIconPreviewSingletons.previewLambda as the shown content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TextSettingsIconPreviews {

    private static final String PACKAGE_NAME = "com.priraro.liskov.core.designsystem.icon";

    public static final BrowserComponent textSettingsIconPreview = new BrowserComponent(
            PACKAGE_NAME + "_TextSettingsIconPreview_null_StaticIcons_TextSettingsIcon_0_null",
            "Static Icons",
            "TextSettingsIcon",
            TextSettingsIconPreviewSingletons.previewLambda
    );
}
