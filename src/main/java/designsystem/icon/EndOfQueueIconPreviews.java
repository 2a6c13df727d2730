/*
 * Publishes one BrowserComponent, built at class load, pairing an id formed from the package
 * prefix and a suffix with a group, a title and EndOfQueueIconPreviewSingletons.previewLambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class EndOfQueueIconPreviews {

    private static final String PACKAGE_NAME = "com.priraro.liskov.core.designsystem.icon";

    public static final BrowserComponent endOfQueueIconPreview = new BrowserComponent(
            PACKAGE_NAME + "_EndOfQueueIconPreview_null_DefaultGroup_EndOfQueueIconPreview-Dark_1_null",
            "Default Group",
            "EndOfQueueIconPreview - Dark",
            EndOfQueueIconPreviewSingletons.previewLambda
    );
}
