/*
 * Builds one static BrowserComponent preview entry for the pill tag button once, when the class
 * initializes.
 */
package app.ui.components;

public abstract class PillPreviews {
    public static final weltatec.browser.BrowserComponent preview;

    static {
        preview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose.pill_PillComponentPreview_null_Buttons_TagButton_0_null", "Buttons", "TagButton", AudioPlayerAction.defaultAction);
    }
}
