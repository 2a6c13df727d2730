/*
 * Keeps one weltatec.browser.BrowserComponent constant that links the dark InfoFilledIconPreview id and name to its content
 * lambda.
 */
package app.designsystem.icon;

public abstract class InfoFilledDarkPreview {
    public static final weltatec.browser.BrowserComponent InfoFilledDarkPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_InfoFilledIconPreview_null_DefaultGroup_InfoFilledIconPreview-Dark_1_null",
            "Default Group", "InfoFilledIconPreview - Dark", ComposableSingletons$InfoFilledDarkPreviewKt.content);
}
