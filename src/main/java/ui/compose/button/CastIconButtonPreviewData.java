/*
 * Holds one static BrowserComponent, created when the class initializes, that pairs an id string
 * and the labels "Interactive Icons" and "CastIconButton" with ArticleLoader.INSTANCE.
 */
package ui.compose.button;

public abstract class CastIconButtonPreviewData {
    public static final weltatec.browser.BrowserComponent castIconButtonPreviewInfo = new weltatec.browser.BrowserComponent(
            "com.priraro.liskov.core.ui.compose.button_CastIconButtonPreview_null_InteractiveIcons_CastIconButton_0_null",
            "Interactive Icons",
            "CastIconButton",
            ArticleLoader.INSTANCE
    );
}
