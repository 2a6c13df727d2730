/*
 * Builds one static object at class initialization from a key string, the "Interactive Icons"
 * group label, the name "CloseIconButtonInverse" and CloseIconButtonInversePreviewParams.content.
 */
package ui.compose.button;

public abstract class CloseIconButtonInversePreviewInfo {
    public static final weltatec.browser.BrowserComponent closeIconButtonInversePreviewInfo;

    static {
        closeIconButtonInversePreviewInfo = new weltatec.browser.BrowserComponent(
                "com.priraro.liskov.core.ui.compose.button_CloseIconButtonInversePreview_null_InteractiveIcons_CloseIconButtonInverse_0_null",
                "Interactive Icons",
                "CloseIconButtonInverse",
                CloseIconButtonInversePreviewParams.content
        );
    }
}
