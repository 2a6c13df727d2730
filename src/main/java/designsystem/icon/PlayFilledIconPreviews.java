/*
 * Publishes one BrowserComponent, built at class load, whose id is the package prefix plus a
 * suffix, with its group, title and PlayFilledIconPreviewSingletons.previewLambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PlayFilledIconPreviews {

    private static final String PACKAGE_NAME = "com.priraro.liskov.core.designsystem.icon";

    public static final BrowserComponent playFilledIconPreview = new BrowserComponent(
            PACKAGE_NAME + "_PlayFilledIconPreview_null_StaticIcons_PlayFilledIcon_0_null",
            "Static Icons",
            "PlayFilledIcon",
            PlayFilledIconPreviewSingletons.previewLambda
    );
}
