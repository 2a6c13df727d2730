/*
 * Publishes one BrowserComponent, created once at class load, combining the package-prefixed id, a
 * group label, a display title and MinusCircleIconPreviewSingletons.previewLambda as its content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class MinusCircleIconPreviews {

    private static final String PACKAGE_NAME = "com.priraro.liskov.core.designsystem.icon";

    public static final BrowserComponent minusCircleIconPreview = new BrowserComponent(
            PACKAGE_NAME + "_MinusCircleIconPreview_null_DefaultGroup_MinusCircleIconPreview-Dark_1_null",
            "Default Group",
            "MinusCircleIconPreview - Dark",
            MinusCircleIconPreviewSingletons.previewLambda
    );
}
