/*
 * Provides one weltatec.browser.BrowserComponent constant that links the dark ChevronUpIconPrimaryPreview id and display name
 * to its content.
 */
package app.designsystem.icon;

public abstract class ChevronUpPrimaryDarkPreview {
    public static final weltatec.browser.BrowserComponent ChevronUpPrimaryDarkPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronUpIconPrimaryPreview_null_DefaultGroup_ChevronUpIconPrimaryPreview-Dark_1_null",
            "Default Group", "ChevronUpIconPrimaryPreview - Dark", ComposableSingletons$ChevronUpPrimaryDarkPreviewKt.content);
}
