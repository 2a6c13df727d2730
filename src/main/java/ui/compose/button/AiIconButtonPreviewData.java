/*
 * Holds one static BrowserComponent, built when the class initializes from an id string, the
 * labels "Interactive Icons" and "AiIconButton", and AiIconPreviewProvider.INSTANCE.
 */
package ui.compose.button;

public abstract class AiIconButtonPreviewData {

    public static final weltatec.browser.BrowserComponent aiIconButtonPreviewInfo = new weltatec.browser.BrowserComponent(
            "com.priraro.liskov.core.ui.compose.button_AiIconButtonPreview_null_InteractiveIcons_AiIconButton_0_null",
            "Interactive Icons",
            "AiIconButton",
            AiIconPreviewProvider.INSTANCE
    );
}
