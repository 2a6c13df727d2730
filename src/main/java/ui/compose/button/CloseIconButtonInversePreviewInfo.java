/*
 * Builds one static object at class initialization from a key string, the "Interactive Icons"
 * group label, the name "CloseIconButtonInverse" and CloseIconButtonInversePreviewParams.content.
 */
package ui.compose.button;

public abstract class CloseIconButtonInversePreviewInfo {
    public static final fy.c_2 closeIconButtonInversePreviewInfo;

    static {
        closeIconButtonInversePreviewInfo = new fy.c_2(
                "com.priraro.liskov.core.ui.compose.button_CloseIconButtonInversePreview_null_InteractiveIcons_CloseIconButtonInverse_0_null",
                "Interactive Icons",
                "CloseIconButtonInverse",
                CloseIconButtonInversePreviewParams.content
        );
    }
}
