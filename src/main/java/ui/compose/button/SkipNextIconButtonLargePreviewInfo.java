/*
 * Builds one static object at class initialization from a key string, the "Interactive Icons"
 * group label, the name "SkipNextIconButton Large" and the content held by
 * SkipNextIconButtonLargePreviewParams.
 */
package ui.compose.button;

public abstract class SkipNextIconButtonLargePreviewInfo {
    public static final weltatec.browser.BrowserComponent skipNextIconButtonLargePreviewInfo;

    static {
        skipNextIconButtonLargePreviewInfo = new weltatec.browser.BrowserComponent(
                "com.priraro.liskov.core.ui.compose.button_SkipNextIconButtonLargePreview_null_InteractiveIcons_SkipNextIconButtonLarge_0_null",
                "Interactive Icons",
                "SkipNextIconButton Large",
                SkipNextIconButtonLargePreviewParams.content
        );
    }
}
