/*
 * Holds one static object, built once when the class initializes, from a key string, the
 * "Interactive Icons" group label, the name "MenuIconButton" and
 * MenuIconButtonPreviewParams.content.
 */
package ui.compose.button;

public abstract class MenuIconButtonPreviewInfo {
    public static final weltatec.browser.BrowserComponent menuIconButtonPreviewInfo;

    static {
        menuIconButtonPreviewInfo = new weltatec.browser.BrowserComponent(
                "com.priraro.liskov.core.ui.compose.button_MenuIconButtonPreview_null_InteractiveIcons_MenuIconButton_0_null",
                "Interactive Icons",
                "MenuIconButton",
                MenuIconButtonPreviewParams.content
        );
    }
}
