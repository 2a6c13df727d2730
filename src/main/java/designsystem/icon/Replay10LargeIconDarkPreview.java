/*
 * Provides a single static BrowserComponent under "Default Group", labelled
 * "Replay10LargeIconPreview - Dark", backed by Replay10LargeIconDarkPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class Replay10LargeIconDarkPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_Replay10LargeIconPreview_null_DefaultGroup_Replay10LargeIconPreview-Dark_1_null", "Default Group", "Replay10LargeIconPreview - Dark", Replay10LargeIconDarkPreviewContent.content);
}
